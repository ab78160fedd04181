/*
 * Holds nine String response values in mutable fields with plain getters and setters. An instance
 * is filled through the nine-argument constructor or field by field after the no-arg constructor,
 * and unset fields read back as null.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

/**
 * Shares eight field names with Entity_BankResp5400, but the two classes have no common supertype,
 * so values must be copied across field by field.
 */
public class Entity_BankResp8600 {
    private String SYSTEM_ID;
    private String ERR_CD;
    private String ERR_MSG;
    private String TERM_SN;
    private String TELEX_FG;
    private String JOB_FG;
    private String REPLY_CD;
    private String BANK_ERR_CD;
    private String TERM_KEY;

    /**
     * Leaves all nine fields null.
     */
    public Entity_BankResp8600() {
    }

    /**
     * All nine parameters are Strings taken in declaration order, so a swapped pair compiles
     * without warning; REPLY_CD is the seventh argument.
     */
    public Entity_BankResp8600(String SYSTEM_ID, String ERR_CD, String ERR_MSG, String TERM_SN, String TELEX_FG, String JOB_FG, String REPLY_CD, String BANK_ERR_CD, String TERM_KEY) {
        this.SYSTEM_ID = SYSTEM_ID;
        this.ERR_CD = ERR_CD;
        this.ERR_MSG = ERR_MSG;
        this.TERM_SN = TERM_SN;
        this.TELEX_FG = TELEX_FG;
        this.JOB_FG = JOB_FG;
        this.REPLY_CD = REPLY_CD;
        this.BANK_ERR_CD = BANK_ERR_CD;
        this.TERM_KEY = TERM_KEY;

    }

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

    /**
     * REPLY_CD is the only field of this class that Entity_BankResp5400 lacks.
     */
    public String getREPLY_CD() {
        return REPLY_CD;
    }

    public void setREPLY_CD(String REPLY_CD) {
        this.REPLY_CD = REPLY_CD;
    }

    public String getBANK_ERR_CD() {
        return BANK_ERR_CD;
    }

    public void setBANK_ERR_CD(String BANK_ERR_CD) {
        this.BANK_ERR_CD = BANK_ERR_CD;
    }

    public String getTERM_KEY() {
        return TERM_KEY;
    }

    public void setTERM_KEY(String TERM_KEY) {
        this.TERM_KEY = TERM_KEY;
    }
}
