/*
 * Stand-in for the vendor's magnetic stripe reader (a device). swipe() presents a card to every
 * enabled reader, which then fires its DataEvent as the real reader does.
 */
package jpos;

import jpos.events.DataEvent;
import jpos.events.DataListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MSR extends StandInDevice {
    private final List<DataListener> dataListeners = new ArrayList<>();
    private boolean dataEventEnabled;
    private byte[][] tracks = {new byte[0], new byte[0], new byte[0]};

    /** A card swiped through the reader(s) now claimed; returns how many readers took it. */
    public static int swipe(String track1, String track2, String track3) {
        int readers = 0;
        for (StandInDevice device : claimed) {
            if (device instanceof MSR && ((MSR) device).read(track1, track2, track3)) readers++;
        }
        return readers;
    }

    private boolean read(String... data) {
        if (!enabled || !dataEventEnabled) return false;
        for (int i = 0; i < 3; i++) {
            tracks[i] = data[i] == null ? new byte[0] : data[i].getBytes(StandardCharsets.US_ASCII);
        }
        DataEvent event = new DataEvent(this, 0);
        for (DataListener listener : new ArrayList<>(dataListeners)) {
            listener.dataOccurred(event);
        }
        return true;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void setDataEventEnabled(boolean enabled) throws JposException {
        checkEnabled();
        dataEventEnabled = enabled;
    }

    public byte[] getTrack1Data() throws JposException {
        return tracks[0];
    }

    public byte[] getTrack2Data() throws JposException {
        return tracks[1];
    }

    public byte[] getTrack3Data() throws JposException {
        return tracks[2];
    }
}
