/*
 * Stand-in for the vendor's IC card reader (a device). insert() presents a card, given as the
 * function that answers its APDUs, to the readers waiting for one (beginInsertion); they fire
 * the "card present" status (2) and pass each directIO command to the card.
 */
package jpos;

import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class SmartCardRW extends StandInDevice {
    public static final int SC_SUE_CARD_PRESENT = 2;

    private final List<StatusUpdateListener> statusListeners = new ArrayList<>();
    private boolean waitingForCard;
    private UnaryOperator<byte[]> card;

    /** Inserts a card into the readers now waiting; returns how many took it. */
    public static int insert(UnaryOperator<byte[]> card) {
        int readers = 0;
        for (StandInDevice device : claimed) {
            if (device instanceof SmartCardRW && ((SmartCardRW) device).take(card)) readers++;
        }
        return readers;
    }

    private boolean take(UnaryOperator<byte[]> card) {
        if (!enabled || !waitingForCard) return false;
        this.card = card;
        StatusUpdateEvent event = new StatusUpdateEvent(this, SC_SUE_CARD_PRESENT);
        for (StatusUpdateListener listener : new ArrayList<>(statusListeners)) {
            listener.statusUpdateOccurred(event);
        }
        return true;
    }

    public void addStatusUpdateListener(StatusUpdateListener listener) {
        statusListeners.add(listener);
    }

    public void beginInsertion(int timeout) throws JposException {
        checkEnabled();
        waitingForCard = true;
    }

    public void endInsertion() throws JposException {
        checkEnabled();
        waitingForCard = false;
    }

    /** Sends the APDU in ((byte[][]) object)[0] to the card and puts its answer in that slot. */
    public void directIO(int command, int[] data, Object object) throws JposException {
        checkEnabled();
        if (card == null) throw new JposException(JposConst.JPOS_E_NOHARDWARE, "No card in the reader");
        byte[][] apdu = (byte[][]) object;
        apdu[0] = card.apply(apdu[0]);
        if (apdu[0] == null) throw new JposException(JposConst.JPOS_E_FAILURE, "Card did not answer");
    }

    @Override
    public void close() throws JposException {
        card = null;
        waitingForCard = false;
        super.close();
    }
}
