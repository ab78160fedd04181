package com.dravafen.telegram;

import static com.dravafen.telegram.VanCommon.set;

import com.dravafen.exception.BonaVanException;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;
import com.dravafen.util.Util;

/**
 * 보나반 은행 전문 헤더 (150 bytes, telegram offsets 42..191): system id, job code, date and time,
 * the terminal's ids and the amounts. The VAN answers with the same header, its reply code and
 * processing number filled in.
 */
public class TelegramHeader implements Telegram {

	/** 4+4+4+3+8+6+5+10+10+12+10+16+13+2+6+5+10+8+4+10 = 150 */
	private int totalLength = 150;

	private byte[] systemId = new byte[4]; // 시스템 ID (BK05 ...)
	private byte[] telexFg = new byte[4]; // 전문구분 (0200 요청, 0210 응답)
	private byte[] jobFg = new byte[4]; // 거래구분 (4500, 2100 ...)
	private byte[] replyCode = new byte[3]; // 응답코드
	private byte[] transDate = new byte[8]; // 거래일자
	private byte[] transTime = new byte[6]; // 거래시간
	private byte[] transNo = new byte[5]; // 거래일련번호
	private byte[] ctrNo = new byte[10]; // 계약번호
	private byte[] bankProcNo = new byte[10]; // 은행 처리번호
	private byte[] mxId = new byte[12]; // 가맹점 ID
	private byte[] termId = new byte[10]; // 단말기 ID
	private byte[] memberId = new byte[16]; // 회원번호
	private byte[] totAmt = new byte[13]; // 거래금액
	private byte[] bankCode = new byte[2]; // 은행코드
	private byte[] bankErrCode = new byte[6]; // 은행 응답코드
	private byte[] filler1 = new byte[5];
	private byte[] suppAmt = new byte[10]; // 공급가
	private byte[] vatAmt = new byte[8]; // 부가세
	private byte[] swVer = new byte[4]; // 프로그램 버전
	private byte[] filler2 = new byte[10];

	/**
	 * Reads PDAInfo and TransInfo as they stand now, so both must be set before construction.
	 */
	public TelegramHeader() throws BonaVanException {
		// Spaces first: set() only overwrites the front of a field, so short values stay
		// space-padded on the right. Fields never set (memberId and the fillers) stay all spaces.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		// The amounts are zero-padded to their width. A longer number is cut to its leading
		// digits, so a 14-digit tot_amt loses its last digit in totAmt.
		TransInfo transInfo = TransInfo.getInstance();
		set(systemId, PDAInfo.getSys_id());
		set(telexFg, "0200");
		set(jobFg, PaddingUtil.getLeftPaddingZeroInt(transInfo.getTr_code(), 4));
		set(replyCode, "000");
		set(transDate, Util.getDateFormat());
		set(transTime, Util.getTimeFormat());
		set(transNo, PaddingUtil.getLeftPaddingZeroInt(Util.getBonaVanTransNo(transInfo.getTr_code()), 5));
		set(ctrNo, "0000000000");
		set(bankProcNo, "0000000000");
		set(mxId, PDAInfo.getMcht_no());
		set(termId, PDAInfo.getId());
		set(totAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getTot_amt(), 13));
		set(bankCode, PDAInfo.getBank_code());
		set(bankErrCode, "000000");
		set(suppAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_amt(), 10));
		set(vatAmt, PaddingUtil.getLeftPaddingZeroLong(transInfo.getAlc_vat(), 8));
		set(swVer, "0102");
	}

	public int getTotalLength() {
		return totalLength;
	}

	public String[] getFieldNameList() {
		// Names must match the declared fields exactly. Their order gives the offsets: systemId
		// 42..45, telexFg 46..49, jobFg 50..53.
		return new String[] {"systemId", "telexFg", "jobFg", "replyCode", "transDate", "transTime", "transNo", "ctrNo",
				"bankProcNo", "mxId", "termId", "memberId", "totAmt", "bankCode", "bankErrCode", "filler1", "suppAmt",
				"vatAmt", "swVer", "filler2"};
	}
}
