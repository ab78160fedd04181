package com.fenvilia.util;

/**
 * Byte array helpers for the card and printer data: ranges, tag search and hex text.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /** Same as java.util.Arrays.copyOfRange: from inclusive, to exclusive, zero-padded past the end. */
    public static byte[] copyOfRange(byte[] original, int from, int to) {
        // A `to` past the end pads with zeros. from > to throws IllegalArgumentException, and from
        // > length throws ArrayIndexOutOfBoundsException.
        return java.util.Arrays.copyOfRange(original, from, to);
    }

    /** Index of the first byte equal to key, or -1. */
    public static int linearSearch(byte[] array, byte key) {
        // An empty array gives to = -1, so the result is -1.
        return linearSearch(array, 0, array.length - 1, key);
    }

    /** Index of the first byte equal to key between from and to (both inclusive), or -1. */
    public static int linearSearch(byte[] array, int from, int to, byte key) {
        // A negative `from` starts at 0, and a `to` past the end stops at the last byte.
        for (int i = Math.max(from, 0); i <= to && i < array.length; i++) {
            if (array[i] == key) return i;
        }
        return -1;
    }

    /** Index where the bytes of key start between from and to (both inclusive), or -1. */
    public static int linearSearch(byte[] array, int from, int to, byte[] key) {
        // `to` limits only the start index, so a match may run past `to`. An empty key matches at
        // the clamped `from`.
        for (int i = Math.max(from, 0); i <= to && i + key.length <= array.length; i++) {
            int j = 0;
            while (j < key.length && array[i + j] == key[j]) j++;
            if (j == key.length) return i;
        }
        return -1;
    }

    /** Upper-case hex digits, two a byte; "" for null. */
    public static String toHexString(byte[] array) {
        if (array == null) return "";
        StringBuilder sb = new StringBuilder(array.length * 2);
        // Masked to 0..255 so each byte gives exactly two digits: (byte) -1 becomes "FF".
        for (byte b : array) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
