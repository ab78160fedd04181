/*
 * A mutable record of one card transaction result whose 23 fields, including amounts and the
 * insert timestamp, are all held as Strings. It is filled through the 23-argument constructor or
 * through setters. Getters never return null: text fields fall back to "", and the four amount
 * fields ASP_AMT, VAT_AMT, CALL_AMT and SEC_AMT fall back to "0". Nothing here parses, validates
 * or relates the values.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditResult {
	
	private String BIZ_NO		;
	private String TERM_SN		;
	private String SEQ_NO		;
	private String RES_CD		;
	private String RES_MSG		;
	private String TNO			;
	private String CARD_CD		;
	private String CARD_NM		;
	private String APP_TIME		;
	private String APP_NO		;
	private String NOING		;
	private String QUOTA		;
	private String REQ_TX		;
	private String MOD_TYPE		;
	private String MOD_DESCR	;
	/**
	 * The amounts are Strings, not numbers, so a non-numeric value passed to a setter is stored
	 * and returned unchanged.
	 */
	private String ASP_AMT		;
	private String VAT_AMT		;
	private String CALL_AMT		;
	private String SEC_AMT		;
	private String INS_DTTM		;
	private String CONN1		;
	private String CONN2		;
	private String CONN3		;
	
	
	/**
	 * Leaves all 23 fields null, so the getters return "" for the text fields and "0" for the four
	 * amount fields.
	 */
	public Entity_CreditResult() {
		super();
	}


	/**
	 * All 23 parameters are Strings assigned by position in declaration order. A call that puts
	 * two arguments in the wrong order still compiles and silently fills the wrong fields.
	 */
	public Entity_CreditResult(String bIZ_NO, String tERM_SN, String sEQ_NO, String rES_CD, String rES_MSG, String tNO,
			String cARD_CD, String cARD_NM, String aPP_TIME, String aPP_NO, String nOING, String qUOTA, String rEQ_TX,
			String mOD_TYPE, String mOD_DESCR, String aSP_AMT, String vAT_AMT, String cALL_AMT, String sEC_AMT,
			String iNS_DTTM, String cONN1, String cONN2, String cONN3) {
		super();
		BIZ_NO = bIZ_NO;
		TERM_SN = tERM_SN;
		SEQ_NO = sEQ_NO;
		RES_CD = rES_CD;
		RES_MSG = rES_MSG;
		TNO = tNO;
		CARD_CD = cARD_CD;
		CARD_NM = cARD_NM;
		APP_TIME = aPP_TIME;
		APP_NO = aPP_NO;
		NOING = nOING;
		QUOTA = qUOTA;
		REQ_TX = rEQ_TX;
		MOD_TYPE = mOD_TYPE;
		MOD_DESCR = mOD_DESCR;
		ASP_AMT = aSP_AMT;
		VAT_AMT = vAT_AMT;
		CALL_AMT = cALL_AMT;
		SEC_AMT = sEC_AMT;
		INS_DTTM = iNS_DTTM;
		CONN1 = cONN1;
		CONN2 = cONN2;
		CONN3 = cONN3;
	}


	public String getBIZ_NO() {
		return BIZ_NO == null ? "" : BIZ_NO;
	}
	public void setBIZ_NO(String bIZ_NO) {
		BIZ_NO = bIZ_NO;
	}
	public String getTERM_SN() {
		return TERM_SN == null ? "" : TERM_SN;
	}
	public void setTERM_SN(String tERM_SN) {
		TERM_SN = tERM_SN;
	}
	public String getSEQ_NO() {
		return SEQ_NO == null ? "" : SEQ_NO;
	}
	public void setSEQ_NO(String sEQ_NO) {
		SEQ_NO = sEQ_NO;
	}
	public String getRES_CD() {
		return RES_CD == null ? "" : RES_CD;
	}
	public void setRES_CD(String rES_CD) {
		RES_CD = rES_CD;
	}
	public String getRES_MSG() {
		return RES_MSG == null ? "" : RES_MSG;
	}
	public void setRES_MSG(String rES_MSG) {
		RES_MSG = rES_MSG;
	}
	public String getTNO() {
		return TNO == null ? "" : TNO;
	}
	public void setTNO(String tNO) {
		TNO = tNO;
	}
	public String getCARD_CD() {
		return CARD_CD == null ? "" : CARD_CD;
	}
	public void setCARD_CD(String cARD_CD) {
		CARD_CD = cARD_CD;
	}
	public String getCARD_NM() {
		return CARD_NM == null ? "" : CARD_NM;
	}
	public void setCARD_NM(String cARD_NM) {
		CARD_NM = cARD_NM;
	}
	public String getAPP_TIME() {
		return APP_TIME == null ? "" : APP_TIME;
	}
	public void setAPP_TIME(String aPP_TIME) {
		APP_TIME = aPP_TIME;
	}
	public String getAPP_NO() {
		return APP_NO == null ? "" : APP_NO;
	}
	public void setAPP_NO(String aPP_NO) {
		APP_NO = aPP_NO;
	}
	public String getNOING() {
		return NOING == null ? "" : NOING;
	}
	public void setNOING(String nOING) {
		NOING = nOING;
	}
	public String getQUOTA() {
		return QUOTA == null ? "" : QUOTA;
	}
	public void setQUOTA(String qUOTA) {
		QUOTA = qUOTA;
	}
	public String getREQ_TX() {
		return REQ_TX == null ? "" : REQ_TX;
	}
	public void setREQ_TX(String rEQ_TX) {
		REQ_TX = rEQ_TX;
	}
	public String getMOD_TYPE() {
		return MOD_TYPE == null ? "" : MOD_TYPE;
	}
	public void setMOD_TYPE(String mOD_TYPE) {
		MOD_TYPE = mOD_TYPE;
	}
	public String getMOD_DESCR() {
		return MOD_DESCR == null ? "" : MOD_DESCR;
	}
	public void setMOD_DESCR(String mOD_DESCR) {
		MOD_DESCR = mOD_DESCR;
	}
	/**
	 * Returns "0" rather than "" for null. A caller that parses the result, for example with
	 * Long.parseLong, therefore gets 0 for an unset amount, where "" would throw
	 * NumberFormatException.
	 */
	public String getASP_AMT() {
		return ASP_AMT == null ? "0" : ASP_AMT;
	}
	public void setASP_AMT(String aSP_AMT) {
		ASP_AMT = aSP_AMT;
	}
	public String getVAT_AMT() {
		return VAT_AMT == null ? "0" : VAT_AMT;
	}
	public void setVAT_AMT(String vAT_AMT) {
		VAT_AMT = vAT_AMT;
	}
	public String getCALL_AMT() {
		return CALL_AMT == null ? "0" : CALL_AMT;
	}
	public void setCALL_AMT(String cALL_AMT) {
		CALL_AMT = cALL_AMT;
	}
	/**
	 * Same "0" fallback as getASP_AMT; only null is replaced, so an empty string stored through
	 * the setter still comes back as "".
	 */
	public String getSEC_AMT() {
		return SEC_AMT == null ? "0" : SEC_AMT;
	}
	public void setSEC_AMT(String sEC_AMT) {
		SEC_AMT = sEC_AMT;
	}
	/**
	 * The timestamp is returned exactly as stored; no date format is enforced or checked.
	 */
	public String getINS_DTTM() {
		return INS_DTTM == null ? "" : INS_DTTM;
	}
	public void setINS_DTTM(String iNS_DTTM) {
		INS_DTTM = iNS_DTTM;
	}
	/**
	 * CONN1 to CONN3 are independent and return "" for null; no method here reads them together.
	 */
	public String getCONN1() {
		return CONN1 == null ? "" : CONN1;
	}
	public void setCONN1(String cONN1) {
		CONN1 = cONN1;
	}
	public String getCONN2() {
		return CONN2 == null ? "" : CONN2;
	}
	public void setCONN2(String cONN2) {
		CONN2 = cONN2;
	}
	public String getCONN3() {
		return CONN3 == null ? "" : CONN3;
	}
	public void setCONN3(String cONN3) {
		CONN3 = cONN3;
	}
	
	
	
	
	
}
