/*
 * Holds fourteen String values in mutable fields with plain getters and setters, built either all
 * at once through the constructor or field by field. Unlike the other credit entities, its getters
 * return the stored value with no null fallback, so unset fields read back as null and callers
 * must check before use. Some field names resemble those of Entity_CreditCert, but no method maps
 * between the two classes.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditMxInfo {
    private String BIZ_NO;
    private String TERM_SN;
    private String BIZ_NM;
    private String BOSS_NM;
    private String ADDR;
    private String POST_NO;
    private String TEL_NO;
    private String MX_NO;
    private String TERM_ID;
    /**
     * SEC_KEY and CERT_DTTM are plain Strings; no format check is made on either when it is set.
     */
    private String SEC_KEY;
    private String CERT_DTTM;
    /**
     * CONN1 to CONN3 are three independent slots; setting one never affects the others.
     */
    private String CONN1;
    private String CONN2;
    private String CONN3;

    /**
     * Leaves all fourteen fields null.
     */
    public Entity_CreditMxInfo() {
    }

    /**
     * Parameters follow the field order from BIZ_NO through CONN3, with TERM_ID ninth and SEC_KEY
     * tenth; because all are Strings, a swapped pair compiles without error.
     */
    public Entity_CreditMxInfo(String BIZ_NO, String TERM_SN, String BIZ_NM, String BOSS_NM, String ADDR, String POST_NO, String TEL_NO, String MX_NO, String TERM_ID, String SEC_KEY, String CERT_DTTM, String CONN1, String CONN2, String CONN3) {
        this.BIZ_NO = BIZ_NO;
        this.TERM_SN = TERM_SN;
        this.BIZ_NM = BIZ_NM;
        this.BOSS_NM = BOSS_NM;
        this.ADDR = ADDR;
        this.POST_NO = POST_NO;
        this.TEL_NO = TEL_NO;
        this.MX_NO = MX_NO;
        this.TERM_ID = TERM_ID;
        this.SEC_KEY = SEC_KEY;
        this.CERT_DTTM = CERT_DTTM;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
    }

    /**
     * Returns null when the field is unset, so code that calls methods on the result must guard
     * against null.
     */
    public String getBIZ_NO() {
        return BIZ_NO;
    }

    public void setBIZ_NO(String BIZ_NO) {
        this.BIZ_NO = BIZ_NO;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String TERM_SN) {
        this.TERM_SN = TERM_SN;
    }

    public String getBIZ_NM() {
        return BIZ_NM;
    }

    public void setBIZ_NM(String BIZ_NM) {
        this.BIZ_NM = BIZ_NM;
    }

    public String getBOSS_NM() {
        return BOSS_NM;
    }

    public void setBOSS_NM(String BOSS_NM) {
        this.BOSS_NM = BOSS_NM;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getPOST_NO() {
        return POST_NO;
    }

    public void setPOST_NO(String POST_NO) {
        this.POST_NO = POST_NO;
    }

    public String getTEL_NO() {
        return TEL_NO;
    }

    public void setTEL_NO(String TEL_NO) {
        this.TEL_NO = TEL_NO;
    }

    public String getMX_NO() {
        return MX_NO;
    }

    public void setMX_NO(String MX_NO) {
        this.MX_NO = MX_NO;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String TERM_ID) {
        this.TERM_ID = TERM_ID;
    }

    public String getSEC_KEY() {
        return SEC_KEY;
    }

    public void setSEC_KEY(String SEC_KEY) {
        this.SEC_KEY = SEC_KEY;
    }

    public String getCERT_DTTM() {
        return CERT_DTTM;
    }

    public void setCERT_DTTM(String CERT_DTTM) {
        this.CERT_DTTM = CERT_DTTM;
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

    /**
     * The last accessor pair; like the rest, it stores and returns the value with no validation.
     */
    public String getCONN3() {
        return CONN3;
    }

    public void setCONN3(String CONN3) {
        this.CONN3 = CONN3;
    }
}
