/*
 * Holds one set of response values as plain mutable fields: twenty-seven String fields and five
 * long amounts, each with a matching getter and setter. An instance is filled either all at once
 * through the positional constructor, or step by step through the no-arg constructor and the
 * setters. No method reads or derives one field from another, so setters can be called in any
 * order. Getters return the stored value unchanged, so an unset String reads back as null and an
 * unset long reads back as 0.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

/**
 * No equals, hashCode or toString is defined, so two instances holding the same values are still
 * unequal under equals, and printing one shows only the default identity string.
 */
public class Entity_BankResp5400 {
    /**
     * Every String field starts as null and stays null until it is assigned; nothing here trims,
     * pads or checks length or format.
     */
    private String SYSTEM_ID;
    private String ERR_CD;
    private String ERR_MSG;
    private String TERM_SN;
    private String TELEX_FG;
    private String JOB_FG;
    private String TERM_ID;
    private String BANK_ERR_CD;
    private String BANK_PROC_NO;
    private String TERM_KEY;
    private String DATE;
    private String TIME;
    private String ORG_ORDER_NO;
    private String TERM_COUNT;
    private String ORG_JOB_FG;
    private String WR_BANK_NO;
    private String WR_BANK_NM;
    private String WR_ACC_NO;
    private String DEP_BANK_CD;
    private String DEP_BANK_NM;
    private String DEP_ACC_NO;
    /**
     * Amounts are held as long rather than String, so text must be parsed before it reaches the
     * setter or constructor, and a missing amount cannot be told apart from a real 0 once stored.
     */
    private long TOT_AMT;
    private long CS_FEE;
    private String TR_STAT;
    /**
     * BANK_ERR_CD2 is a separate field from BANK_ERR_CD; setting one never changes the other.
     */
    private String BANK_ERR_CD2;
    private String ORG_DATE;
    private String ORG_TIME;
    private String DEP_NM;
    private String WR_NM;
    private long MX_FEE;
    private long SUPP_AMT;
    private long VAT_AMT;

    /**
     * Leaves every String null and every long 0, ready to be filled through the setters.
     */
    public Entity_BankResp5400() {
    }

    /**
     * Parameters are positional and most are Strings, so swapping two of them still compiles.
     * Callers must pass them in the exact order of the field declarations, for example TERM_ID
     * seventh and BANK_ERR_CD eighth. The five longs sit at positions 22, 23, 30, 31 and 32.
     */
    public Entity_BankResp5400(String SYSTEM_ID, String ERR_CD, String ERR_MSG, String TERM_SN, String TELEX_FG, String JOB_FG, String TERM_ID, String BANK_ERR_CD, String BANK_PROC_NO, String TERM_KEY, String DATE, String TIME, String ORG_ORDER_NO, String TERM_COUNT, String ORG_JOB_FG, String WR_BANK_NO, String WR_BANK_NM, String WR_ACC_NO, String DEP_BANK_CD, String DEP_BANK_NM, String DEP_ACC_NO, long TOT_AMT, long CS_FEE, String TR_STAT, String BANK_ERR_CD2, String ORG_DATE, String ORG_TIME, String DEP_NM, String WR_NM, long MX_FEE, long SUPP_AMT, long VAT_AMT) {
        // Each argument is stored as given, without checks, so a null argument stays null in the
        // field.
        this.SYSTEM_ID = SYSTEM_ID;
        this.ERR_CD = ERR_CD;
        this.ERR_MSG = ERR_MSG;
        this.TERM_SN = TERM_SN;
        this.TELEX_FG = TELEX_FG;
        this.JOB_FG = JOB_FG;
        this.TERM_ID = TERM_ID;
        this.BANK_ERR_CD = BANK_ERR_CD;
        this.BANK_PROC_NO = BANK_PROC_NO;
        this.TERM_KEY = TERM_KEY;
        this.DATE = DATE;
        this.TIME = TIME;
        this.ORG_ORDER_NO = ORG_ORDER_NO;
        this.TERM_COUNT = TERM_COUNT;
        this.ORG_JOB_FG = ORG_JOB_FG;
        this.WR_BANK_NO = WR_BANK_NO;
        this.WR_BANK_NM = WR_BANK_NM;
        this.WR_ACC_NO = WR_ACC_NO;
        this.DEP_BANK_CD = DEP_BANK_CD;
        this.DEP_BANK_NM = DEP_BANK_NM;
        this.DEP_ACC_NO = DEP_ACC_NO;
        this.TOT_AMT = TOT_AMT;
        this.CS_FEE = CS_FEE;
        this.TR_STAT = TR_STAT;
        this.BANK_ERR_CD2 = BANK_ERR_CD2;
        this.ORG_DATE = ORG_DATE;
        this.ORG_TIME = ORG_TIME;
        this.DEP_NM = DEP_NM;
        this.WR_NM = WR_NM;
        this.MX_FEE = MX_FEE;
        this.SUPP_AMT = SUPP_AMT;
        this.VAT_AMT = VAT_AMT;
    }

    /**
     * Returns null when SYSTEM_ID was never set. Unlike the getters of the credit entities, these
     * getters apply no empty-string fallback, so callers must check for null.
     */
    public String getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    public void setSYSTEM_ID(String SYSTEM_ID) {
        this.SYSTEM_ID = SYSTEM_ID;
    }

    public String getERR_CD() {
        return ERR_CD;
    }

    public void setERR_CD(String ERR_CD) {
        this.ERR_CD = ERR_CD;
    }

    public String getERR_MSG() {
        return ERR_MSG;
    }

    public void setERR_MSG(String ERR_MSG) {
        this.ERR_MSG = ERR_MSG;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String TERM_SN) {
        this.TERM_SN = TERM_SN;
    }

