/*
 * Holds one row of sales report data as a mutable bean filled only through setters. No constructor
 * is declared, so the default one leaves the Strings null and the numbers zero. Text keys are
 * Strings, counts are int, unit prices are float and money amounts are long. No method computes,
 * rounds or checks any value, so totals such as SUM_AMT or TOT_AMT hold only what a caller stored
 * and need not match their parts.
 */
package com.ixtetec.mobile.dionysos.oms.entity.report;

public class Entity_SaleLedger {
    /**
     * The String fields start as null, so a row whose key fields were never set returns null from
     * getGUBN, getCUST_CD and the other String getters.
     */
    private String GUBN;
    private String CUST_CD;
    private String CUST_NM;
    private String SAL_DT;
    private String SAL_DT_MONTH;
    private String ITM_CD;
    private String ITM_NM;
    private String STND;
    private String SAL_TYP;
    private String SAL_TYP_NM;
    /**
     * BOX_QTY and BOTL_QTY are int, so neither can hold a value above 2147483647; the money fields
     * use long and have a far larger range.
     */
    private int BOX_QTY;
    private int BOTL_QTY;
    /**
     * Unit prices are float, which keeps about seven significant digits: 1234567.89f is stored as
     * 1234567.875. A quantity multiplied by one of these can therefore differ slightly from the
     * long amounts.
     */
    private float BOX_UTPRI;
    private float BOTL_UTPRI;
    private long SUPP_AMT;
    private long VAT_AMT;
    private long SUM_AMT;
    /**
     * VES_FG00 and VES_FG10 are separate values. Nothing here adds them up or compares them with
     * VES_AMT.
     */
    private long VES_FG00;
    private long VES_FG10;
    private long TOT_AMT;
    private long PAY_AMT;
    private long CASH_AMT;
    private long CARD_AMT;
    private long SINCARD_AMT;
    private long ACCOUNT_AMT;
    private long PROM_AMT;
    private long IC_CARD_AMT;
    private long ETC_AMT;
    private long VES_AMT;
    private long EMPTY_AMT; // 빈병반납금
    /**
     * The balance fields take whatever sign is set, since no setter here checks for negative
     * values.
     */
    private long ITM_BAL;
    private long VES_BAL;
    private long BAL_AMT;

    public String getGUBN() {
        return GUBN;
    }

    public void setGUBN(String GUBN) {
        this.GUBN = GUBN;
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

    public String getSAL_DT() {
        return SAL_DT;
    }

    public void setSAL_DT(String SAL_DT) {
        this.SAL_DT = SAL_DT;
    }

    public String getSAL_DT_MONTH() {
        return SAL_DT_MONTH;
    }

    public void setSAL_DT_MONTH(String SAL_DT_MONTH) {
        this.SAL_DT_MONTH = SAL_DT_MONTH;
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

    public String getSAL_TYP() {
        return SAL_TYP;
    }

    public void setSAL_TYP(String SAL_TYP) {
        this.SAL_TYP = SAL_TYP;
    }

    public String getSAL_TYP_NM() {
        return SAL_TYP_NM;
    }

    public void setSAL_TYP_NM(String SAL_TYP_NM) {
        this.SAL_TYP_NM = SAL_TYP_NM;
    }

    /**
     * The primitive getters return 0 on a fresh instance, so a zero does not show whether a field
     * was never set or was set to zero.
     */
    public int getBOX_QTY() {
        return BOX_QTY;
    }

    public void setBOX_QTY(int BOX_QTY) {
        this.BOX_QTY = BOX_QTY;
    }

    public int getBOTL_QTY() {
        return BOTL_QTY;
    }

    public void setBOTL_QTY(int BOTL_QTY) {
        this.BOTL_QTY = BOTL_QTY;
    }

    public float getBOX_UTPRI() {
        return BOX_UTPRI;
    }

    /**
     * Taking a float means a caller holding a double must cast it, which loses the precision noted
     * at the field.
     */
    public void setBOX_UTPRI(float BOX_UTPRI) {
        this.BOX_UTPRI = BOX_UTPRI;
    }

    public float getBOTL_UTPRI() {
        return BOTL_UTPRI;
    }

    public void setBOTL_UTPRI(float BOTL_UTPRI) {
        this.BOTL_UTPRI = BOTL_UTPRI;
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

    public long getVES_FG00() {
        return VES_FG00;
    }

    public void setVES_FG00(long VES_FG00) {
        this.VES_FG00 = VES_FG00;
    }

    public long getVES_FG10() {
        return VES_FG10;
    }

    public void setVES_FG10(long VES_FG10) {
        this.VES_FG10 = VES_FG10;
    }

    public long getTOT_AMT() {
        return TOT_AMT;
    }

    public void setTOT_AMT(long TOT_AMT) {
        this.TOT_AMT = TOT_AMT;
    }

    public long getPAY_AMT() {
        return PAY_AMT;
    }

    public void setPAY_AMT(long PAY_AMT) {
        this.PAY_AMT = PAY_AMT;
    }

    public long getCASH_AMT() {
        return CASH_AMT;
    }

    public void setCASH_AMT(long CASH_AMT) {
        this.CASH_AMT = CASH_AMT;
    }

    public long getCARD_AMT() {
        return CARD_AMT;
    }

    public void setCARD_AMT(long CARD_AMT) {
        this.CARD_AMT = CARD_AMT;
    }

    public long getSINCARD_AMT() {
        return SINCARD_AMT;
    }

    public void setSINCARD_AMT(long SINCARD_AMT) {
        this.SINCARD_AMT = SINCARD_AMT;
    }

    public long getACCOUNT_AMT() {
        return ACCOUNT_AMT;
    }

    public void setACCOUNT_AMT(long ACCOUNT_AMT) {
        this.ACCOUNT_AMT = ACCOUNT_AMT;
    }

    public long getPROM_AMT() {
        return PROM_AMT;
    }

    public void setPROM_AMT(long PROM_AMT) {
        this.PROM_AMT = PROM_AMT;
    }

    public long getIC_CARD_AMT() {
        return IC_CARD_AMT;
    }

    public void setIC_CARD_AMT(long IC_CARD_AMT) {
        this.IC_CARD_AMT = IC_CARD_AMT;
    }

    public long getETC_AMT() {
        return ETC_AMT;
    }

    public void setETC_AMT(long ETC_AMT) {
        this.ETC_AMT = ETC_AMT;
    }

    public long getVES_AMT() {
        return VES_AMT;
    }

    public void setVES_AMT(long VES_AMT) {
        this.VES_AMT = VES_AMT;
    }

    public long getEMPTY_AMT() {
        return EMPTY_AMT;
    }

    public void setEMPTY_AMT(long EMPTY_AMT) {
        this.EMPTY_AMT = EMPTY_AMT;
    }

    public long getITM_BAL() {
        return ITM_BAL;
    }

    public void setITM_BAL(long ITM_BAL) {
        this.ITM_BAL = ITM_BAL;
    }

    public long getVES_BAL() {
        return VES_BAL;
    }

    public void setVES_BAL(long VES_BAL) {
        this.VES_BAL = VES_BAL;
    }

    public long getBAL_AMT() {
        return BAL_AMT;
    }

    /**
     * Like every setter here, it replaces the value instead of adding to it. To total several rows
     * into one entity, the caller must read, add and then set.
     */
    public void setBAL_AMT(long BAL_AMT) {
        this.BAL_AMT = BAL_AMT;
    }
}
