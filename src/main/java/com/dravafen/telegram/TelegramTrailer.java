package com.dravafen.telegram;

import com.dravafen.bonavan.BN_Bank;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.Crypt;

/**
 * 보나반 전문 트레일러 (48 bytes, offsets 464..511): the key data that the encrypted part is sealed
 * with (BN_Bank.setKeyData: the VAN key, then the terminal key that 8600 gives).
 */
public class TelegramTrailer implements Telegram {

	/**
	 * The width follows Crypt.TAILER_SIZE, so a change there changes the telegram length.
	 */
	private int totalLength = Crypt.TAILER_SIZE;

	private byte[] keyData = new byte[Crypt.TAILER_SIZE];

	public TelegramTrailer() {
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		// With no key yet, the trailer stays all spaces. A longer key is cut to the trailer size,
		// and a shorter one leaves trailing spaces.
		byte[] key = BN_Bank.getKeyData();
		if (key != null) System.arraycopy(key, 0, keyData, 0, Math.min(key.length, keyData.length));
	}

	public int getTotalLength() {
		return totalLength;
	}

	public String[] getFieldNameList() {
		return new String[] {"keyData"};
	}
}