    public String getTELEX_FG() {
        return TELEX_FG;
    }

    public void setTELEX_FG(String TELEX_FG) {
        this.TELEX_FG = TELEX_FG;
    }

    public String getJOB_FG() {
        return JOB_FG;
    }

    public void setJOB_FG(String JOB_FG) {
        this.JOB_FG = JOB_FG;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String TERM_ID) {
        this.TERM_ID = TERM_ID;
    }

    public String getBANK_ERR_CD() {
        return BANK_ERR_CD;
    }

    public void setBANK_ERR_CD(String BANK_ERR_CD) {
        this.BANK_ERR_CD = BANK_ERR_CD;
    }

    public String getBANK_PROC_NO() {
        return BANK_PROC_NO;
    }

    public void setBANK_PROC_NO(String BANK_PROC_NO) {
        this.BANK_PROC_NO = BANK_PROC_NO;
    }

    public String getTERM_KEY() {
        return TERM_KEY;
    }

    public void setTERM_KEY(String TERM_KEY) {
        this.TERM_KEY = TERM_KEY;
    }

    /**
     * DATE and TIME are kept as separate Strings with no enforced format, so combining or
     * comparing them is up to the caller.
     */
    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    /**
     * The ORG_-prefixed values are independent fields; the class does not link them to DATE, TIME
     * or JOB_FG.
     */
    public String getORG_ORDER_NO() {
        return ORG_ORDER_NO;
    }

    public void setORG_ORDER_NO(String ORG_ORDER_NO) {
        this.ORG_ORDER_NO = ORG_ORDER_NO;
    }

    /**
     * TERM_COUNT is a String, not a number, so any arithmetic on it needs parsing by the caller
     * first.
     */
    public String getTERM_COUNT() {
        return TERM_COUNT;
    }

    public void setTERM_COUNT(String TERM_COUNT) {
        this.TERM_COUNT = TERM_COUNT;
    }

    public String getORG_JOB_FG() {
        return ORG_JOB_FG;
    }

    public void setORG_JOB_FG(String ORG_JOB_FG) {
        this.ORG_JOB_FG = ORG_JOB_FG;
    }

    public String getWR_BANK_NO() {
        return WR_BANK_NO;
    }

    public void setWR_BANK_NO(String WR_BANK_NO) {
        this.WR_BANK_NO = WR_BANK_NO;
    }

    public String getWR_BANK_NM() {
        return WR_BANK_NM;
    }

    public void setWR_BANK_NM(String WR_BANK_NM) {
        this.WR_BANK_NM = WR_BANK_NM;
    }

    public String getWR_ACC_NO() {
        return WR_ACC_NO;
    }

    public void setWR_ACC_NO(String WR_ACC_NO) {
        this.WR_ACC_NO = WR_ACC_NO;
    }

    public String getDEP_BANK_CD() {
        return DEP_BANK_CD;
    }

    public void setDEP_BANK_CD(String DEP_BANK_CD) {
        this.DEP_BANK_CD = DEP_BANK_CD;
    }

    public String getDEP_BANK_NM() {
        return DEP_BANK_NM;
    }

    public void setDEP_BANK_NM(String DEP_BANK_NM) {
        this.DEP_BANK_NM = DEP_BANK_NM;
    }

    public String getDEP_ACC_NO() {
        return DEP_ACC_NO;
    }

    public void setDEP_ACC_NO(String DEP_ACC_NO) {
        this.DEP_ACC_NO = DEP_ACC_NO;
    }

    /**
     * Returns the stored long directly, so the result is 0 both for an explicit 0 and for an
     * amount that was never set.
     */
    public long getTOT_AMT() {
        return TOT_AMT;
    }

    /**
     * Accepts any long, including negative values; no range check is made.
     */
    public void setTOT_AMT(long TOT_AMT) {
        this.TOT_AMT = TOT_AMT;
    }

    public long getCS_FEE() {
        return CS_FEE;
    }

    public void setCS_FEE(long CS_FEE) {
        this.CS_FEE = CS_FEE;
    }

    public String getTR_STAT() {
        return TR_STAT;
    }

    public void setTR_STAT(String TR_STAT) {
        this.TR_STAT = TR_STAT;
    }

    public String getBANK_ERR_CD2() {
        return BANK_ERR_CD2;
    }

    public void setBANK_ERR_CD2(String BANK_ERR_CD2) {
        this.BANK_ERR_CD2 = BANK_ERR_CD2;
    }

    public String getORG_DATE() {
        return ORG_DATE;
    }

    public void setORG_DATE(String ORG_DATE) {
        this.ORG_DATE = ORG_DATE;
    }

    public String getORG_TIME() {
        return ORG_TIME;
    }

    public void setORG_TIME(String ORG_TIME) {
        this.ORG_TIME = ORG_TIME;
    }

    public String getDEP_NM() {
        return DEP_NM;
    }

    public void setDEP_NM(String DEP_NM) {
        this.DEP_NM = DEP_NM;
    }

    public String getWR_NM() {
        return WR_NM;
    }

    public void setWR_NM(String WR_NM) {
        this.WR_NM = WR_NM;
    }

    public long getMX_FEE() {
        return MX_FEE;
    }

    public void setMX_FEE(long MX_FEE) {
        this.MX_FEE = MX_FEE;
    }

    public long getSUPP_AMT() {
        return SUPP_AMT;
    }

    public void setSUPP_AMT(long SUPP_AMT) {
        this.SUPP_AMT = SUPP_AMT;
    }

    /**
     * VAT_AMT, SUPP_AMT and TOT_AMT are stored independently; nothing here checks that any of the
     * amounts add up to another.
     */
    public long getVAT_AMT() {
        return VAT_AMT;
    }

    public void setVAT_AMT(long VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }
}
