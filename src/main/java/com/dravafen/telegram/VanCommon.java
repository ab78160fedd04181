package com.dravafen.telegram;

import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;

/**
 * 보나반 공통부 (42 bytes), before every header: the telegram's whole length, then the response
 * code and message that the VAN fills in its reply.
 */
public class VanCommon implements Telegram {

	/** 4+4+32+2 = 42 */
	private int totalLength = 42;

	private byte[] telegramLength = new byte[4]; // 전문 전체 길이 (512, IC 포함 628 / 대구 442, 558)
	private byte[] responseCode = new byte[4]; // 응답코드 ("0000")
	private byte[] responseMessage = new byte[32]; // 응답메시지
	private byte[] filler = new byte[2];

	public VanCommon() {
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		// tr_code is read here, so TransInfo must be set before this is built.
		int code = TransInfo.getInstance().getTr_code();
		// The Daegu (DG) layout is used by the product codes below 1000 and by 4100.
		int length = (code < 1000 || code == 4100) ? 442 : 512;
		// These codes carry 116 extra bytes: 2101 gives 512+116 = 628, and 101 gives 442+116 =
		// 558.
		if (code == 2101 || code == 5101 || code == 101 || code == 151 || code == 171 || code == 301) length += 116;
		set(telegramLength, PaddingUtil.getLeftPaddingZeroInt(length, 4));
		set(responseCode, "0000");
	}

	/**
	 * Copies without clearing, so the field must already hold spaces. Shorter values leave the old
	 * tail, longer ones are cut, and a null value throws NullPointerException.
	 */
	static void set(byte[] field, String value) {
		byte[] bytes = value.getBytes();
		System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, field.length));
	}

	public int getTotalLength() {
		return totalLength;
	}

	public String[] getFieldNameList() {
		return new String[] {"telegramLength", "responseCode", "responseMessage", "filler"};
	}
}
