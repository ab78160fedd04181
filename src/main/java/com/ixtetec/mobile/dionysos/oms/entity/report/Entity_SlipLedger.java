/*
 * Holds one row of report data, keyed by GUBN, SAL_DT and SAL_DT_MONTH, as a mutable bean filled
 * through setters. The three Strings start as null and the eleven long amounts start at 0. No
 * method relates one amount to another, so TOT_AMT, PAY_AMT and BAL_AMT keep whatever was set even
 * when they don't agree with the other amounts.
 */
package com.ixtetec.mobile.dionysos.oms.entity.report;

public class Entity_SlipLedger {
    private String GUBN;
    /**
     * SAL_DT and SAL_DT_MONTH are separate Strings, so setting one neither fills nor checks the
     * other.
     */
    private String SAL_DT;
    private String SAL_DT_MONTH;
    /**
     * The amounts are long and hold whole numbers only, so a caller must round any fractional
     * figure before calling the setter.
     */
    private long SUPP_AMT;
    private long VAT_AMT;
    private long GRNT_AMT;
    private long SUM_AMT;
    private long CASH_AMT;
    private long CARD_AMT;
    private long RETRV_AMT;
    private long ETC_AMT;
    private long TOT_AMT;
    private long PAY_AMT;
    private long BAL_AMT;

    public String getGUBN() {
        return GUBN;
    }

    public void setGUBN(String GUBN) {
        this.GUBN = GUBN;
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

    public long getGRNT_AMT() {
        return GRNT_AMT;
    }

    public void setGRNT_AMT(long GRNT_AMT) {
        this.GRNT_AMT = GRNT_AMT;
    }

    public long getSUM_AMT() {
        return SUM_AMT;
    }

    public void setSUM_AMT(long SUM_AMT) {
        this.SUM_AMT = SUM_AMT;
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

    /**
     * Returns 0 on an instance whose RETRV_AMT was never set, the same as for an amount set to
     * zero.
     */
    public long getRETRV_AMT() {
        return RETRV_AMT;
    }

    public void setRETRV_AMT(long RETRV_AMT) {
        this.RETRV_AMT = RETRV_AMT;
    }

    public long getETC_AMT() {
        return ETC_AMT;
    }

    public void setETC_AMT(long ETC_AMT) {
        this.ETC_AMT = ETC_AMT;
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

    public long getBAL_AMT() {
        return BAL_AMT;
    }

    /**
     * Replaces the stored balance. The balance is never derived from TOT_AMT and PAY_AMT here, so
     * the caller must keep the three consistent.
     */
    public void setBAL_AMT(long BAL_AMT) {
        this.BAL_AMT = BAL_AMT;
    }

}
