/*
 * Holds one line of an order as a plain mutable bean: each private field is read and written only
 * through its own getter and setter, which store and return the value as given, with no check,
 * conversion or derived calculation. Text fields start as empty strings, except DUE_REQ_DT, which
 * has no initializer and so starts as null, and every numeric field starts at zero. Nothing in the
 * class ties the quantity, unit-price and amount fields together, so whoever fills an instance
 * must keep them consistent.
 */
package com.ixtetec.mobile.dionysos.oms.entity.order;

/**
 * Instances are created with the implicit no-argument constructor and filled field by field, so a
 * half-filled object is valid as far as this class is concerned.
 */
public class Entity_OrderDetail {
    private String ORD_SEQ_NO = "";
    private String SAL_CREAT_DTTM = "";
    private String ITM_CD = "";
    private String ITM_NM = "";
    private String STND = "";
    private String UT = "";
    private String UT_NM = "";
    private String UZ_FG = "";
    private String UZ_FG_NM = "";
    /**
     * Quantities are int and hold whole counts only. BOX_QTY and BOTL_QTY are kept apart: a line
     * set to 2 and 5 returns 2 and 5, and no method here combines them into one figure.
     */
    private int BOX_QTY;
    private int BOTL_QTY;
    private int STOCK_BOX_QTY;
    private int STOCK_BOTL_QTY;
    private String SAL_FIN_YN = "";
    /**
     * The SAL_ quantities are separate fields from BOX_QTY and BOTL_QTY above, so setting one
     * group never changes the other.
     */
    private int SAL_BOX_QTY;
    private int SAL_BOTL_QTY;
    private int SAL_QTY;
    private int STOCK_QTY;
    private int OBTIN_QTY;
    /**
     * Unit prices are double while the amount fields below are long, so any rounding from price
     * times quantity happens outside this class. For example, 3 times 1234.5 gives 3703.5, which
     * the caller must turn into a long before storing it.
     */
    private double BOX_UTPRI;
    private double BOX_VAT_UTPRI;
    private double BOTL_UTPRI;
    private double BOTL_VAT_UTPRI;
    /**
     * Amounts start at 0 and are independent. Setting SUPP_AMT and VAT_AMT does not update SUM_AMT
     * or TOT_AMT, so each total has to be set explicitly.
     */
    private long SUPP_AMT;
    private long VAT_AMT;
    private long SUM_AMT;
    private long VES_GRNT_AMT;
    private long EMPTY_BOT_GRNT_AMT;
    private long GRNT_AMT;
    private long TOT_AMT;
    /**
     * This is the only text field here without an initializer, so getDUE_REQ_DT returns null on a
     * fresh instance. Code that concatenates it, or calls a method on it, must handle that case.
     */
    private String DUE_REQ_DT;
    private double PRCH_BOX_UTPRI;
    /**
     * MARGN_RATE is a float, while OPTM_MARGN_RATE further down is a String, so comparing the two
     * requires parsing the String first.
     */
    private float MARGN_RATE;
    private String DESCR = "";
    private String INS_PGMM_ID = "";
    private String INS_DTTM = "";
    private String INS_USER_ID = "";
    private String MOD_DTTM = "";
    private String MOD_USER_ID = "";
    private String SAL_CREAT_DDTM = "";
    /**
     * The purchase bottle price is a double like PRCH_BOX_UTPRI. Neither is derived from the other
     * or from the sale prices above.
     */
    private double PRCH_BOTL_UTPRI;
    private int CREAT_BOX_QTY;
    private int CREAT_BOTL_QTY;
    private String SAL_TYP = "";


    private String DESCR_PRNT = "";
    private String CONN1 = "";
    private String CONN2 = "";
    private String CONN3 = "";

    /**
     * The explicit 0 matches the default an int field gets anyway, so removing the initializer
     * would not change behaviour.
     */
    private int PDA_NO = 0;
    /**
     * Starts as an empty string. Float.parseFloat("") throws NumberFormatException, so parsing
     * this value on a fresh instance fails unless the caller checks for emptiness first.
     */
    private String OPTM_MARGN_RATE = "";

    /**
     * Getters return the stored value or reference directly. String setters accept null, which
     * replaces the empty-string default, so later reads can return null.
     */
    public String getORD_SEQ_NO() {
        return ORD_SEQ_NO;
    }

    public void setORD_SEQ_NO(String ORD_SEQ_NO) {
        this.ORD_SEQ_NO = ORD_SEQ_NO;
    }

    public String getSAL_CREAT_DTTM() {
        return SAL_CREAT_DTTM;
    }

    public void setSAL_CREAT_DTTM(String SAL_CREAT_DTTM) {
        this.SAL_CREAT_DTTM = SAL_CREAT_DTTM;
    }

    public String getITM_CD() {
        return ITM_CD;
    }

    public void setITM_CD(String ITM_CD) {
        this.ITM_CD = ITM_CD;
    }

    public String getITM_NM() {
        return ITM_NM;
    }

    public void setITM_NM(String ITM_NM) {
        this.ITM_NM = ITM_NM;
    }

