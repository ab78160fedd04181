/*
 * Holds one detail row as private fields, each reached only through a plain getter and setter
 * pair, with no validation or derived values. Text fields start as null and numeric fields start
 * as 0 until a caller sets them.
 */
package com.ixtetec.mobile.dionysos.oms.entity.ret;

public class Entity_RetDetail {
	/**
	 * Every text value is stored exactly as given, so empty strings and nulls both pass through
	 * unchanged and readers must handle null.
	 */
	private String INS_USER_ID,NODE_CODE,NODE_NAME,DT,CUST_CD,CUST_NM,LEND_ITM_CD,LEND_ITM_NM,STND,UT,UT_NM,VES_FG,VES_FG_NM,COMMIT_YN,SAVED;
	/**
	 * These quantities are int, so an unset quantity reads as 0 and cannot be told apart from a
	 * real zero.
	 */
	private int OBTIN_QTY,QTY,COMMIT_QTY;
	/**
	 * Declared apart from the other text fields but handled the same way, with null until set.
	 */
	private String DESCR,SAL_CHRG_CD,SAL_CHRG_NM;
	
	public String getINS_USER_ID() {
		return INS_USER_ID;
	}
	/**
	 * The parameter is named iNS_USER_CD, but the value is stored in INS_USER_ID and read back by
	 * getINS_USER_ID.
	 */
	public void setINS_USER_ID(String iNS_USER_CD) {
		INS_USER_ID = iNS_USER_CD;
	}
	
	public String getNODE_CODE() {
		return NODE_CODE;
	}
	public void setNODE_CODE(String nODE_CODE) {
		NODE_CODE = nODE_CODE;
	}
	
	public String getNODE_NAME() {
		return NODE_NAME;
	}
	public void setNODE_NAME(String nODE_NAME) {
		NODE_NAME = nODE_NAME;
	}
	
	public String getDT() {
		return DT;
	}
	public void setDT(String dT) {
		DT = dT;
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
	
	public String getLEND_ITM_CD() {
		return LEND_ITM_CD;
	}
	public void setLEND_ITM_CD(String lEND_ITM_CD) {
		LEND_ITM_CD = lEND_ITM_CD;
	}
	
	public String getLEND_ITM_NM() {
		return LEND_ITM_NM;
	}
	public void setLEND_ITM_NM(String lEND_ITM_NM) {
		LEND_ITM_NM = lEND_ITM_NM;
	}
	
	public String getSTND() {
		return STND;
	}
	public void setSTND(String sTND) {
		STND = sTND;
	}
	
	public String getUT() {
		return UT;
	}
	public void setUT(String uT) {
		UT = uT;
	}
	
	public String getUT_NM() {
		return UT_NM;
	}
	public void setUT_NM(String uT_NM) {
		UT_NM = uT_NM;
	}
	
	public String getVES_FG() {
		return VES_FG;
	}
	public void setVES_FG(String vES_FG) {
		VES_FG = vES_FG;
	}
	
	public String getVES_FG_NM() {
		return VES_FG_NM;
	}
	public void setVES_FG_NM(String vES_FG_NM) {
		VES_FG_NM = vES_FG_NM;
	}

	public int getOBTIN_QTY() {
		return OBTIN_QTY;
	}
	public void setOBTIN_QTY(int oBTIN_QTY) {
		OBTIN_QTY = oBTIN_QTY;
	}

	public int getQTY() {
		return QTY;
	}
	public void setQTY(int qTY) {
		QTY = qTY;
	}
	
	/**
	 * COMMIT_YN is kept as free text rather than a boolean, so whatever string was set is returned
	 * unchanged.
	 */
	public String getCOMMIT_YN() {
		return COMMIT_YN;
	}
	public void setCOMMIT_YN(String cOMMIT_YN) {
		COMMIT_YN = cOMMIT_YN;
	}
	
	/**
	 * SAVED is also free text and is not checked against any set of allowed values.
	 */
	public String getSAVED() {
		return SAVED;
	}
	public void setSAVED(String sAVED) {
		SAVED = sAVED;
	}
	
	/**
	 * COMMIT_QTY is stored independently of QTY and OBTIN_QTY; no setter keeps the three
	 * quantities consistent.
	 */
	public int getCOMMIT_QTY() {
		return COMMIT_QTY;
	}
	public void setCOMMIT_QTY(int cOMMIT_QTY) {
		COMMIT_QTY = cOMMIT_QTY;
	}

	public String getDESCR() {
		return DESCR;
	}
	public void setDESCR(String dESCR) {
		DESCR = dESCR;
	}
	
	public String getSAL_CHRG_CD() {
		return SAL_CHRG_CD;
	}
	public void setSAL_CHRG_CD(String sAL_CHRG_CD) {
		SAL_CHRG_CD = sAL_CHRG_CD;
	}
	
	public String getSAL_CHRG_NM() {
		return SAL_CHRG_NM;
	}
	public void setSAL_CHRG_NM(String sAL_CHRG_NM) {
		SAL_CHRG_NM = sAL_CHRG_NM;
	}
}
