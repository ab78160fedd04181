package com.dravafen.telegram;

/**
 * One section of a telegram: its byte[] fields, named in order, make getTotalLength() bytes.
 */
public interface Telegram {
	/**
	 * Bytes this section contributes, the sum of its field widths.
	 */
	int getTotalLength();

	/**
	 * The order here is the byte order on the wire.
	 */
	String[] getFieldNameList();
}
