package com.fenvilia.smartcardrw.util;

/**
 * Constants
 */
public interface SmartCardRWUtilConst {

    /**
     * Constant for the debugging
     */
    boolean DEBUG = true;


    /**
     * Arbitrary OS message based: Notify the event that the SmartCardRW class need to notify to the application
     */
    int MESSAGE_STATUS_UPDATE = 1000;

    /**
     * Message argument for SmartCardRWConst.SC_SUE_CARD_PRESENT
     */
    int MESSAGE_SC_SUE_CARD_PRESENT = 2;

    /**
     * Card status report
     * Handle card status
     */
    byte PROCESS_COMPLETE_SW1 = (byte) 0x90;
    /**
     * Status words are compared as signed bytes, so each constant is cast to byte to keep values
     * above 0x7F matching.
     */
    byte PROCESS_COMPLETE_SW2 = (byte) 0x00;
    byte AVAILABLE_RESPONSE_BYTES_SW1 = (byte) 0x61;
    byte WARNING_STATE_OF_EEPROM_CHANGED_SW1 = (byte) 0x63;
    byte WARNING_STATE_OF_EEPROM_UNCHANGED_SW1 = (byte) 0x62;
    byte EXECUTION_ERROR_STATE_OF_EEPROM_CHANGED_SW1 = (byte) 0x65;
    byte EXECUTION_ERROR_STATE_OF_EEPROM_UNCHANGED_SW1 = (byte) 0x64;
    byte EXECUTION_ERROR_STATE_OF_EEPROM_UNCHANGED_SW2 = (byte) 0x00;
    byte CHECK_ERROR_LENGTH_SW1 = (byte) 0x67;
    byte CHECK_ERROR_CLA_NOT_SUPPORTED_SW1 = (byte) 0x68;
    byte CHECK_ERROR_NOT_PERMITTED_SW1 = (byte) 0x69;
    byte CHECK_ERROR_PARAMETER_6A_SW1 = (byte) 0x6A;
    byte CHECK_ERROR_PARAMETER_6B_SW1 = (byte) 0x6B;
    byte CHECK_ERROR_LE_SW1 = (byte) 0x6C;
    byte CHECK_ERROR_NOT_SUPPORTED_OR_INVALID_INS_SW1 = (byte) 0x6D;
    byte CHECK_ERROR_NOT_SUPPORTED_CLA_FUNCTION_SW1 = (byte) 0x6E;
    byte CHECK_ERROR_UNKNOWN_SW1 = (byte) 0x6F;


    /**
     * Basic information of TAG
     */
    byte FCI_TEMPLATE_TAG = (byte) 0x6F;
    byte DF_NAME_TAG = (byte) 0x84;
    byte FCI_PROPRIETARY_TEMPLATE_TAG = (byte) 0xA5;
    byte APPLICATION_LABEL_TAG = (byte) 0x50;

    byte CARDHOLDER_DATA_TEMPLATE_TAG = (byte) 0x65;

    byte REAL_NAME_ID_TAG = (byte) 0x4B;
    byte ALGORITHM_TAG = (byte) 0xC2;
    byte PUBLISHER_IDENTIFYING_CODE_TAG = (byte) 0xC3;
    byte CSN_TAG = (byte) 0xC4;
    byte ACCOUNT_INFORMATION_TAG = (byte) 0xC1;


    /**
     * DF name selected by {@link #SELECT_FILE}
     */
    byte[] DF = buildDf();

    /* D4 10 65 09 90 00 10 */
    static byte[] buildDf() {
        // Byte 5 is left at its default of zero.
        byte[] df = new byte[7];

        df[0] = (byte) 0xD4;
        df[1] = (byte) 0x10;
        df[2] = (byte) 0x65;
        df[3] = (byte) 0x09;
        df[4] = (byte) 0x90;
        df[6] = (byte) 0x10;

        return df;
    }

    /**
     * Two-byte tags
     */
    byte[] FILE_INFORMATION_TAG = {(byte) 0xBF, 0x0C};
    byte[] CARD_HOLDER_NAME_TAG = {(byte) 0x5F, 0x20};
    byte[] EXPIRATION_DATE_TAG = {(byte) 0x5F, 0x24};

    /**
     * Character specific for various commands
     */
    byte BASIC_INFORMATION_FILE_SFI = 0x01;
    byte BASIC_INFORMATION_RECORD_NO = 0x01;

    byte FCI_FILE_SFI = 0x1E;
    byte FCI_FILE_RECORD_NO = 0x01;

    byte ACCOUNT_INFORMATION_SFI = 0x02;

    byte REFERENCE_CONTROL_P2 = 0x04;

    /**
     * Command buffer specific for various commands<br>
     * 1st - Select file
     * The application selects the DF by name.
     */
    byte[] SELECT_FILE = buildSelectFile();

    /* 00 A4 04 00 07 */
    static byte[] buildSelectFile() {
        // The last byte is Lc and must equal the DF length, 7.
        byte[] command = new byte[5];

        command[1] = (byte) 0xA4;
        command[2] = (byte) 0x04;
        command[4] = (byte) 0x07;

        return command;
    }

    /**
     * 3rd - Read record<br>
     * Read the card information.
     */
    byte[] READ_RECORD = buildReadRecord();

    /* 00 B2 */
    static byte[] buildReadRecord() {
        // Only CLA and INS; the caller appends P1, P2 and Le.
        byte[] command = new byte[2];

        command[1] = (byte) 0xB2;

        return command;
    }

    /**
     * 6th - Verify<br>
     * The application provides plain PIN.
     */
    byte[] VERIFY = buildVerify();

    /* 00 20 00 01 */
    static byte[] buildVerify() {
        // CLA 00, INS 20, P1 00, P2 01; the caller appends Lc and the PIN.
        byte[] command = new byte[4];

        command[1] = (byte) 0x20;
        command[3] = (byte) 0x01;

        return command;
    }

    /**
     * 8th - Get encipher<br>
     * The application requests card enciphered data.
     */
    byte[] GET_ENCIPHER = buildGetEncipher();

    /* 90 E4 00 81 X length + 00 */
    static byte[] buildGetEncipher() {
        // The caller appends Lc, the data and Le.
        byte[] command = new byte[4];

        command[0] = (byte) 0x90;
        command[1] = (byte) 0xE4;
        command[3] = (byte) 0x81;

        return command;
    }

    /**
     * 9th - Get response<br>
     * The application requests card enciphered data.
     */
    byte[] GET_RESPONSE = buildGetResponse();

    /* 00 C0 00 00 lenth */
    static byte[] buildGetResponse() {
        // Four header bytes; the caller appends Le, taken from SW2 of the previous response.
        byte[] command = new byte[4];

        command[1] = (byte) 0xC0;

        return command;
    }

    /**
     * Others
     */
    byte[] GET_DATA = buildGetData();

    /* 00 CA 01 11 08 */
    static byte[] buildGetData() {
        byte[] command = new byte[5];

        command[1] = (byte) 0xCA;
        command[2] = (byte) 0x01;
        command[3] = (byte) 0x11;
        command[4] = (byte) 0x08;

        return command;
    }
}
