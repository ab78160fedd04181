/*
 * Holds one search-result row in private fields with plain getters and setters and no logic, so
 * text fields stay null until set.
 */
package com.ixtetec.mobile.dionysos.oms.entity.ret;

public class Entity_RetSearch {
	/**
	 * EDITABLE is stored as free text, not a boolean, so any string set here comes back unchanged.
	 */
	private String EDITABLE,NODE_CODE,DT,CUST_CD,CUST_NM,SAL_CHRG_CD,SAL_CHRG_NM;
	private String LEND_ITM_NM;
	/**
	 * ITM_COUNT is an int that defaults to 0, so an unset count reads the same as an empty result.
	 */
	private int ITM_COUNT;
	/**
	 * COMMIT_YN is free text set independently of EDITABLE; nothing here ties the two together.
	 */
	private String COMMIT_YN;
	
	public String getEDITABLE() {
		return EDITABLE;
	}
	public void setEDITABLE(String eDITABLE) {
		EDITABLE = eDITABLE;
	}
	
	public String getNODE_CODE() {
		return NODE_CODE;
	}
	public void setNODE_CODE(String NODE_CODE) {
		this.NODE_CODE = NODE_CODE;
	}
	
	public String getDT() {
		return DT;
	}
	public void setDT(String DT) {
		this.DT = DT;
	}
	
	public String getCUST_CD() {
		return CUST_CD;
	}
	public void setCUST_CD(String CUST_CD) {
		this.CUST_CD = CUST_CD;
	}
	
	public String getCUST_NM() {
		return CUST_NM;
	}
	public void setCUST_NM(String CUST_NM) {
		this.CUST_NM = CUST_NM;
	}
	
	public String getSAL_CHRG_CD() {
		return SAL_CHRG_CD;
	}
	public void setSAL_CHRG_CD(String SAL_CHRG_CD) {
		this.SAL_CHRG_CD = SAL_CHRG_CD;
	}
	
	public String getSAL_CHRG_NM() {
		return SAL_CHRG_NM;
	}
	public void setSAL_CHRG_NM(String SAL_CHRG_NM) {
		this.SAL_CHRG_NM = SAL_CHRG_NM;
	}
	
	public String getLEND_ITM_NM() {
		return LEND_ITM_NM;
	}
	public void setLEND_ITM_NM(String LEND_ITM_NM) {
		this.LEND_ITM_NM = LEND_ITM_NM;
	}
	
	public int getITM_COUNT() {
		return ITM_COUNT;
	}
	public void setITM_COUNT(int ITM_COUNT) {
		this.ITM_COUNT = ITM_COUNT;
	}
	
	public String getCOMMIT_YN() {
		return COMMIT_YN;
	}
	public void setCOMMIT_YN(String cOMMIT_YN) {
		COMMIT_YN = cOMMIT_YN;
	}
}
