package com.dravafen.telegram;

import com.dravafen.exception.BonaVanException;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.util.ClassUtil;
import com.dravafen.util.PaddingUtil;
import com.dravafen.util.Util;

/**
 * 보나반 전송전문 생성을 위한 DGUP OUTBOUND 전문 헤더 클래스.
 * 
 */
public class TelegramHeaderDG implements Telegram {

	/**
	 * Byte sizes: 9+3+8+6+8+2+4+3+1+1+8+4+8+1+10+6+2+5+1 = 90.
	 */
	private int totalLength = 90; // field의 크기의 합에 해당하는 길이

	private byte[] systemId = new byte[9]; // 시스템식별ID("TAFTC007" 9byte)

	private byte[] bizId = new byte[3]; // 업무구분ID("SUL" 3byte)

	private byte[] transDate = new byte[8]; // 거래일자(8byte)

	private byte[] transTime = new byte[6]; // 거래시간(6byte)

	private byte[] compCode = new byte[8]; // 업체코드("BONA" 8byte)

	private byte[] bankCode = new byte[2]; // 은행코드("31" 2byte)

	private byte[] telegramType = new byte[4]; // 상품별전문종류(0200 : 요청 전문, 0400 : 취소 전문 4byte)

	private byte[] bizType = new byte[3]; // 상품(3byte)

	private byte[] flag = new byte[1]; // 플래그("V" 1byte)

	private byte[] transCount = new byte[1]; // 전송횟수("1" 1byte)

	private byte[] telegramNo = new byte[8]; // 전문번호("00000000" 8byte)

	private byte[] responseCode = new byte[4]; // 응답코드("0000" 4byte)

	private byte[] orgTransNo = new byte[8]; // 원거래번호("00000000" 8byte)

	private byte[] encType = new byte[1]; // 전문암호화유무('0' : 암호화 미사용, '1' : 암호화 사용 1byte)

	private byte[] pdaId = new byte[10]; // PDA고유번호(10byte)

	private byte[] transNo = new byte[6]; // 거래일련번호(6byte)

	private byte[] traceNo = new byte[2]; // 추적번호(2byte)

	private byte[] filler = new byte[5]; // "M" 또는 "I" + 공백 4byte (5byte)

	private byte[] end = new byte[1]; // '=' (Equal 기호 1byte) : 전문의 끝

