package com.fenvilia.smartcardrw.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fenvilia.util.ArrayUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jpos.JposConst;
import jpos.JposException;
import jpos.SmartCardRW;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

/**
 * Sample class for the common bank card / IC card
 */
public class SmartCardCash implements StatusUpdateListener {

    private static final String TAG = SmartCardCash.class.getSimpleName();

    /**
     * The smart card application context
     */
    private Context mContext;

    /**
     * Handler to notify the application if any IC card specific events occur
     */
    private Handler mApplicationHandler;

    /**
     * {@link SmartCardRW} instance for the common bank card / IC card
     */
    private final SmartCardRW smartCardRW = new SmartCardRW();

    /**
     * {@link List} instance to receive {@link StatusUpdateEvent}
     */
    private List<ICStatusUpdateListener> listeners = null;

    /**
     * Result code : Success
     */
    public static final int RESULT_CODE_SUCCESS = 0;

    /**
     * Result code : Invalid card
     */
    public static final int RESULT_CODE_INVALID_CARD = 0xc1;

    /**
     * Result code : Card error
     */
    public static final int RESULT_CODE_CARD_ERROR = 0xc2;

    /**
     * Result code : Not verify
     */
    public static final int RESULT_CODE_NOT_VERIFY = 0xc3;

    /**
     * Result code : PIN block
     */
    public static final int RESULT_CODE_PIN_BLOCK = 0xc4;

    /**
     * Result code : Card data error
     */
    public static final int RESULT_CODE_CARD_DATA_ERROR = 0xc5;

    /**
     * Result code : Account error
     */
    public static final int RESULT_CODE_ACCOUNT_ERROR = 0xc6;

    /**
     * Result code : Encipher error
     */
    public static final int RESULT_CODE_ENCIPHER_ERROR = 0xc7;

    /**
     * {@link SmartCardCash} constructor
     */
    public SmartCardCash(Context applicationContext, Handler applicationHandler) {
        this.mContext = applicationContext;
        this.mApplicationHandler = applicationHandler;

        smartCardRW.addStatusUpdateListener(this);
    }