    public String getSTND() {
        return STND;
    }

    public void setSTND(String STND) {
        this.STND = STND;
    }

    public String getUT() {
        return UT;
    }

    public void setUT(String UT) {
        this.UT = UT;
    }

    public String getUT_NM() {
        return UT_NM;
    }

    public void setUT_NM(String UT_NM) {
        this.UT_NM = UT_NM;
    }

    public String getUZ_FG() {
        return UZ_FG;
    }

    public void setUZ_FG(String UZ_FG) {
        this.UZ_FG = UZ_FG;
    }

    public String getUZ_FG_NM() {
        return UZ_FG_NM;
    }

    public void setUZ_FG_NM(String UZ_FG_NM) {
        this.UZ_FG_NM = UZ_FG_NM;
    }

    public int getBOX_QTY() {
        return BOX_QTY;
    }

    /**
     * Any int is accepted, including negative values; nothing here bounds a quantity.
     */
    public void setBOX_QTY(int BOX_QTY) {
        this.BOX_QTY = BOX_QTY;
    }

    public int getBOTL_QTY() {
        return BOTL_QTY;
    }

    public void setBOTL_QTY(int BOTL_QTY) {
        this.BOTL_QTY = BOTL_QTY;
    }

    public int getSTOCK_BOX_QTY() {
        return STOCK_BOX_QTY;
    }

    public void setSTOCK_BOX_QTY(int STOCK_BOX_QTY) {
        this.STOCK_BOX_QTY = STOCK_BOX_QTY;
    }

    public int getSTOCK_BOTL_QTY() {
        return STOCK_BOTL_QTY;
    }

    public void setSTOCK_BOTL_QTY(int STOCK_BOTL_QTY) {
        this.STOCK_BOTL_QTY = STOCK_BOTL_QTY;
    }

    public String getSAL_FIN_YN() {
        return SAL_FIN_YN;
    }

    public void setSAL_FIN_YN(String SAL_FIN_YN) {
        this.SAL_FIN_YN = SAL_FIN_YN;
    }

    public int getSAL_BOX_QTY() {
        return SAL_BOX_QTY;
    }

    public void setSAL_BOX_QTY(int SAL_BOX_QTY) {
        this.SAL_BOX_QTY = SAL_BOX_QTY;
    }

    public int getSAL_BOTL_QTY() {
        return SAL_BOTL_QTY;
    }

    public void setSAL_BOTL_QTY(int SAL_BOTL_QTY) {
        this.SAL_BOTL_QTY = SAL_BOTL_QTY;
    }

    public int getSAL_QTY() {
        return SAL_QTY;
    }

    public void setSAL_QTY(int SAL_QTY) {
        this.SAL_QTY = SAL_QTY;
    }

    public int getSTOCK_QTY() {
        return STOCK_QTY;
    }

    public void setSTOCK_QTY(int STOCK_QTY) {
        this.STOCK_QTY = STOCK_QTY;
    }

    public int getOBTIN_QTY() {
        return OBTIN_QTY;
    }

    public void setOBTIN_QTY(int OBTIN_QTY) {
        this.OBTIN_QTY = OBTIN_QTY;
    }

    public double getBOX_UTPRI() {
        return BOX_UTPRI;
    }

    public void setBOX_UTPRI(double BOX_UTPRI) {
        this.BOX_UTPRI = BOX_UTPRI;
    }

    public double getBOX_VAT_UTPRI() {
        return BOX_VAT_UTPRI;
    }

    public void setBOX_VAT_UTPRI(double BOX_VAT_UTPRI) {
        this.BOX_VAT_UTPRI = BOX_VAT_UTPRI;
    }

    public double getBOTL_UTPRI() {
        return BOTL_UTPRI;
    }

    public void setBOTL_UTPRI(double BOTL_UTPRI) {
        this.BOTL_UTPRI = BOTL_UTPRI;
    }

    public double getBOTL_VAT_UTPRI() {
        return BOTL_VAT_UTPRI;
    }

    public void setBOTL_VAT_UTPRI(double BOTL_VAT_UTPRI) {
        this.BOTL_VAT_UTPRI = BOTL_VAT_UTPRI;
    }

    public long getSUPP_AMT() {
        return SUPP_AMT;
    }

    public void setSUPP_AMT(long SUPP_AMT) {
        this.SUPP_AMT = SUPP_AMT;
    }

    public long getVAT_AMT() {
        return VAT_AMT;
    }

    public void setVAT_AMT(long VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }

    public long getSUM_AMT() {
        return SUM_AMT;
    }

    public void setSUM_AMT(long SUM_AMT) {
        this.SUM_AMT = SUM_AMT;
    }

    public long getVES_GRNT_AMT() {
        return VES_GRNT_AMT;
    }

    public void setVES_GRNT_AMT(long VES_GRNT_AMT) {
        this.VES_GRNT_AMT = VES_GRNT_AMT;
    }

    public long getEMPTY_BOT_GRNT_AMT() {
        return EMPTY_BOT_GRNT_AMT;
    }

