/*
 * Holds six String fields, set together through the six-argument constructor or one at a time
 * through the setters, and returns them unchanged through the getters. No field has a default, so
 * each is null until assigned.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankReq5100 {

	/**
	 * None of these values is validated or trimmed, so an empty or null value is stored and
	 * returned as is.
	 */
	private	String	MS_DATA	         ;
	private	String	TERM_KEY	     ;
	private	String	PWD	             ;
	private	String	DEP_BANK_CD	     ;
	private	String	DEP_ACC_NOl	     ;
	private	String	IC_DATA	         ;
	
	
	public Entity_BankReq5100(){
		
	}
	
	/**
	 * Parameters follow the field declaration order. All are Strings, so a swapped pair still
	 * compiles and is stored in the wrong fields.
	 */
	public Entity_BankReq5100(	String	MS_DATA,
								String	TERM_KEY,
								String	PWD,
								String	DEP_BANK_CD,
								String	DEP_ACC_NOl,
                                String	IC_DATA         
								){
		
		this.MS_DATA	       =	MS_DATA	   ;     
		this.TERM_KEY	       =	TERM_KEY	   ;     
		this.PWD	           =	PWD	       ;     
		this.DEP_BANK_CD	   =	DEP_BANK_CD	   ;     
		this.DEP_ACC_NOl	       =	DEP_ACC_NOl	   ;     
		this.IC_DATA	   	   =	IC_DATA	   ;     
		
	}


    public String getMS_DATA() {
        return MS_DATA;
    }

    public void setMS_DATA(String mS_DATA) {
        MS_DATA = mS_DATA;
    }

    public String getTERM_KEY() {
        return TERM_KEY;
    }

    public void setTERM_KEY(String tERM_KEY) {
        TERM_KEY = tERM_KEY;
    }

    public String getPWD() {
        return PWD;
    }

    public void setPWD(String pWD) {
        PWD = pWD;
    }

    public String getDEP_BANK_CD() {
        return DEP_BANK_CD;
    }

    public void setDEP_BANK_CD(String dEP_BANK_CD) {
        DEP_BANK_CD = dEP_BANK_CD;
    }

    public String getDEP_ACC_NOl() {
        return DEP_ACC_NOl;
    }

    public void setDEP_ACC_NOl(String dEP_ACC_NOl) {
        DEP_ACC_NOl = dEP_ACC_NOl;
    }

    public String getIC_DATA() {
        return IC_DATA;
    }

    public void setIC_DATA(String iC_DATA) {
        IC_DATA = iC_DATA;
    }

}