    /**
     * Clear listeners
     */
    public void clearListener() {
        // Removing through the iterator avoids a ConcurrentModificationException; null entries are
        // skipped but the list is dropped anyway.
        if (listeners != null) {
            Iterator<ICStatusUpdateListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() != null) {
                    iterator.remove();

                    if (listeners.size() == 0) {
                        listeners = null;
                    }
                }
            }
        }

        listeners = null;
    }

    /**
     * Add listener
     *
     * @param listener Listener
     */
    public void addListener(ICStatusUpdateListener listener) {
        // The list is created lazily, so statusUpdateOccurred must check for null.
        if (listeners == null) {
            listeners = new ArrayList<ICStatusUpdateListener>();
            listeners.clear();
        }

        Iterator<ICStatusUpdateListener> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            // Duplicates are ignored by equals; a null entry already in the list makes this call
            // throw.
            if (iterator.next().equals(listener)) {
                return;
            }
        }

        listeners.add(listener);
    }

    /**
     * Turn on the device power<br>
     * <br>
     * Open -> Claim -> Enable
     *
     * @param logicalDeviceName Logical device name
     * @throws JposException Occurred an exception
     */
    public void powerUp(String logicalDeviceName) throws JposException {
        // Open, claim and enable must happen in this order; on any failure the device is closed so
        // a later call can open it again.
        try {
            smartCardRW.open(mContext);
            smartCardRW.claim(logicalDeviceName, 0);
            smartCardRW.setDeviceEnabled(true);
        } catch (JposException e) {
            if (SmartCardRWUtilConst.DEBUG) {
                e.printStackTrace();
            }

            try {
                smartCardRW.close();

            } catch (JposException e1) {
                if (SmartCardRWUtilConst.DEBUG) {
                    e1.printStackTrace();
                }
            }

            // The original exception is rethrown; a failure while closing is only printed.
            throw e;
        }
    }

    /**
     * Start using the device<br>
     * <br>
     * Open -> Claim -> Enable
     *
     * @param logicalDeviceName Logical device name
     * @throws JposException Occurred an exception
     */
    public void useStart(String logicalDeviceName) throws JposException {
        try {
            smartCardRW.open(mContext);
            smartCardRW.claim(logicalDeviceName, 0);
            smartCardRW.setDeviceEnabled(true);
        } catch (JposException e) {
            if (SmartCardRWUtilConst.DEBUG) {
                e.printStackTrace();
            }

            try {
                smartCardRW.close();
            } catch (JposException e1) {
                if (SmartCardRWUtilConst.DEBUG) {
                    e1.printStackTrace();
                }
            }

            throw e;
        }
    }

    /**
     * Turn off the power to the device
     *
     * @throws JposException Occurred an exception
     */
    public void powerDown() throws JposException {
        smartCardRW.close();
    }

    /**
     * Finish using the device
     *
     * @throws JposException Occurred an exception
     */
    public void useClose() throws JposException {
        // Listeners are cleared before closing so no further status events reach them.
        clearListener();
        smartCardRW.close();
    }

    /**
     * Start card insertion operation<br>
     * <p>
     * Refer to {@link SmartCardRW#beginInsertion(int timeout)}
     * </p>
     *
     * @param timeout Timeout (milliseconds)
     * @throws JposException Occurred an exception
     */
    public void beginInsertion(int timeout) throws JposException {
        try {
            smartCardRW.beginInsertion(timeout);
        } catch (JposException e) {
            if (SmartCardRWUtilConst.DEBUG) {
                e.printStackTrace();
            }

            throw e;
        }
    }

    /**
     * Stop card insertion operation<br>
     * <p>
     * Refer to {@link SmartCardRW#endInsertion()}
     * </p>
     *
     * @throws JposException Occurred an exception
     */
    public void endInsertion() throws JposException {
        try {
            smartCardRW.endInsertion();
        } catch (JposException e) {
            if (SmartCardRWUtilConst.DEBUG) {
                e.printStackTrace();
            }

            throw e;
        }
    }

    /**
     * Read the basic information of the card
     * <p>
     * Refer to {@link #selectFile()}, {@link #readRecord(byte, byte, byte)}
     * </p>
     *
     * @param basicInfo Basic Information
     * @return Result of the API call
     * @throws jpos.JposException Occurred an exception
     */
    public int readBasicInfo(final BasicInfo basicInfo) throws JposException {
        if (basicInfo == null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
        }

        // 1st
        byte[] readData = selectFile();
        // The last two bytes of every response are the status words SW1 and SW2.
        basicInfo.statusBytes = ArrayUtil.copyOfRange(readData, readData.length - 2, readData.length);

        if (!isSucceeded(readData)) {
            return RESULT_CODE_INVALID_CARD;
        }

        // fci length
        int fciLength = readData[readData.length - 2] == SmartCardRWUtilConst.AVAILABLE_RESPONSE_BYTES_SW1
                ? readData[readData.length - 1] : 0;

        // 2nd (P2 = SFI << 3 | reference control)
        readData = readRecord(SmartCardRWUtilConst.FCI_FILE_RECORD_NO,
                (byte) (SmartCardRWUtilConst.FCI_FILE_SFI << 3 | SmartCardRWUtilConst.REFERENCE_CONTROL_P2), (byte) fciLength);
        basicInfo.statusBytes = ArrayUtil.copyOfRange(readData, readData.length - 2, readData.length);

        if (!isSucceeded(readData)) {
            return RESULT_CODE_CARD_DATA_ERROR;
        }

        // Only the key version is kept from the parsed file control information.
        basicInfo.keyVersion = new FileInformationControlFile(readData).fileInformation.keyVersion;

        // basic information length
        int length = 0;

        // 3rd
        readData = readRecord(SmartCardRWUtilConst.BASIC_INFORMATION_RECORD_NO,
                (byte) (SmartCardRWUtilConst.BASIC_INFORMATION_FILE_SFI << 3 | SmartCardRWUtilConst.REFERENCE_CONTROL_P2), (byte) length);

        // re-execution length
        if (readData[readData.length - 2] == SmartCardRWUtilConst.CHECK_ERROR_LE_SW1) {
            length = readData[readData.length - 1];
            readData = readRecord(SmartCardRWUtilConst.BASIC_INFORMATION_RECORD_NO,
                    (byte) (SmartCardRWUtilConst.BASIC_INFORMATION_FILE_SFI << 3 | SmartCardRWUtilConst.REFERENCE_CONTROL_P2), (byte) length);
        }

        basicInfo.statusBytes = ArrayUtil.copyOfRange(readData, readData.length - 2, readData.length);

        if (!isSucceeded(readData)) {
            return RESULT_CODE_CARD_ERROR;
        }

        // Only the CSN is kept from the parsed basic information.
        basicInfo.csn = new BasicInfoFile(readData).csn;

        return RESULT_CODE_SUCCESS;
    }

    /**
     * Read balance information from card
     * <p>
     * Refer to {@link #readRecord(byte, byte, byte)}
     * </p>
     *
     * @param accountInfo Account information
     * @return Result of the API call
     * @throws jpos.JposException Occurred an exception
     */
    public int readAccountInfo(AccountInfo accountInfo) throws JposException {
        if (accountInfo == null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
        }

        int length = 0;

        // At most ten records are read, matching the ten slots in AccountInfo; record numbers
        // start at 1.
        for (byte i = 1; i <= 10; i++) {
            // 5th
            byte[] readData = readRecord(i,
                    (byte) (SmartCardRWUtilConst.ACCOUNT_INFORMATION_SFI << 3 | SmartCardRWUtilConst.REFERENCE_CONTROL_P2), (byte) length);

            // re-execution length
            if (readData[readData.length - 2] == SmartCardRWUtilConst.CHECK_ERROR_LE_SW1) {
                // The length the card returns is reused for later records, so later reads start
                // with that Le instead of 0.
                length = readData[readData.length - 1];
                readData = readRecord(i,
                        (byte) (SmartCardRWUtilConst.ACCOUNT_INFORMATION_SFI << 3 | SmartCardRWUtilConst.REFERENCE_CONTROL_P2), (byte) length);
            }

            // stop at the first empty record
            if (readData.length < 3 || readData[2] == 0x00) {
                break;
            }

            accountInfo.statusBytes = ArrayUtil.copyOfRange(readData, readData.length - 2, readData.length);

            if (!isSucceeded(readData)) {
                return RESULT_CODE_ACCOUNT_ERROR;
            }

            // Skips the account tag and the byte after it and drops the two status bytes.
            accountInfo.accounts[i - 1] = ArrayUtil.copyOfRange(readData
                    , ArrayUtil.linearSearch(readData, SmartCardRWUtilConst.ACCOUNT_INFORMATION_TAG) + 2
                    , readData.length - 2);

            accountInfo.count++;
        }

        return RESULT_CODE_SUCCESS;
    }

    /**
     * Verify the PIN
     * <p>
     * Refer to {@link #verify(byte[])}
     * </p>
     *
     * @param cardKey       Clear account password
     * @param statusOfCheck Status of check
     * @return Result of the API call
     * @throws jpos.JposException Occurred an exception
     */
    public int verifyPin(byte[] cardKey, byte[] statusOfCheck) throws JposException {
        // statusOfCheck must hold two bytes because it receives SW1 and SW2.
        if (cardKey == null || cardKey.length == 0 || statusOfCheck == null || statusOfCheck.length < 2) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
        }

        // 6th
        byte[] readData = verify(cardKey);

        // The response is assumed to be status bytes only, so bytes 0 and 1 are SW1 and SW2.
        statusOfCheck[0] = readData[0];
        statusOfCheck[1] = readData[1];

        if (!isSucceeded(readData)) {
            // SW1 0x69 with SW2 0x84 is reported as a blocked PIN; any other failure is reported
            // as not verified.
            if (readData[0] == SmartCardRWUtilConst.CHECK_ERROR_NOT_PERMITTED_SW1
                    && readData[1] == (byte) 0x84) {
                return RESULT_CODE_PIN_BLOCK;
            } else {
                return RESULT_CODE_NOT_VERIFY;
            }
        }

        return RESULT_CODE_SUCCESS;
    }


    /**
     * Verify card
     * <p>
     * Refer to {@link #getEncipher(byte[], byte)}
     * </p>
     *
     * @param randomData Random code data
     * @param encipher   Enciphered data
     * @return Result of the API call
     * @throws jpos.JposException Occurred an exception
     */
    public int verifyBankCard(byte[] randomData, Encipherment encipher) throws JposException {
        if (randomData == null || randomData.length == 0 || encipher == null) {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid parameter");
        }

        // 8th
        byte[] readData = getEncipher(randomData, (byte) 0x00);

        // re-execution length
        if (readData[readData.length - 2] == 0x61) {
            readData = getResponse(readData[readData.length - 1]);
        }

        encipher.statusBytes = ArrayUtil.copyOfRange(readData, readData.length - 2, readData.length);

        if (!isSucceeded(readData)) {
            return RESULT_CODE_ENCIPHER_ERROR;
        }

        // Everything before the two status bytes is the card's enciphered answer.
        encipher.cardRandomData = ArrayUtil.copyOfRange(readData, 0, readData.length - 2);

        return RESULT_CODE_SUCCESS;
    }

    /**
     * 1st - Select file<br>
     * The application selects the DF by name.
     * <p>
     * Refer to {@link #readData(byte[])}
     * </p>
     *
     * @return Select data
     * @throws jpos.JposException Occurred an exception
     */
    private byte[] selectFile() throws JposException {
        // Command layout: the header, then the DF name, then a trailing byte holding the DF
        // length, which gives 5 + 7 + 1 = 13 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(SmartCardRWUtilConst.SELECT_FILE.length + SmartCardRWUtilConst.DF.length + 1);

        buffer.put(SmartCardRWUtilConst.SELECT_FILE);
        buffer.put(SmartCardRWUtilConst.DF);
        buffer.put((byte) SmartCardRWUtilConst.DF.length);

        return readData(buffer.array());
    }

    /**
     * - Read record<br>
     * Read the card information.
     * <p>
     * Refer to {@link #readData(byte[])}
     * </p>
     *
     * @param recordNumber Record number to read
     * @param sfi          P2 (SFI and reference control)
     * @param le           Read data length
     * @return Record data
     * @throws jpos.JposException occurred an exception
     */
    private byte[] readRecord(byte recordNumber, byte sfi, byte le) throws JposException {
        // The header is followed by P1 as record number, P2 as SFI and reference control, and then
        // Le.
        ByteBuffer buffer = ByteBuffer.allocate(SmartCardRWUtilConst.READ_RECORD.length + 3);

        buffer.put(SmartCardRWUtilConst.READ_RECORD);
        buffer.put(recordNumber);
        buffer.put(sfi);
        buffer.put(le);

        return readData(buffer.array());
    }

    /**
     * 6th - Verify<br>
     * The application provides plain PIN.
     * <p>
     * Refer to {@link #readData(byte[])}
     * </p>
     *
     * @param cardKey Clear account password
     * @return Verify data
     * @throws jpos.JposException Occurred an exception
     */
    private byte[] verify(byte[] cardKey) throws JposException {
        // The VERIFY header is followed by Lc, the PIN length, and then the PIN itself.
        ByteBuffer buffer = ByteBuffer.allocate(SmartCardRWUtilConst.VERIFY.length + 1 + cardKey.length);

        buffer.put(SmartCardRWUtilConst.VERIFY);
        buffer.put((byte) cardKey.length);
        buffer.put(cardKey);

        return readData(buffer.array());
    }

    /**
     * 8th - Get encipher<br>
     * The application requests card enciphered data.
     * <p>
     * Refer to {@link #readData(byte[])}
     * </p>
     *
     * @param randomData Random code data
     * @param le         Encipher data length
     * @return Encipher data
     * @throws jpos.JposException Occurred an exception
     */
    private byte[] getEncipher(byte[] randomData, byte le) throws JposException {
        // Command layout: header, Lc, the random data, and Le at the end.
        ByteBuffer buffer = ByteBuffer.allocate(SmartCardRWUtilConst.GET_ENCIPHER.length + 1 + randomData.length + 1);

        buffer.put(SmartCardRWUtilConst.GET_ENCIPHER);
        buffer.put((byte) randomData.length);
        buffer.put(randomData);
        buffer.put(le);

        return readData(buffer.array());
    }

    /**
     * 9th - Get response<br>
     * The application requests card enciphered data.
     * <p>
     * Refer to {@link #readData(byte[])}
     * </p>
     *
     * @param le Response data length
     * @return Get response data
     * @throws jpos.JposException Occurred an exception
     */
    private byte[] getResponse(byte le) throws JposException {
        ByteBuffer buffer = ByteBuffer.allocate(SmartCardRWUtilConst.GET_RESPONSE.length + 1);

        buffer.put(SmartCardRWUtilConst.GET_RESPONSE);
        buffer.put(le);

        return readData(buffer.array());
    }

    /**
     * To call {@link SmartCardRW#directIO(int,int[],byte[][])} method
     *
     * @param data Data to be transferred to the device
     * @return Response data from the device or the smart IC card
     * @throws jpos.JposException Occurred an exception
     */
    private byte[] readData(byte[] data) throws JposException {
        // directIO sends obj[0] and places the card's reply in that same slot, so the returned
        // array is the response.
        int[] result = new int[1];

        byte[][] obj = new byte[1][];

        obj[0] = data;

        smartCardRW.directIO(0, result, obj);

        return obj[0];
    }

    /**
     * Returns whether the received {@link #readData(byte[])} are succeed.
     *
     * @param readData read data from {@link #readData(byte[])}.
     * @return Whether the read data from report are succeeded.
     */
    private boolean isSucceeded(byte[] readData) {
        // Only SW1 is checked; 0x90 and 0x61 both count as success, whatever SW2 holds.
        return readData[readData.length - 2] == SmartCardRWUtilConst.PROCESS_COMPLETE_SW1
                || readData[readData.length - 2] == SmartCardRWUtilConst.AVAILABLE_RESPONSE_BYTES_SW1;
    }

    /**
     * Implementation of {@link StatusUpdateListener StatusUpdateListener}
     */
    @Override
    public void statusUpdateOccurred(final StatusUpdateEvent event) {
        if (SmartCardRWUtilConst.DEBUG) {
            Log.i(TAG, "statusUpdateOccurred");
        }

        // Every listener gets every event; only status 2, card present, is also posted to the
        // handler.
        if (listeners != null) {
            for (ICStatusUpdateListener listener : listeners) {
                if (listener != null) {
                    listener.icCardStatusUpdated(event);
                }
            }
        }

        switch (event.getStatus()) {
            // Card Present
            case 2:
                if (SmartCardRWUtilConst.DEBUG) {
                    Log.i(TAG, "Status : SmartCardRWConst.SC_SUE_CARD_PRESENT");
                }

                // Post a message
                if (mApplicationHandler != null) {
                    // The message carries what = MESSAGE_STATUS_UPDATE and arg1 =
                    // MESSAGE_SC_SUE_CARD_PRESENT.
                    mApplicationHandler.obtainMessage(SmartCardRWUtilConst.MESSAGE_STATUS_UPDATE,
                            SmartCardRWUtilConst.MESSAGE_SC_SUE_CARD_PRESENT, 0, null)
                            .sendToTarget();
                }
                break;
        }
    }

    /**
     * {@link StatusUpdateListener StatusUpdateListener} interface
     */
    public interface ICStatusUpdateListener {

        void icCardStatusUpdated(final StatusUpdateEvent event);
    }

    /**
     * Basic Information
     */
    public static class BasicInfo {

        private byte[] statusBytes;
        private byte[] csn;
        private byte keyVersion;

        public byte[] getStatusBytes() {
            return statusBytes;
        }

        public byte[] getCsn() {
            return csn;
        }

        public byte getKeyVersion() {
            return keyVersion;
        }

        @Override
        public String toString() {
            return "Status bytes: " + ArrayUtil.toHexString(statusBytes) + ", CSN: " + ArrayUtil.toHexString(csn) + ", Key version: " + keyVersion;
        }
    }

    /**
     * Account Information
     */
    public static class AccountInfo {

        private byte count;
        /**
         * Ten slots match the ten records readAccountInfo reads; only the first count entries are
         * filled.
         */
        private byte[][] accounts = new byte[10][];
        private byte[] statusBytes;

        public byte[] getStatusBytes() {
            return statusBytes;
        }

        public byte getCount() {
            return count;
        }

        public byte[][] getAccounts() {
            return accounts;
        }

        @Override
        public String toString() {
            final StringBuffer accountInfo = new StringBuffer("Status bytes: " + ArrayUtil.toHexString(statusBytes) + ", Count: " + count + ", Accounts:");

            for (int i = 0; i < count; i++) {
                accountInfo.append(" [").append(ArrayUtil.toHexString(accounts[i])).append("]");
            }

            return accountInfo.toString();
        }
    }

    /**
     * Enciphered Information
     */
    public static class Encipherment {

        private byte[] statusBytes;
        private byte[] cardRandomData;

        public byte[] getStatusBytes() {
            return statusBytes;
        }

        public byte[] getCardRandomData() {
            return cardRandomData;
        }

        @Override
        public String toString() {
            return "Status bytes: " + ArrayUtil.toHexString(statusBytes) + ", Card random data: " + ArrayUtil.toHexString(cardRandomData);
        }
    }
}
