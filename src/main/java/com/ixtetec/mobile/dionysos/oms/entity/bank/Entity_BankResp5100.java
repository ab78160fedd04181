/*
 * Holds twelve String fields and two long amounts, set through the fourteen-argument constructor
 * or setters and read back through getters. The two amounts are primitives, so they default to 0
 * rather than null and cannot represent a missing value, while the String fields start as null.
 * SIGN is stored apart from the amounts, and nothing in the class applies it to them.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankResp5100 {

	private	String	    SYSTEM_ID	      ;     
	private	String	    ERR_CD	          ;     
	private	String	    ERR_MSG	          ;     
	private	String	    TERM_SN	          ;     
	private	String	    TELEX_FG	      ;     
	private	String	    JOB_FG	          ;     
	private	String	    TERM_ID	          ;     
	private	String	    REPLY_CD	      ;     
	private	String	    BANK_ERR_CD	      ;     
	/**
	 * SIGN is never combined with BAL_AMT or NT_BAL_AMT here. After setSIGN with any text and
	 * setBAL_AMT(1500), getBAL_AMT still returns 1500, so any sign handling belongs to the caller.
	 */
	private	String	    SIGN	          ;     
	/**
	 * As primitive longs these hold values from about -9.2e18 to 9.2e18 and start at 0. A holder
	 * built with the no-argument constructor therefore reports a balance of 0, which looks the
	 * same as a real zero balance.
	 */
	private	long	    BAL_AMT	     	  ;     
	private	long	    NT_BAL_AMT	      ;     
	private	String	    BANK_PROC_NO	  ;     
	/**
	 * IC_DATA also appears in Entity_BankReq2100 and Entity_BankReq5100; this class only stores it
	 * and never reads or compares it.
	 */
	private	String	    IC_DATA	          ;    
	
	
	public Entity_BankResp5100(){
		
	}
	
	/**
	 * BAL_AMT and NT_BAL_AMT are the only non-String parameters, so passing them in the wrong
	 * order relative to each other still compiles, and the Strings around them carry the same
	 * risk.
	 */
	public Entity_BankResp5100(	String	    SYSTEM_ID	      ,
								String	    ERR_CD	          ,
								String	    ERR_MSG	          ,
								String	    TERM_SN	          ,
								String	    TELEX_FG	      ,
								String	    JOB_FG	          ,
								String	    TERM_ID	          ,
								String	    REPLY_CD	      ,
								String	    BANK_ERR_CD	      ,
								String	    SIGN	          ,
								long	    BAL_AMT	          ,
								long	    NT_BAL_AMT	      ,
								String	    BANK_PROC_NO	  ,
								String	    IC_DATA	          	 
								){
		
		this.SYSTEM_ID	         =SYSTEM_ID	       ;     
		this.ERR_CD	             =ERR_CD	       ;     
		this.ERR_MSG	         =ERR_MSG	       ;     
		this.TERM_SN	         =TERM_SN	       ;     
		this.TELEX_FG	         =TELEX_FG	       ;     
		this.JOB_FG	             =JOB_FG	       ;     
		this.TERM_ID	         =TERM_ID	       ;     
		this.REPLY_CD	         =REPLY_CD	       ;     
		this.BANK_ERR_CD	     =BANK_ERR_CD      ;     
		this.SIGN	             =SIGN	           ;     
		this.BAL_AMT	         =BAL_AMT	       ;     
		this.NT_BAL_AMT	         =NT_BAL_AMT	   ;     
		this.BANK_PROC_NO	     =BANK_PROC_NO     ;     
		this.IC_DATA	         =IC_DATA	         ;    
		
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

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String sIGN) {
        SIGN = sIGN;
    }

    /**
     * Returns the stored long directly. Unlike the text amount fields of the other classes, there
     * is no String form here.
     */
    public long getBAL_AMT() {
        return BAL_AMT;
    }

    public void setBAL_AMT(long bAL_AMT) {
        BAL_AMT = bAL_AMT;
    }

    public long getNT_BAL_AMT() {
        return NT_BAL_AMT;
    }

    public void setNT_BAL_AMT(long nT_BAL_AMT) {
        NT_BAL_AMT = nT_BAL_AMT;
    }

    public String getBANK_PROC_NO() {
        return BANK_PROC_NO;
    }

    public void setBANK_PROC_NO(String bANK_PROC_NO) {
        BANK_PROC_NO = bANK_PROC_NO;
    }

    public String getIC_DATA() {
        return IC_DATA;
    }

    public void setIC_DATA(String iC_DATA) {
        IC_DATA = iC_DATA;
    }

		
}
