/*
 * Holds eighteen String fields for one record. They are filled either all at once by the
 * sixteen-argument constructor or one by one through the setters, and read back through the
 * matching getters. Nothing is parsed, checked or derived: amounts, balances and codes are stored
 * and returned exactly as given. Nine amount and balance fields start as the string "0" and the
 * other nine start as null, and which of those defaults survive depends on the constructor used.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

public class Entity_BankReq2100 {

	/**
	 * These fields start as "0", so a holder built with the no-argument constructor returns "0"
	 * rather than null for them. The full constructor replaces seven of them with its arguments,
	 * so passing null there yields null.
	 */
	private	String	PRE_BAL	         ="0";	// 이전잔액
	/**
	 * A_PRE_BAL and B_PRE_BAL are not constructor parameters, so they stay "0" unless their own
	 * setters are called.
	 */
	private	String	A_PRE_BAL	     ="0";	// 이전잔액 
	private	String	B_PRE_BAL	     ="0";	// 이전잔액 
	private	String	SUPP_AMT	     ="0";	// 공급가액               
	private	String	VAT_AMT	         ="0";	// 부가세금액	  		
	private	String	TOT_AMT	         ="0";	// 총 금액		 	  
	private	String	RETRV_AMT	     ="0";	// 반류금액	
	private	String	SUM_AMT	         ="0";	// 합계금액	
	private	String	GRNT_AMT	     ="0";	// 보증금액			


	/**
	 * These fields have no initial value and stay null until the full constructor or a setter
	 * assigns them.
	 */
	private	String	CUST_CD	         ;
	private	String	CUST_NM	         ;
	private	String	NOW_BAL	         ;
    private	String	MS_DATA	         ;
	private	String	TERM_KEY	     ;
	private	String	PWD	             ;
	private	String	PAY_TYP	         ;
	private	String	SOC_ID	         ;
	private	String	IC_DATA	         ;
	
	
	public Entity_BankReq2100(){
		
	}
	
	/**
	 * The parameter order differs from the field declaration order (CUST_CD, CUST_NM, PRE_BAL,
	 * NOW_BAL, MS_DATA, TERM_KEY, PWD, then the amounts). Every parameter is a String, so the
	 * compiler cannot catch two swapped arguments, and callers must follow this list exactly.
	 */
	public Entity_BankReq2100(	String	CUST_CD,
								String	CUST_NM,
								String	PRE_BAL,
								String	NOW_BAL,
								String	MS_DATA,
								String	TERM_KEY,
								String	PWD,
								String	SUPP_AMT,
								String	VAT_AMT,
								String	TOT_AMT,
								String	RETRV_AMT,
								String	SUM_AMT,
								String	GRNT_AMT,
								String	PAY_TYP,
								String	SOC_ID,
								String	IC_DATA
								){
		
		this.CUST_CD	       =	CUST_CD	   ;     
		this.CUST_NM	       =	CUST_NM	   ;     
		this.PRE_BAL	       =	PRE_BAL	   ;     
		this.NOW_BAL	       =	NOW_BAL	   ;     
		this.MS_DATA	       =	MS_DATA	   ;     
		this.TERM_KEY	       =	TERM_KEY   ;     
		this.PWD	           =	PWD	       ;     
		this.SUPP_AMT	       =	SUPP_AMT   ;     
	    this.VAT_AMT	       =	VAT_AMT	   ;     
	    this.TOT_AMT        	=	TOT_AMT	   ;	
	    this.RETRV_AMT	       =	RETRV_AMT  ;     
	    this.SUM_AMT	       =	SUM_AMT	   ;     
	    this.GRNT_AMT	       =	GRNT_AMT   ;     
	    
		this.PAY_TYP	       =	PAY_TYP	   ;     
		this.SOC_ID	           =	SOC_ID	   ;     
		this.IC_DATA	       =	IC_DATA    ;     
		
	}
	
	
	/**
	 * SUM_AMT is stored on its own: nothing here adds SUPP_AMT and VAT_AMT, or keeps SUM_AMT in
	 * step with TOT_AMT.
	 */
	public String getSUM_AMT() {
		return SUM_AMT;
	}

	public void setSUM_AMT(String sUM_AMT) {
		SUM_AMT = sUM_AMT;
	}

	public String getPRE_BAL() {
		return PRE_BAL;
	}

	public void setPRE_BAL(String pRE_BAL) {
		PRE_BAL = pRE_BAL;
	}

	public String getNOW_BAL() {
		return NOW_BAL;
	}

	public void setNOW_BAL(String nOW_BAL) {
		NOW_BAL = nOW_BAL;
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

	public String getSUPP_AMT() {
		return SUPP_AMT;
	}

	public void setSUPP_AMT(String sUPP_AMT) {
		SUPP_AMT = sUPP_AMT;
	}

	public String getVAT_AMT() {
		return VAT_AMT;
	}

	public void setVAT_AMT(String vAT_AMT) {
		VAT_AMT = vAT_AMT;
	}

	public String getTOT_AMT() {
		return TOT_AMT;
	}

	public void setTOT_AMT(String tOT_AMT) {
		TOT_AMT = tOT_AMT;
	}

	public String getRETRV_AMT() {
		return RETRV_AMT;
	}

	public void setRETRV_AMT(String rETRV_AMT) {
		RETRV_AMT = rETRV_AMT;
	}

	public String getGRNT_AMT() {
		return GRNT_AMT;
	}

	public void setGRNT_AMT(String gRNT_AMT) {
		GRNT_AMT = gRNT_AMT;
	}

	public String getPAY_TYP() {
		return PAY_TYP;
	}

	public void setPAY_TYP(String pAY_TYP) {
		PAY_TYP = pAY_TYP;
	}

	public String getSOC_ID() {
		return SOC_ID;
	}

	public void setSOC_ID(String sOC_ID) {
		SOC_ID = sOC_ID;
	}

	public String getIC_DATA() {
		return IC_DATA;
	}

	public void setIC_DATA(String iC_DATA) {
		IC_DATA = iC_DATA;
	}

	public String getA_PRE_BAL() {
		return A_PRE_BAL;
	}

	public void setA_PRE_BAL(String a_PRE_BAL) {
		A_PRE_BAL = a_PRE_BAL;
	}

	public String getB_PRE_BAL() {
		return B_PRE_BAL;
	}

	public void setB_PRE_BAL(String b_PRE_BAL) {
		B_PRE_BAL = b_PRE_BAL;
	}

}
