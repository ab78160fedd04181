/*
 * Holds header-level values in private fields with plain getters and setters and no checks, so
 * text fields stay null until set.
 */
package com.ixtetec.mobile.dionysos.oms.entity.ret;

public class Entity_RetHeader {
	private String SAL_CHRG_CD,DT,CUST_CD,CUST_NM;
	private String DESCR;
	/**
	 * TOT_AMT is an int that starts at 0 and is never computed here; callers must set it.
	 */
	private int TOT_AMT;
	
	public String getSAL_CHRG_CD() {
		return SAL_CHRG_CD;
	}
	public void setSAL_CHRG_CD(String SAL_CHRG_CD) {
		this.SAL_CHRG_CD = SAL_CHRG_CD;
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

	public int getTOT_AMT() {
		return TOT_AMT;
	}
	public void setTOT_AMT(int tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}
	
	public String getDESCR() {
		return DESCR;
	}
	public void setDESCR(String dESCR) {
		DESCR = dESCR;
	}
	
}
