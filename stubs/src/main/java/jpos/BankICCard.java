/*
 * Stand-in for a bank IC (cash) card put into the SmartCardRW stand-in: it answers the APDUs that
 * SmartCardCash sends. SELECT of the bank application, READ RECORD of the file control information,
 * the basic information (with the card serial, CSN) and the account records (each one's track 3,
 * BCD-packed), VERIFY of the PIN, and the encipher of the terminal's random data with GET RESPONSE.
 */
package jpos;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

public class BankICCard implements UnaryOperator<byte[]> {
    private static final byte[] OK = {(byte) 0x90, 0x00};

    private final String pin;
    private final byte[] csn;
    private final List<String> tracks;
    private byte[] pending;

    /**
     * @param pin    the card's PIN (digits)
     * @param csnHex the card serial: 16 hex digits
     * @param tracks each account's track 3, 104 digits
     */
    public BankICCard(String pin, String csnHex, List<String> tracks) {
        this.pin = pin;
        this.csn = hex(csnHex);
        this.tracks = tracks;
    }

    /** The 32 bytes the card answers an encipher with: a digest of its serial and the data it got. */
    public static byte[] encipher(byte[] csn, byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(csn);
            return digest.digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] apply(byte[] apdu) {
        int ins = apdu[1] & 0xFF;
        switch (ins) {
            case 0xA4: // SELECT: the FCI record's length is available
                return new byte[] {0x61, (byte) fci().length};
            case 0xB2: // READ RECORD
                return readRecord(apdu[2], (apdu[3] & 0xFF) >> 3, apdu[4] & 0xFF);
            case 0x20: // VERIFY
                byte[] given = Arrays.copyOfRange(apdu, 5, apdu.length);
                byte[] expected = Arrays.copyOf(pin.getBytes(StandardCharsets.UTF_8), 8);
                return Arrays.equals(given, expected) ? OK.clone() : new byte[] {0x63, (byte) 0xC2};
            case 0xE4: // encipher: the answer waits for GET RESPONSE
                pending = encipher(csn, Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)));
                return new byte[] {0x61, (byte) pending.length};
            case 0xC0: // GET RESPONSE
                if (pending == null) return new byte[] {0x69, (byte) 0x85};
                byte[] answer = concat(pending, OK);
                pending = null;
                return answer;
            default:
                return new byte[] {0x6D, 0x00};
        }
    }

    private byte[] readRecord(int record, int sfi, int le) {
        byte[] data;
        if (sfi == 0x1E && record == 1) data = fci();
        else if (sfi == 0x01 && record == 1) data = basicInfo();
        else if (sfi == 0x02) data = record <= tracks.size() ? account(tracks.get(record - 1)) : new byte[le];
        else return new byte[] {0x6A, (byte) 0x83};
        if (le == 0) return new byte[] {0x6C, (byte) data.length};
        if (sfi == 0x02 && record > tracks.size()) return concat(data, new byte[] {0x6A, (byte) 0x83});
        return concat(data, OK);
    }

    /** File control information: DF name, proprietary template, label, file information (version, key version). */
    private static byte[] fci() {
        return concat(new byte[] {0x6F, 0x10, (byte) 0x84, 0x07, (byte) 0xD4, 0x10, 0x65, 0x09, (byte) 0x90, 0x00, 0x10,
                (byte) 0xA5, 0x06, 0x50, 0x02, 0x31, 0x32, (byte) 0xBF, 0x0C}, new byte[] {0x01, 0x03, 0x00});
    }

    /** Basic information: holder name, real-name id, expiry, algorithm, publisher, then the CSN (length byte first). */
    private byte[] basicInfo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0x65, 0x30, 0x5F, 0x20, 0x04});
        out.writeBytes("1234".getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[] {0x4B, 0x02, 0x31, 0x31, 0x5F, 0x24, 0x03, 0x30, 0x31, 0x32, (byte) 0xC2, 0x01, 0x01,
                (byte) 0xC3, 0x01, 0x02, (byte) 0xC4, (byte) csn.length});
        out.writeBytes(csn);
        return out.toByteArray();
    }

    /** An account record: tag, length, state, track 3 BCD-packed (a zero nibble first), positions, reserved. */
    private static byte[] account(String track3) {
        String nibbles = "0" + track3 + "0".repeat(Math.max(0, 107 - track3.length()));
        byte[] record = new byte[2 + 1 + 54 + 2 + 5];
        record[0] = (byte) 0xC1;
        record[1] = 0x3C;
        record[2] = 0x01; // state: in use
        System.arraycopy(hex(nibbles.substring(0, 108)), 0, record, 3, 54);
        record[57] = 0x01;
        record[58] = 0x01;
        return record;
    }

    static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