	/**
	 * 생성자
	 * 
	 * @throws BonaVanException
	 */
	public TelegramHeaderDG() throws BonaVanException {

		// The initial fill comes first so that every one of the 90 bytes is defined. "TAFTC007"
		// writes only 8 of the 9 bytes of systemId, so its last byte keeps this fill.
		ClassUtil.initializeFieldSpace(getFieldNameList(), this);
		
		TransInfo transInfo = TransInfo.getInstance();

		this.setSystemId("TAFTC007".getBytes());
		this.setBizId("SUL".getBytes());
		// The date and time strings must be 8 and 6 bytes to fit their fields.
		this.setTransDate(Util.getDateFormat().getBytes());
		this.setTransTime(Util.getTimeFormat().getBytes());
		this.setCompCode("BONA".getBytes());
		this.setBankCode("31".getBytes());
		// Code 4100 gives "0400", and every other listed code gives "0200". Any unlisted tr_code
		// leaves telegramType as the initial fill.
		int code = transInfo.getTr_code();
		if(code == 100) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 101) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 110) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 150) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 151) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 160) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 170) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 171) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 180) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 300) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 301) {
			this.setTelegramType("0200".getBytes());
		} else if(code == 4100) {
			this.setTelegramType("0400".getBytes());
		}
		// Codes ending in 1 (101, 151, 171, 301) are sent under their base product code. 4100
		// becomes "100", because its four digits would overflow the 3-byte field. Any other code
		// is written as is and must have at most 3 digits.
		if(transInfo.getTr_code() == 4100) {
			this.setBizType("100".getBytes());
		} else if(transInfo.getTr_code() == 301) {
			this.setBizType(String.valueOf(300).getBytes());
		} else if(transInfo.getTr_code() == 101) {
			this.setBizType(String.valueOf(100).getBytes());
		} else if(transInfo.getTr_code() == 151) {
			this.setBizType(String.valueOf(150).getBytes());
		} else if(transInfo.getTr_code() == 171) {
			this.setBizType(String.valueOf(170).getBytes());
		} else {
			this.setBizType(String.valueOf(transInfo.getTr_code()).getBytes());
		}
		this.setFlag("V".getBytes());
		this.setTransCount("1".getBytes());
		this.setTelegramNo("00000000".getBytes());
		this.setResponseCode("0000".getBytes());
		this.setOrgTransNo("00000000".getBytes());
		// Only code 4100 is sent with encryption marked "0". All others are marked "1".
		if(transInfo.getTr_code() == 4100) {
			this.setEncType("0".getBytes());
		} else {
			this.setEncType("1".getBytes());
		}
		// getId() must not be null. An id longer than 10 bytes throws.
		this.setPdaId(PDAInfo.getId().getBytes());
		// The DG serial number is left-padded to 6 digits, for example 42 becomes "000042". A
		// value above 999999 would not fit the field.
		this.setTransNo(PaddingUtil.getLeftPaddingZeroInt(Util.getBonaVanTransNoDG(), 6).getBytes());
		this.setTraceNo("00".getBytes());
		// These are the same four codes that are remapped to their base product above, and they
		// get "I" plus four spaces. All other codes get "M".
		if(transInfo.getTr_code() == 301 || transInfo.getTr_code() == 101 || transInfo.getTr_code() == 151 || transInfo.getTr_code() == 171) {
			this.setFiller("I    ".getBytes());
		} else {
			this.setFiller("M    ".getBytes());
		}
		// '=' marks the end of the header and must remain the last field.
		this.setEnd("=".getBytes());

	}

	/********************************************************************************************************************************************************************************************/
	/**
	 * 시스템식별ID를 반환한다.
	 * 
	 * @return 시스템식별ID
	 */
	public byte[] getSystemId() {

		return this.systemId;

	}

	/**
	 * 시스템식별ID를 설정한다.
	 * 
	 * @param systemId
	 *            시스템식별ID
	 */
	public void setSystemId(byte[] systemId) {

		System.arraycopy(systemId, 0, this.systemId, 0, systemId.length);

	}

	/**
	 * 업무구분ID를 반환한다.
	 * 
	 * @return 업무구분ID
	 */
	public byte[] getBizId() {

		return this.bizId;

	}

	/**
	 * 업무구분ID를 설정한다.
	 * 
	 * @param bizId
	 *            업무구분ID
	 */
	public void setBizId(byte[] bizId) {

		System.arraycopy(bizId, 0, this.bizId, 0, bizId.length);

	}

	/**
	 * 거래일자를 반환한다.
	 * 
	 * @return 거래일자
	 */
	public byte[] getTransDate() {

		return this.transDate;

	}

	/**
	 * 거래일자를 설정한다.
	 * 
	 * @param transDate
	 *            거래일자
	 */
	public void setTransDate(byte[] transDate) {

		System.arraycopy(transDate, 0, this.transDate, 0, transDate.length);

	}

	/**
	 * 거래시간을 반환한다.
	 * 
	 * @return 거래시간
	 */
	public byte[] getTransTime() {

		return this.transTime;

	}

	/**
	 * 거래시간을 설정한다.
	 * 
	 * @param transTime
	 *            거래시간
	 */
	public void setTransTime(byte[] transTime) {

		System.arraycopy(transTime, 0, this.transTime, 0, transTime.length);

	}

	/**
	 * 업체코드를 반환한다.
	 * 
	 * @return 업체코드
	 */
	public byte[] getCompCode() {

		return this.compCode;

	}

	/**
	 * 업체코드를 설정한다.
	 * 
	 * @param compCode
	 *            업체코드
	 */
	public void setCompCode(byte[] compCode) {

		System.arraycopy(compCode, 0, this.compCode, 0, compCode.length);

	}

	/**
	 * 은행코드를 반환한다.
	 * 
	 * @return 은행코드 (2byte)
	 */
	public byte[] getBankCode() {

		return this.bankCode;

	}

	/**
	 * 은행코드를 설정한다.
	 * 
	 * @param bankCode
	 * 
	 */
	public void setBankCode(byte[] bankCode) {

		System.arraycopy(bankCode, 0, this.bankCode, 0, bankCode.length);

	}

	/**
	 * 상품별전문종류를 반환한다.
	 * 
	 * @return 상품별전문종류 (4byte)
	 */
	public byte[] getTelegramType() {

		return this.telegramType;

	}

	/**
	 * 상품별전문종류를 설정한다.
	 * 
	 * @param telegramType
	 * 
	 */
	public void setTelegramType(byte[] telegramType) {

		System.arraycopy(telegramType, 0, this.telegramType, 0, telegramType.length);

	}

	/**
	 * 상품을 반환한다.
	 * 
	 * @return 상품 (3byte)
	 */
	public byte[] getBizType() {

		return this.bizType;

	}

	/**
	 * 상품을 설정한다.
	 * 
	 * @param bizType
	 * 
	 */
	public void setBizType(byte[] bizType) {

		System.arraycopy(bizType, 0, this.bizType, 0, bizType.length);

	}

	/**
	 * FLAG를 반환한다.
	 * 
	 * @return FLAG (1byte)
	 */
	public byte[] getFlag() {

		return this.flag;

	}

	/**
	 * FLAG를 설정한다.
	 * 
	 * @param flag
	 */
	public void setFlag(byte[] flag) {

		System.arraycopy(flag, 0, this.flag, 0, flag.length);

	}

	/**
	 * 전송횟수를 반환한다.
	 * 
	 * @return 전송횟수 (1byte)
	 */
	public byte[] getTransCount() {

		return this.transCount;

	}

	/**
	 * 전송횟수를 설정한다.
	 * 
	 * @param transCount
	 * 
	 */
	public void setTransCount(byte[] transCount) {

		System.arraycopy(transCount, 0, this.transCount, 0, transCount.length);

	}

	/**
	 * 전문번호를 반환한다.
	 * 
	 * @return 전문번호 (8byte)
	 */
	public byte[] getTelegramNo() {

		return this.telegramNo;

	}

	/**
	 * 전문번호를 설정한다.
	 * 
	 * @param telegramNo
	 * 
	 */
	public void setTelegramNo(byte[] telegramNo) {

		System.arraycopy(telegramNo, 0, this.telegramNo, 0, telegramNo.length);

	}

	/**
	 * 응답코드를 반환한다.
	 * 
	 * @return 응답코드 (4byte)
	 */
	public byte[] getResponseCode() {

		return this.responseCode;

	}

	/**
	 * 응답코드를 설정한다.
	 * 
	 * @param responseCode
	 * 
	 */
	public void setResponseCode(byte[] responseCode) {

		System.arraycopy(responseCode, 0, this.responseCode, 0, responseCode.length);

	}

	/**
	 * 원거래번호를 반환한다.
	 * 
	 * @return 원거래번호 (8byte)
	 */
	public byte[] getOrgTransNo() {

		return this.orgTransNo;

	}

	/**
	 * 원거래번호를 설정한다.
	 * 
	 * @param orgTransNo
	 * 
	 */
	public void setOrgTransNo(byte[] orgTransNo) {

		System.arraycopy(orgTransNo, 0, this.orgTransNo, 0, orgTransNo.length);

	}

	/**
	 * 전문 암호화 유무를 반환한다.
	 * 
	 * @return 전문 암호화 유무 (1byte)
	 */
	public byte[] getEncType() {

		return this.encType;

	}

	/**
	 * 전문 암호화 유무를 설정한다.
	 * 
	 * @param encType
	 * 
	 */
	public void setEncType(byte[] encType) {

		System.arraycopy(encType, 0, this.encType, 0, encType.length);

	}

	/**
	 * PDA고유번호를 반환한다.
	 * 
	 * @return PDA고유번호 (10byte)
	 */
	public byte[] getPdaId() {

		return this.pdaId;

	}

	/**
	 * PDA고유번호를 설정한다.
	 * 
	 * @param pdaId
	 */
	public void setPdaId(byte[] pdaId) {

		System.arraycopy(pdaId, 0, this.pdaId, 0, pdaId.length);

	}

	/**
	 * 거래일련번호를 반환한다.
	 * 
	 * @return 거래일련번호 (6byte)
	 */
	public byte[] getTransNo() {

		return this.transNo;

	}

	/**
	 * 거래일련번호를 설정한다.
	 * 
	 * @param transNo
	 */
	public void setTransNo(byte[] transNo) {

		System.arraycopy(transNo, 0, this.transNo, 0, transNo.length);

	}

	/**
	 * 추적번호를 반환한다.
	 * 
	 * @return 추적번호 (2byte)
	 */
	public byte[] getTraceNo() {

		return this.traceNo;

	}

	/**
	 * 추적번호를 설정한다.
	 * 
	 * @param traceNo
	 */
	public void setTraceNo(byte[] traceNo) {

		System.arraycopy(traceNo, 0, this.traceNo, 0, traceNo.length);

	}

	/**
	 * Filler를 반환한다.
	 * 
	 * @return Filler (5byte)
	 */
	public byte[] getFiller() {

		return this.filler;

	}

	/**
	 * Filler를 설정한다.
	 * 
	 * @param filler
	 */
	public void setFiller(byte[] filler) {

		System.arraycopy(filler, 0, this.filler, 0, filler.length);

	}

	/**
	 * '='를 반환한다.
	 * 
	 * @return '=' (1byte)
	 */
	public byte[] getEnd() {

		return this.end;

	}

	/**
	 * '='를 설정한다.
	 * 
	 * @param end
	 */
	public void setEnd(byte[] end) {

		System.arraycopy(end, 0, this.end, 0, end.length);

	}

	/********************************************************************************************************************************************************************************************/

	/**
	 * 필드의 길이의 총 합을 반환한다.
	 * 
	 * @return 필드의 길이의 총 합
	 */
	public int getTotalLength() {

		return this.totalLength;

	}

	/**
	 * 필드의 멤버변수 이름을 배열형태로 반환한다.
	 * 
	 * @return 필드의 멤버변수 이름 배열
	 */
	public String[] getFieldNameList() {

		// This order matches the declared layout, and the sizes add up to totalLength (90).
		String[] result = { "systemId"
				, "bizId"
				, "transDate"
				, "transTime"
				, "compCode"
				, "bankCode"
				, "telegramType"
				, "bizType"
				, "flag"
				, "transCount"
				, "telegramNo"
				, "responseCode"
				, "orgTransNo"
				, "encType"
				, "pdaId"
				, "transNo"
				, "traceNo"
				, "filler"
				, "end" };

		return result;

	}

}