    public void setEMPTY_BOT_GRNT_AMT(long EMPTY_BOT_GRNT_AMT) {
        this.EMPTY_BOT_GRNT_AMT = EMPTY_BOT_GRNT_AMT;
    }

    public long getGRNT_AMT() {
        return GRNT_AMT;
    }

    public void setGRNT_AMT(long GRNT_AMT) {
        this.GRNT_AMT = GRNT_AMT;
    }

    public long getTOT_AMT() {
        return TOT_AMT;
    }

    public void setTOT_AMT(long TOT_AMT) {
        this.TOT_AMT = TOT_AMT;
    }

    /**
     * Returns null until setDUE_REQ_DT has been called, unlike the other String getters, which
     * return an empty string by default.
     */
    public String getDUE_REQ_DT() {
        return DUE_REQ_DT;
    }

    public void setDUE_REQ_DT(String DUE_REQ_DT) {
        this.DUE_REQ_DT = DUE_REQ_DT;
    }

    public double getPRCH_BOX_UTPRI() {
        return PRCH_BOX_UTPRI;
    }

    public void setPRCH_BOX_UTPRI(double PRCH_BOX_UTPRI) {
        this.PRCH_BOX_UTPRI = PRCH_BOX_UTPRI;
    }

    /**
     * Float keeps about seven significant digits, so a rate set from a double may read back
     * slightly different.
     */
    public float getMARGN_RATE() {
        return MARGN_RATE;
    }

    public void setMARGN_RATE(float MARGN_RATE) {
        this.MARGN_RATE = MARGN_RATE;
    }

    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }

    public String getINS_PGMM_ID() {
        return INS_PGMM_ID;
    }

    public void setINS_PGMM_ID(String INS_PGMM_ID) {
        this.INS_PGMM_ID = INS_PGMM_ID;
    }

    public String getINS_DTTM() {
        return INS_DTTM;
    }

    public void setINS_DTTM(String INS_DTTM) {
        this.INS_DTTM = INS_DTTM;
    }

    public String getINS_USER_ID() {
        return INS_USER_ID;
    }

    public void setINS_USER_ID(String INS_USER_ID) {
        this.INS_USER_ID = INS_USER_ID;
    }

    public String getMOD_DTTM() {
        return MOD_DTTM;
    }

    public void setMOD_DTTM(String MOD_DTTM) {
        this.MOD_DTTM = MOD_DTTM;
    }

    public String getMOD_USER_ID() {
        return MOD_USER_ID;
    }

    public void setMOD_USER_ID(String MOD_USER_ID) {
        this.MOD_USER_ID = MOD_USER_ID;
    }

    public String getDESCR_PRNT() {
        return DESCR_PRNT;
    }

    public void setDESCR_PRNT(String DESCR_PRNT) {
        this.DESCR_PRNT = DESCR_PRNT;
    }

    public String getCONN1() {
        return CONN1;
    }

    public void setCONN1(String CONN1) {
        this.CONN1 = CONN1;
    }

    public String getCONN2() {
        return CONN2;
    }

    public void setCONN2(String CONN2) {
        this.CONN2 = CONN2;
    }

    public String getCONN3() {
        return CONN3;
    }

    public void setCONN3(String CONN3) {
        this.CONN3 = CONN3;
    }

    public String getSAL_CREAT_DDTM() {
        return SAL_CREAT_DDTM;
    }

    public void setSAL_CREAT_DDTM(String SAL_CREAT_DDTM) {
        this.SAL_CREAT_DDTM = SAL_CREAT_DDTM;
    }

    public double getPRCH_BOTL_UTPRI() {
        return PRCH_BOTL_UTPRI;
    }

    public void setPRCH_BOTL_UTPRI(double PRCH_BOTL_UTPRI) {
        this.PRCH_BOTL_UTPRI = PRCH_BOTL_UTPRI;
    }

    public int getCREAT_BOX_QTY() {
        return CREAT_BOX_QTY;
    }

    public void setCREAT_BOX_QTY(int CREAT_BOX_QTY) {
        this.CREAT_BOX_QTY = CREAT_BOX_QTY;
    }

    public int getCREAT_BOTL_QTY() {
        return CREAT_BOTL_QTY;
    }

    public void setCREAT_BOTL_QTY(int CREAT_BOTL_QTY) {
        this.CREAT_BOTL_QTY = CREAT_BOTL_QTY;
    }

    public String getSAL_TYP() {
        return SAL_TYP;
    }

    public void setSAL_TYP(String SAL_TYP) {
        this.SAL_TYP = SAL_TYP;
    }

    public int getPDA_NO() {
        return PDA_NO;
    }

    public void setPDA_NO(int PDA_NO) {
        this.PDA_NO = PDA_NO;
    }

    /**
     * Returns the rate as text, exactly as it was set; no number formatting is applied.
     */
    public String getOPTM_MARGN_RATE() {
        return OPTM_MARGN_RATE;
    }

    public void setOPTM_MARGN_RATE(String OPTM_MARGN_RATE) {
        this.OPTM_MARGN_RATE = OPTM_MARGN_RATE;
    }
}
