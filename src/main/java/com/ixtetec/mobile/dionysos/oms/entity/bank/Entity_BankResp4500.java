/*
 * Holds twenty String fields that combine reply and error values with descriptive and account
 * fields. They are filled by the twenty-argument constructor or by setters and read back through
 * getters. Nothing is parsed or validated, and every field is null until assigned. The first nine
 * fields match the first nine of Entity_BankResp5100 name for name and in the same order, though
 * the two classes share no base type.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankResp4500 {

	private	String	SYSTEM_ID	     ;
	private	String	ERR_CD	         ;
	private	String	ERR_MSG	         ;
	private	String	TERM_SN	         ;
	private	String	TELEX_FG	     ;
	private	String	JOB_FG	         ;
	private	String	TERM_ID	         ;
	private	String	REPLY_CD	     ;
	private	String	BANK_ERR_CD	     ;
	/**
	 * BIZ_NO through SOC_FG are free text, so values such as POST_NO or TEL_NO keep any leading
	 * zeros or separators exactly as supplied, because no numeric conversion happens.
	 */
	private	String	BIZ_NO	         ;
	private	String	MX_ID	         ;
	private	String	MX_NM	         ;
	private	String	REPR_NM	         ;
	private	String	ADDR	         ;
	private	String	POST_NO	         ;
	private	String	TEL_NO	         ;
	private	String	BANK_CD	         ;
	private	String	ACC_NO	         ;
	/**
	 * CREDIT_YN is a String rather than a boolean, so any text, or null, is stored and returned
	 * unchanged. A caller testing it must compare strings and handle null itself.
	 */
	private	String	CREDIT_YN	     ;
	private	String	SOC_FG	         ;
	

	
	
	public Entity_BankResp4500(){
		
	}
	
	/**
	 * Takes twenty String parameters in field declaration order. A swapped ADDR and REPR_NM, for
	 * example, compiles and is stored in the wrong fields, so the order must match this list.
	 */
	public Entity_BankResp4500(	String	SYSTEM_ID	,
								String	ERR_CD	,
								String	ERR_MSG	,
								String	TERM_SN	,
								String	TELEX_FG	,
								String	JOB_FG	,
								String	TERM_ID	,
								String	REPLY_CD	,
								String	BANK_ERR_CD	,
								String	BIZ_NO	,
								String	MX_ID	,
								String	MX_NM	,
								String	REPR_NM	,
								String	ADDR	,
								String	POST_NO	,
								String	TEL_NO	,
								String	BANK_CD	,
								String	ACC_NO	,
								String	CREDIT_YN	,
								String	SOC_FG 
								){
		
		// Each argument is assigned straight to its field with no null check, so passing null for
		// ERR_CD leaves getERR_CD returning null.
		this.SYSTEM_ID	       =	SYSTEM_ID	   ;     
		this.ERR_CD	           =	ERR_CD	   ;     
		this.ERR_MSG	           =	ERR_MSG	   ;     
		this.TERM_SN	           =	TERM_SN	   ;     
		this.TELEX_FG	           =	TELEX_FG	   ;     
		this.JOB_FG	           =	JOB_FG	   ;     
		this.TERM_ID	           =	TERM_ID	   ;     
		this.REPLY_CD	           =	REPLY_CD	   ;     
		this.BANK_ERR_CD	       =	BANK_ERR_CD	   ;     
		this.BIZ_NO	           =	BIZ_NO	   ;     
		this.MX_ID	           =	MX_ID	    ;    
		this.MX_NM	           =	MX_NM	   ;     
		this.REPR_NM	           =	REPR_NM	   ;     
		this.ADDR	           =	ADDR	   ;     
		this.POST_NO	       =	POST_NO   ;
		this.TEL_NO	           =	TEL_NO     ;     
		this.BANK_CD	           =	BANK_CD     ;    
		this.ACC_NO	           =	ACC_NO      ;
		this.CREDIT_YN	           =	CREDIT_YN	   ;     
		this.SOC_FG	           =	SOC_FG	   ;     
		
	}

    public String getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    public void setSYSTEM_ID(String sYSTEM_ID) {
        SYSTEM_ID = sYSTEM_ID;
    }

    /**
     * ERR_CD, REPLY_CD and BANK_ERR_CD are kept side by side and never combined or interpreted
     * here. A caller deciding an outcome must read whichever one it needs.
     */
    public String getERR_CD() {
        return ERR_CD;
    }

    public void setERR_CD(String eRR_CD) {
        ERR_CD = eRR_CD;
    }

    public String getERR_MSG() {
        return ERR_MSG;
    }

    public void setERR_MSG(String eRR_MSG) {
        ERR_MSG = eRR_MSG;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String tERM_SN) {
        TERM_SN = tERM_SN;
    }

    public String getTELEX_FG() {
        return TELEX_FG;
    }

    public void setTELEX_FG(String tELEX_FG) {
        TELEX_FG = tELEX_FG;
    }

    public String getJOB_FG() {
        return JOB_FG;
    }

    public void setJOB_FG(String jOB_FG) {
        JOB_FG = jOB_FG;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String tERM_ID) {
        TERM_ID = tERM_ID;
    }

    public String getREPLY_CD() {
        return REPLY_CD;
    }

    public void setREPLY_CD(String rEPLY_CD) {
        REPLY_CD = rEPLY_CD;
    }

    public String getBANK_ERR_CD() {
        return BANK_ERR_CD;
    }

    public void setBANK_ERR_CD(String bANK_ERR_CD) {
        BANK_ERR_CD = bANK_ERR_CD;
    }

    public String getBIZ_NO() {
        return BIZ_NO;
    }

    public void setBIZ_NO(String bIZ_NO) {
        BIZ_NO = bIZ_NO;
    }

    public String getMX_ID() {
        return MX_ID;
    }

    public void setMX_ID(String mX_ID) {
        MX_ID = mX_ID;
    }

    public String getMX_NM() {
        return MX_NM;
    }

    public void setMX_NM(String mX_NM) {
        MX_NM = mX_NM;
    }

    public String getREPR_NM() {
        return REPR_NM;
    }

    public void setREPR_NM(String rEPR_NM) {
        REPR_NM = rEPR_NM;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String aDDR) {
        ADDR = aDDR;
    }

    public String getPOST_NO() {
        return POST_NO;
    }

    public void setPOST_NO(String pOST_NO) {
        POST_NO = pOST_NO;
    }

    public String getTEL_NO() {
        return TEL_NO;
    }

    public void setTEL_NO(String tEL_NO) {
        TEL_NO = tEL_NO;
    }

    public String getBANK_CD() {
        return BANK_CD;
    }

    public void setBANK_CD(String bANK_CD) {
        BANK_CD = bANK_CD;
    }

    /**
     * ACC_NO and BANK_CD are independent fields, and setting one leaves the other untouched.
     */
    public String getACC_NO() {
        return ACC_NO;
    }

    public void setACC_NO(String aCC_NO) {
        ACC_NO = aCC_NO;
    }

    public String getCREDIT_YN() {
        return CREDIT_YN;
    }

    public void setCREDIT_YN(String cREDIT_YN) {
        CREDIT_YN = cREDIT_YN;
    }

    public String getSOC_FG() {
        return SOC_FG;
    }

    /**
     * As with every setter here, this overwrites the field with no check, so the last call wins.
     */
    public void setSOC_FG(String sOC_FG) {
        SOC_FG = sOC_FG;
    }

	
}
