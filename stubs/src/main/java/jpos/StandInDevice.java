/*
 * Stand-in for the Bluetooth printer/reader vendor SDK (a device, not served by any registry).
 * Shared life cycle of POSPrinter, MSR and SmartCardRW: open, claim a Bluetooth address, enable.
 */
package jpos;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class StandInDevice {
    /** Every device that is claimed now, so that a test or a run can present a card to it. */
    static final List<StandInDevice> claimed = new CopyOnWriteArrayList<>();

    /** Forgets every claimed device (a new run: no reader is connected). */
    public static void disconnectAll() {
        claimed.clear();
    }

    private boolean opened;
    private String address;
    boolean enabled;

    public void open(Context context) throws JposException {
        if (context == null) throw new JposException(JposConst.JPOS_E_ILLEGAL, "No context");
        opened = true;
    }

    public void claim(String btAddress, int timeout) throws JposException {
        if (!opened) throw new JposException(JposConst.JPOS_E_CLOSED, "Device is not open");
        if (btAddress == null || btAddress.isEmpty()) throw new JposException(JposConst.JPOS_E_NOHARDWARE, "No device address");
        address = btAddress;
        claimed.add(this);
    }

    public void setDeviceEnabled(boolean enabled) throws JposException {
        if (address == null) throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "Device is not claimed");
        this.enabled = enabled;
    }

    public void close() throws JposException {
        claimed.remove(this);
        opened = false;
        enabled = false;
        address = null;
    }

    void checkEnabled() throws JposException {
        if (!enabled) throw new JposException(JposConst.JPOS_E_DISABLED, "Device is not enabled");
    }
}
