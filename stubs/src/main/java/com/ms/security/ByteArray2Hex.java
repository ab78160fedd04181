/*
 * Stand-in for the bank's security library (not served): hex text and bytes.
 */
package com.ms.security;

public class ByteArray2Hex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Two upper-case hex digits a byte. */
    public static String byteArrayToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) hex.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        return hex.toString();
    }

    /** The bytes of hex text (either case); an odd last digit is dropped. */
    public static byte[] hexToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
