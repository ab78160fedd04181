/*
 * Holds ten String fields, filled by the ten-argument constructor or by setters and read back by
 * getters without any parsing or checking. Every field is null after the no-argument constructor.
 * The error and reply code fields are plain values, and nothing in this class decides from them
 * whether an exchange succeeded.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankResp4300 {

	/**
	 * Unlike Entity_BankResp4400 and Entity_BankResp4500, this class has CERT_DT but no TERM_ID,
	 * and it shares no base type with them. Code that reads SYSTEM_ID or ERR_CD from several
	 * response classes must therefore handle each type separately.
	 */
	private	String	SYSTEM_ID	         ;
	private	String	ERR_CD	             ;
	private	String	ERR_MSG	             ;
	private	String	TERM_SN	             ;
	private	String	TELEX_FG	         ;
	private	String	JOB_FG	             ;
	private	String	REPLY_CD	         ;
	private	String	BANK_ERR_CD	         ;
	private	String	TERM_KEY	         ;
	/**
	 * CERT_DT is kept as a String, so no date format is enforced and whatever text is set is
	 * returned.
	 */
	private	String	CERT_DT	         ;
	
	
	public Entity_BankResp4300(){
		
	}
	
	/**
	 * Arguments are assigned in the same order as the fields are declared. All ten are Strings, so
	 * that order is the only guard against mixing them up.
	 */
	public Entity_BankResp4300(	String	SYSTEM_ID,
								String	ERR_CD,
								String	ERR_MSG,
								String	TERM_SN,
								String	TELEX_FG,
                                String	JOB_FG         ,
                                String	REPLY_CD       ,
                                String	BANK_ERR_CD    ,
                                String	TERM_KEY       ,
                                String	CERT_DT 
								){
		
		this.SYSTEM_ID	   =	SYSTEM_ID	   ;     
		this.ERR_CD	       =	ERR_CD	   ;     
		this.ERR_MSG	   =	ERR_MSG	   ;     
		this.TERM_SN	   =	TERM_SN	   ;     
		this.TELEX_FG	   =	TELEX_FG	   ;     
		this.JOB_FG	   	   =	JOB_FG	   ;     
		this.REPLY_CD	   =	REPLY_CD	   ; 
		this.BANK_ERR_CD   =	BANK_ERR_CD   ; 
		this.TERM_KEY	   =	TERM_KEY	   ; 
		this.CERT_DT	   =	CERT_DT	   ;    
		
}

    public String getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    public void setSYSTEM_ID(String sYSTEM_ID) {
        SYSTEM_ID = sYSTEM_ID;
    }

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

    public String getTERM_KEY() {
        return TERM_KEY;
    }

    public void setTERM_KEY(String tERM_KEY) {
        TERM_KEY = tERM_KEY;
    }

    public String getCERT_DT() {
        return CERT_DT;
    }

    public void setCERT_DT(String cERT_DT) {
        CERT_DT = cERT_DT;
    }

    
}
