/*
 * A mutable bean that holds one card payment request: merchant and terminal IDs, buyer details,
 * amounts, card data, customer fields and balances. It has no constructor logic and no validation,
 * and no setter changes any field other than its own. Most String getters turn a null field into
 * "", but the three customer String getters return the field unchanged. Numeric fields are longs
 * that start at 0, and several String fields carry preset defaults that callers may overwrite.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditPay {
	
	/**
	 * String fields with no initializer start as null; because their getters map null to "", a
	 * fresh object reads as all empty strings for these.
	 */
	private String MERCHANT_NO	;
	private String TERM_ID		;
	/**
	 * Preset to "IXTETEC"; setting it to null makes the getter return "" rather than the default.
	 */
	private String SITE_NM		= "IXTETEC";
	/**
	 * As with SITE_NM, PAY_METHOD, REQ_TX, CURRENTCY, QUOTA_OPT and CARD_PAY_METHOD keep their
	 * preset values until a setter runs; setting any of them to null makes the getter return "",
	 * not the preset.
	 */
	private String PAY_METHOD	= "CARD";
	private String GOOD_NM		;
	private String BUYR_NM		;
	private String BUYR_MAIL	;
	private String BUYR_TEL1	;
	private String BUYR_TEL2	;
	private String REQ_TX		= "pay";
	/**
	 * "410" is held as a String and passed through unchanged; nothing here converts or checks it.
	 */
	private String CURRENTCY	= "410";
	private String QUOTA_OPT	= "12";
	/**
	 * The six amount fields are stored independently and none is derived from the others: setting
	 * SUPP_AMT to 1000 and VAT_AMT to 100 leaves TOT_AMT at 0 until setTOT_AMT is called.
	 */
	private long SUPP_AMT	;
	private long VAT_AMT		;
	private long GRNT_AMT	;
	private long SUM_AMT		;
	private long RETRV_AMT	;
	private long TOT_AMT		;
	
	private String CARD_PAY_METHOD	= "SSL";
	private String CARD_NO			;
	private String QUOTA			;
	private String QUOTA_NM			;
	private String EXPIRY_YY	;
	private String EXPIRY_MM	;
	private String CARD_AUTH	;
	private String CARD_PWD	;
	
	/**
	 * CUST_CD, CUST_NM and CUST_BIZ_NO start as "", but their getters have no null guard, so after
	 * setCUST_CD(null) getCUST_CD returns null.
	 */
	private String CUST_CD = "";
	private String CUST_NM = "";
	
	/**
	 * PRE_BAL starts at 0 and is unrelated to the amount fields above; no method adds or subtracts
	 * it.
	 */
	private long PRE_BAL;
	
	private String CUST_BIZ_NO = "";
	
	private long A_PRE_BAL;
	private long B_PRE_BAL;
	
	public String getMERCHANT_NO() {
		return MERCHANT_NO == null ? "" : MERCHANT_NO;
	}
	public void setMERCHANT_NO(String mERCHANT_NO) {
		MERCHANT_NO = mERCHANT_NO;
	}
	public String getTERM_ID() {
		return TERM_ID == null ? "" : TERM_ID;
	}
	public void setTERM_ID(String tERM_ID) {
		TERM_ID = tERM_ID;
	}
	public String getSITE_NM() {
		return SITE_NM == null ? "" : SITE_NM;
	}
	public void setSITE_NM(String sITE_NM) {
		SITE_NM = sITE_NM;
	}
	public String getPAY_METHOD() {
		return PAY_METHOD == null ? "" : PAY_METHOD;
	}
	public void setPAY_METHOD(String pAY_METHOD) {
		PAY_METHOD = pAY_METHOD;
	}
	public String getGOOD_NM() {
		return GOOD_NM == null ? "" : GOOD_NM;
	}
	public void setGOOD_NM(String gOOD_NM) {
		GOOD_NM = gOOD_NM;
	}
	public String getBUYR_NM() {
		return BUYR_NM == null ? "" : BUYR_NM;
	}
	public void setBUYR_NM(String bUYR_NM) {
		BUYR_NM = bUYR_NM;
	}
	public String getBUYR_MAIL() {
		return BUYR_MAIL == null ? "" : BUYR_MAIL;
	}
	public void setBUYR_MAIL(String bUYR_MAIL) {
		BUYR_MAIL = bUYR_MAIL;
	}
	public String getBUYR_TEL1() {
		return BUYR_TEL1 == null ? "" : BUYR_TEL1;
	}
	public void setBUYR_TEL1(String bUYR_TEL1) {
		BUYR_TEL1 = bUYR_TEL1;
	}
	public String getBUYR_TEL2() {
		return BUYR_TEL2 == null ? "" : BUYR_TEL2;
	}
	public void setBUYR_TEL2(String bUYR_TEL2) {
		BUYR_TEL2 = bUYR_TEL2;
	}
	public String getREQ_TX() {
		return REQ_TX == null ? "" : REQ_TX;
	}
	public void setREQ_TX(String rEQ_TX) {
		REQ_TX = rEQ_TX;
	}
	public String getCURRENTCY() {
		return CURRENTCY == null ? "" : CURRENTCY;
	}
	public void setCURRENTCY(String cURRENTCY) {
		CURRENTCY = cURRENTCY;
	}
	public String getQUOTA_OPT() {
		return QUOTA_OPT == null ? "" : QUOTA_OPT;
	}
	public void setQUOTA_OPT(String qUOTA_OPT) {
		QUOTA_OPT = qUOTA_OPT;
	}
	public long getSUPP_AMT() {
		return SUPP_AMT;
	}
	public void setSUPP_AMT(long sUPP_AMT) {
		SUPP_AMT = sUPP_AMT;
	}
	public long getVAT_AMT() {
		return VAT_AMT;
	}
	public void setVAT_AMT(long vAT_AMT) {
		VAT_AMT = vAT_AMT;
	}
	public long getGRNT_AMT() {
		return GRNT_AMT;
	}
	public void setGRNT_AMT(long gRNT_AMT) {
		GRNT_AMT = gRNT_AMT;
	}
	public long getSUM_AMT() {
		return SUM_AMT;
	}
	public void setSUM_AMT(long sUM_AMT) {
		SUM_AMT = sUM_AMT;
	}
	public long getRETRV_AMT() {
		return RETRV_AMT;
	}
	public void setRETRV_AMT(long rETRV_AMT) {
		RETRV_AMT = rETRV_AMT;
	}
	public long getTOT_AMT() {
		return TOT_AMT;
	}
	public void setTOT_AMT(long tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}
	public String getCARD_PAY_METHOD() {
		return CARD_PAY_METHOD == null ? "" : CARD_PAY_METHOD;
	}
	public void setCARD_PAY_METHOD(String cARD_PAY_METHOD) {
		CARD_PAY_METHOD = cARD_PAY_METHOD;
	}
	public String getCARD_NO() {
		return CARD_NO == null ? "" : CARD_NO;
	}
	public void setCARD_NO(String cARD_NO) {
		CARD_NO = cARD_NO;
	}
	public String getQUOTA() {
		return QUOTA == null ? "" : QUOTA;
	}
	public void setQUOTA(String qUOTA) {
		QUOTA = qUOTA;
	}
	public String getQUOTA_NM() {
		return QUOTA_NM == null ? "" : QUOTA_NM;
	}
	public void setQUOTA_NM(String qUOTA_NM) {
		QUOTA_NM = qUOTA_NM;
	}
	public String getEXPIRY_YY() {
		return EXPIRY_YY == null ? "" : EXPIRY_YY;
	}
	public void setEXPIRY_YY(String eXPIRY_YY) {
		EXPIRY_YY = eXPIRY_YY;
	}
	public String getEXPIRY_MM() {
		return EXPIRY_MM == null ? "" : EXPIRY_MM;
	}
	public void setEXPIRY_MM(String eXPIRY_MM) {
		EXPIRY_MM = eXPIRY_MM;
	}
	public String getCARD_AUTH() {
		return CARD_AUTH == null ? "" : CARD_AUTH;
	}
	public void setCARD_AUTH(String cARD_AUTH) {
		CARD_AUTH = cARD_AUTH;
	}
	/**
	 * The card password is stored and returned as the plain String given, with "" in place of
	 * null.
	 */
	public String getCARD_PWD() {
		return CARD_PWD == null ? "" : CARD_PWD;
	}
	public void setCARD_PWD(String cARD_PWD) {
		CARD_PWD = cARD_PWD;
	}
	public String getCUST_CD() {
		return CUST_CD;
	}
	public void setCUST_CD(String cUST_CD) {
		CUST_CD = cUST_CD;
	}
	public String getCUST_NM() {
		return CUST_NM;
	}
	public void setCUST_NM(String cUST_NM) {
		CUST_NM = cUST_NM;
	}
	public long getPRE_BAL() {
		return PRE_BAL;
	}
	public void setPRE_BAL(long pRE_BAL) {
		PRE_BAL = pRE_BAL;
	}
	public String getCUST_BIZ_NO() {
		return CUST_BIZ_NO;
	}
	public void setCUST_BIZ_NO(String cUST_BIZ_NO) {
		CUST_BIZ_NO = cUST_BIZ_NO;
	}
	/**
	 * A_PRE_BAL and B_PRE_BAL are read and written separately from PRE_BAL; no method sums or
	 * compares the three.
	 */
	public long getA_PRE_BAL() {
		return A_PRE_BAL;
	}
	public void setA_PRE_BAL(long a_PRE_BAL) {
		A_PRE_BAL = a_PRE_BAL;
	}
	public long getB_PRE_BAL() {
		return B_PRE_BAL;
	}
	public void setB_PRE_BAL(long b_PRE_BAL) {
		B_PRE_BAL = b_PRE_BAL;
	}
	
	
	
	
}
