package com.dravafen.util;

/**
 * Numbers written into telegram fields: left-padded with zeros to the field's width.
 */
public class PaddingUtil {

	public static String getLeftPaddingZeroLong(long value, int length) {
		// The width is a minimum. 12345 at width 3 stays "12345", and -5 at width 4 gives "-005".
		return String.format("%0" + length + "d", value);
	}

	public static String getLeftPaddingZeroInt(int value, int length) {
		return String.format("%0" + length + "d", value);
	}
}
