/*
 * Holds thirty-two String fields, assigned together by the thirty-two-argument constructor or one
 * by one through setters, and returned unchanged by getters. Counts, amounts, fees, date and time
 * are all kept as text, so any arithmetic, comparison or formatting is left to the caller. No
 * field has a default, so each is null after the no-argument constructor until a setter runs. The
 * class has no logic tying the totals to their parts.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankResp4400 {


	/**
	 * The first twelve fields reuse names found in the other response classes but in another
	 * order: TERM_SN follows TERM_KEY and REPLY_CD is absent. Mapping code written by position for
	 * one class cannot be reused here.
	 */
	private	String	SYSTEM_ID	             ;     
	private	String	ERR_CD	            ;     
	private	String	ERR_MSG	            ;     
	private	String	TELEX_FG	        ;     
	private	String	JOB_FG	            ;     
	private	String	TERM_ID	            ;     
	private	String	BANK_ERR_CD	        ;     
	private	String	BANK_PROC_NO	    ;     
	/**
	 * DATE and TIME are separate Strings that are never parsed. Combining them into a timestamp,
	 * or rejecting bad text, is up to whoever reads them.
	 */
	private	String	DATE	            ;     
	private	String	TIME	            ;     
	private	String	TERM_KEY	        ;     
	private	String	TERM_SN	            ;     
	private	String	DEP_BIZ_NO	        ;     
	/**
	 * Each channel (CARD, CANCEL, CRDT, CASH) has a count and an amount stored as Strings, and
	 * nothing checks them against TOT_CNT or TOT_AMT. For example, CARD_CNT "2", CASH_CNT "1" and
	 * CRDT_CNT "0" are kept alongside a TOT_CNT of "5" without complaint.
	 */
	private	String	TOT_AMT	            ;     
	private	String	CARD_CNT	        ;     
	private	String	CARD_AMT	        ;     
	private	String	TOT_VAT_AMT	        ;     
	private	String	CANCEL_CNT	        ;     
	private	String	CANCEL_AMT	        ;     
	private	String	CRDT_CNT	        ;     
	private	String	CRDT_AMT	        ;     
	private	String	CASH_CNT	        ;     
	private	String	CASH_AMT	        ;     
	private	String	TOT_SUPP_AMT	    ;     
	private	String	TOT_CNT	            ;     
	/**
	 * The total fee and the per-channel fees CARD_FEE, CASH_FEE and CRDT_FEE are stored
	 * separately, and TOT_FEE is never recomputed from them.
	 */
	private	String	TOT_FEE	            ;     
	private	String	TOT_GRNT_AMT	    ;     
	private	String	TOT_RETRV_AMT	    ;     
	/**
	 * TOT_REAL_AMT is held as given and is not derived here from TOT_AMT, TOT_GRNT_AMT or
	 * TOT_RETRV_AMT.
	 */
	private	String	TOT_REAL_AMT	    ;     
	private	String	CARD_FEE	        ;     
	private	String	CASH_FEE	        ;     
	private	String	CRDT_FEE	        ;    
	
	
	
	public Entity_BankResp4400(){
		
	}
	
	/**
	 * Parameters follow the field declaration order exactly. With thirty-two String parameters,
	 * one shifted argument moves every later value into the wrong field without a compile error,
	 * so check the order against this list whenever fields are added or removed.
	 */
	public Entity_BankResp4400( String	SYSTEM_ID	  ,
								String	ERR_CD	      ,
								String	ERR_MSG	      ,
								String	TELEX_FG	  ,
								String	JOB_FG	      ,
								String	TERM_ID	      ,
								String	BANK_ERR_CD	  ,
								String	BANK_PROC_NO  ,
								String	DATE	      ,
						     	String	TIME	      ,
								String	TERM_KEY	  ,
								String	TERM_SN	      ,
								String	DEP_BIZ_NO	  ,
								String	TOT_AMT	      ,
								String	CARD_CNT	  ,
								String	CARD_AMT	  ,
								String	TOT_VAT_AMT	  ,
								String	CANCEL_CNT	  ,
								String	CANCEL_AMT	  ,
								String	CRDT_CNT	  ,
								String	CRDT_AMT	  ,
								String	CASH_CNT	  ,
								String	CASH_AMT	  ,
								String	TOT_SUPP_AMT  ,
								String	TOT_CNT	      ,
								String	TOT_FEE	      ,
								String	TOT_GRNT_AMT  ,
								String	TOT_RETRV_AMT ,
								String	TOT_REAL_AMT  ,
								String	CARD_FEE	  ,
								String	CASH_FEE	  ,
								String	CRDT_FEE	 
								){
		
		// Each argument reference is copied in turn with no null check or trimming, so a null
		// passed here reads back as null.
		this.SYSTEM_ID	       =SYSTEM_ID	      ;     
		this.ERR_CD	           =ERR_CD	          ;     
		this.ERR_MSG	       =ERR_MSG	      ;     
		this.TELEX_FG	       =TELEX_FG	      ;     
		this.JOB_FG	           =JOB_FG	          ;     
		this.TERM_ID	       =TERM_ID	      ;     
		this.BANK_ERR_CD	   =BANK_ERR_CD	  ;     
		this.BANK_PROC_NO	   =BANK_PROC_NO	  ;     
		this.DATE	           =DATE	          ;     
		this.TIME	           =TIME	          ;     
		this.TERM_KEY	       =TERM_KEY	      ;     
		this.TERM_SN	       =TERM_SN	      ;     
		this.DEP_BIZ_NO	       =DEP_BIZ_NO	      ;     
		this.TOT_AMT	       =TOT_AMT	      ;     
		this.CARD_CNT	       =CARD_CNT	      ;     
		this.CARD_AMT	       =CARD_AMT	      ;     
		this.TOT_VAT_AMT	   =TOT_VAT_AMT	  ;     
		this.CANCEL_CNT	       =CANCEL_CNT	      ;     
		this.CANCEL_AMT	       =CANCEL_AMT	      ;     
		this.CRDT_CNT	       =CRDT_CNT	      ;     
		this.CRDT_AMT	       =CRDT_AMT	      ;     
		this.CASH_CNT	       =CASH_CNT	      ;     
		this.CASH_AMT	       =CASH_AMT	      ;     
		this.TOT_SUPP_AMT	   =TOT_SUPP_AMT	  ;     
		this.TOT_CNT	       =TOT_CNT	      ;     
		this.TOT_FEE	       =TOT_FEE	      ;     
		this.TOT_GRNT_AMT	   =TOT_GRNT_AMT	  ;     
		this.TOT_RETRV_AMT	   =TOT_RETRV_AMT	  ;     
		this.TOT_REAL_AMT	   =TOT_REAL_AMT	  ;     
		this.CARD_FEE	       =CARD_FEE	      ;     
		this.CASH_FEE	       =CASH_FEE	      ;     
		this.CRDT_FEE	       =CRDT_FEE	      ;       
		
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

    public String getBANK_ERR_CD() {
        return BANK_ERR_CD;
    }

    public void setBANK_ERR_CD(String bANK_ERR_CD) {
        BANK_ERR_CD = bANK_ERR_CD;
    }

    public String getBANK_PROC_NO() {
        return BANK_PROC_NO;
    }

    public void setBANK_PROC_NO(String bANK_PROC_NO) {
        BANK_PROC_NO = bANK_PROC_NO;
    }

    /**
     * Returns the date text exactly as set, in whatever format the producer used.
     */
    public String getDATE() {
        return DATE;
    }

    public void setDATE(String dATE) {
        DATE = dATE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String tIME) {
        TIME = tIME;
    }

    public String getTERM_KEY() {
        return TERM_KEY;
    }

    public void setTERM_KEY(String tERM_KEY) {
        TERM_KEY = tERM_KEY;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String tERM_SN) {
        TERM_SN = tERM_SN;
    }

    public String getDEP_BIZ_NO() {
        return DEP_BIZ_NO;
    }

    public void setDEP_BIZ_NO(String dEP_BIZ_NO) {
        DEP_BIZ_NO = dEP_BIZ_NO;
    }

    /**
     * Returns the stored text as is. A caller needing a number must parse it and handle null or
     * non-numeric text itself, since values such as "1,000" or "" come back unchanged.
     */
    public String getTOT_AMT() {
        return TOT_AMT;
    }

    public void setTOT_AMT(String tOT_AMT) {
        TOT_AMT = tOT_AMT;
    }

    public String getCARD_CNT() {
        return CARD_CNT;
    }

    public void setCARD_CNT(String cARD_CNT) {
        CARD_CNT = cARD_CNT;
    }

    public String getCARD_AMT() {
        return CARD_AMT;
    }

    public void setCARD_AMT(String cARD_AMT) {
        CARD_AMT = cARD_AMT;
    }

    public String getTOT_VAT_AMT() {
        return TOT_VAT_AMT;
    }

    public void setTOT_VAT_AMT(String tOT_VAT_AMT) {
        TOT_VAT_AMT = tOT_VAT_AMT;
    }

    public String getCANCEL_CNT() {
        return CANCEL_CNT;
    }

    public void setCANCEL_CNT(String cANCEL_CNT) {
        CANCEL_CNT = cANCEL_CNT;
    }

    public String getCANCEL_AMT() {
        return CANCEL_AMT;
    }

    public void setCANCEL_AMT(String cANCEL_AMT) {
        CANCEL_AMT = cANCEL_AMT;
    }

    public String getCRDT_CNT() {
        return CRDT_CNT;
    }

    public void setCRDT_CNT(String cRDT_CNT) {
        CRDT_CNT = cRDT_CNT;
    }

    public String getCRDT_AMT() {
        return CRDT_AMT;
    }

    public void setCRDT_AMT(String cRDT_AMT) {
        CRDT_AMT = cRDT_AMT;
    }

    public String getCASH_CNT() {
        return CASH_CNT;
    }

    public void setCASH_CNT(String cASH_CNT) {
        CASH_CNT = cASH_CNT;
    }

    public String getCASH_AMT() {
        return CASH_AMT;
    }

    public void setCASH_AMT(String cASH_AMT) {
        CASH_AMT = cASH_AMT;
    }

    /**
     * TOT_SUPP_AMT and TOT_VAT_AMT are independent, and setting one never changes the other or
     * TOT_AMT.
     */
    public String getTOT_SUPP_AMT() {
        return TOT_SUPP_AMT;
    }

    public void setTOT_SUPP_AMT(String tOT_SUPP_AMT) {
        TOT_SUPP_AMT = tOT_SUPP_AMT;
    }

    public String getTOT_CNT() {
        return TOT_CNT;
    }

    public void setTOT_CNT(String tOT_CNT) {
        TOT_CNT = tOT_CNT;
    }

    /**
     * TOT_FEE keeps whatever was last set; calling setCARD_FEE afterwards leaves it unchanged.
     */
    public String getTOT_FEE() {
        return TOT_FEE;
    }

    public void setTOT_FEE(String tOT_FEE) {
        TOT_FEE = tOT_FEE;
    }

    public String getTOT_GRNT_AMT() {
        return TOT_GRNT_AMT;
    }

    public void setTOT_GRNT_AMT(String tOT_GRNT_AMT) {
        TOT_GRNT_AMT = tOT_GRNT_AMT;
    }

    public String getTOT_RETRV_AMT() {
        return TOT_RETRV_AMT;
    }

    public void setTOT_RETRV_AMT(String tOT_RETRV_AMT) {
        TOT_RETRV_AMT = tOT_RETRV_AMT;
    }

    public String getTOT_REAL_AMT() {
        return TOT_REAL_AMT;
    }

    public void setTOT_REAL_AMT(String tOT_REAL_AMT) {
        TOT_REAL_AMT = tOT_REAL_AMT;
    }

    public String getCARD_FEE() {
        return CARD_FEE;
    }

    public void setCARD_FEE(String cARD_FEE) {
        CARD_FEE = cARD_FEE;
    }

    public String getCASH_FEE() {
        return CASH_FEE;
    }

    public void setCASH_FEE(String cASH_FEE) {
        CASH_FEE = cASH_FEE;
    }

    /**
     * Setters only overwrite, so setting any field to null clears it and a later getter returns
     * null.
     */
    public String getCRDT_FEE() {
        return CRDT_FEE;
    }

    public void setCRDT_FEE(String cRDT_FEE) {
        CRDT_FEE = cRDT_FEE;
    }



    
}
