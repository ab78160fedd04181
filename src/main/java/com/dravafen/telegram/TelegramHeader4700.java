/*
 * Builds the 150-byte header of a 4700 telegram from the shared terminal and transaction state
 * when it is constructed. Every field is first filled with spaces, then each value is copied in by
 * VanCommon.set, which truncates anything longer than the field and leaves trailing spaces after
 * anything shorter. Amounts are zero-padded to their field width first. getFieldNameList fixes the
 * byte order that BinaryConvertor writes.
 */
package com.dravafen.telegram;

import static com.dravafen.telegram.VanCommon.set;

import com.dravafen.exception.BonaVanException;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;
import com.dravafen.util.Util;

/**
 * 보나반 4700 (거래 내역 통보) 헤더 (150 bytes): the same first fields as TelegramHeader, then what
 * only 4700 sets: the approval being reported, the customer, the owner and the amounts.
 */
public class TelegramHeader4700 implements Telegram {

	/** 4+4+4+3+8+6+5+12+10+16+13+10+8+10+10+7+10+10 = 150 */
	private int totalLength = 150;

	private byte[] systemId = new byte[4];
	private byte[] telexFg = new byte[4];
	private byte[] jobFg = new byte[4];
	private byte[] replyCode = new byte[3];
	private byte[] transDate = new byte[8];
	private byte[] transTime = new byte[6];
	private byte[] transNo = new byte[5];
	private byte[] mxId = new byte[12]; // 가맹점번호
	private byte[] answerCode = new byte[10]; // 승인번호
	private byte[] relayNo = new byte[16]; // 고객번호
	/**
	 * Filled from getAmount padded to 13 digits, so 15000 becomes 0000000015000; a longer number
	 * gives a longer string, and set keeps only its first 13 bytes.
	 */
	private byte[] amount = new byte[13]; // 거래금액
	private byte[] alcAmt = new byte[10]; // 공급가
	private byte[] alcVat = new byte[8]; // 부가세
	private byte[] repAmt = new byte[10]; // 회수금액
	private byte[] guaAmt = new byte[10]; // 보증금
	private byte[] fee = new byte[7]; // 수수료
	private byte[] corpNo = new byte[10]; // 사업자번호
	private byte[] corpName = new byte[10]; // 상호

	public TelegramHeader4700() throws BonaVanException {
		// Space-filling must come before the set calls, because set writes only the bytes of the
		// value: a 6-character name leaves the last four bytes of the 10-byte corpName as spaces.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		TransInfo transInfo = TransInfo.getInstance();
		set(systemId, PDAInfo.getSys_id());
		set(telexFg, "0200");
		set(jobFg, "4700");
		set(replyCode, "000");
		set(transDate, Util.getDateFormat());
		set(transTime, Util.getTimeFormat());
		set(transNo, PaddingUtil.getLeftPaddingZeroInt(Util.getBonaVanTransNo(4700), 5));
		set(mxId, PDAInfo.getMcht_no());
		set(answerCode, transInfo.getAnswerCode());
		set(relayNo, transInfo.getRelayNo());
		set(amount, PaddingUtil.getLeftPaddingZeroLong(transInfo.getAmount(), 13));
		set(alcAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_amt(), 10));
		set(alcVat, PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_vat(), 8));
		set(repAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getRep_amt(), 10));
		set(guaAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getGua_amt(), 10));
		set(fee, PaddingUtil.getLeftPaddingZeroLong(transInfo.getFee(), 7));
		set(corpNo, transInfo.getCorp_no());
		set(corpName, transInfo.getCorp_name());
	}

	public int getTotalLength() {
		return totalLength;
	}

	/**
	 * The names must match the declared fields exactly, because initializeFieldSpace and
	 * BinaryConvertor look them up by reflection; the widths of these fields add up to
	 * totalLength.
	 */
	public String[] getFieldNameList() {
		return new String[] {"systemId", "telexFg", "jobFg", "replyCode", "transDate", "transTime", "transNo", "mxId",
				"answerCode", "relayNo", "amount", "alcAmt", "alcVat", "repAmt", "guaAmt", "fee", "corpNo", "corpName"};
	}
}
