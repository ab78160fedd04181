/*
 * Stand-in for the vendor's Bluetooth receipt printer (a device): it keeps what it was asked to
 * print, so that a run or a test can read the receipt back with printed().
 */
package jpos;

import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class POSPrinter extends StandInDevice {
    private static final StringBuilder printed = new StringBuilder();
    private final List<StatusUpdateListener> statusListeners = new ArrayList<>();
    private final List<OutputCompleteListener> outputListeners = new ArrayList<>();

    /** All text printed by any printer since the last clearPrinted(). */
    public static synchronized String printed() {
        return printed.toString();
    }

    public static synchronized void clearPrinted() {
        printed.setLength(0);
    }

    public void addStatusUpdateListener(StatusUpdateListener listener) {
        statusListeners.add(listener);
    }

    public void addOutputCompleteListener(OutputCompleteListener listener) {
        outputListeners.add(listener);
    }

    public void printNormal(int station, String data) throws JposException {
        checkEnabled();
        synchronized (POSPrinter.class) {
            printed.append(data);
        }
    }

    public void printBitmap(int station, String fileName, int width, int alignment) throws JposException {
        checkEnabled();
        if (!new java.io.File(fileName).isFile()) throw new JposException(JposConst.JPOS_E_NOEXIST, "No image " + fileName);
        synchronized (POSPrinter.class) {
            printed.append("[image ").append(fileName).append("]\n");
        }
    }

    /** Command 3 sets the printer's sleep time in data[0] minutes. */
    public void directIO(int command, int[] data, Object object) throws JposException {
        checkEnabled();
        if (command != 3 || data == null || data.length < 1 || data[0] < 0)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Unknown command " + command);
    }
}
