/*
 * Holds one company or branch record as twenty String fields, covering names, a registration
 * number, postal, main and shipping addresses, phone and fax numbers, a bank account, e-mail, a
 * node code, remarks, a goods-receipt field and three spare fields. Values go in through the full
 * constructor or the setters and come back from the getters exactly as stored. Nothing is trimmed,
 * checked or defaulted, so any field may be null, and nothing here formats a number or joins
 * address parts.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_CompanyInfo {

    /**COM_NM : 회사명 */
    private String COM_NM ;
    /**BRA_NM : 지점명 */
    private String BRA_NM ;
    /**BIZR_REG_NO : 사업자등록번호 */
    private String BIZR_REG_NO ;
    /**REPR_NM : 대표자명 */
    private String REPR_NM ;
    /**POST_NO : 우편번호 */
    private String POST_NO ;
    /**ADDR1 : 주소 */
    private String ADDR1 ;
    /**ADDR2 : 상세주소 */
    private String ADDR2 ;
    /**TEL_NO1 : 전화번호 */
    private String TEL_NO1 ;
    /**TEL_NO2 : 전화번호 */
    private String TEL_NO2 ;
    /**FAX_NO : 팩스번호 */
    private String FAX_NO ;
    /**BIZPLC_ADDR : 출하지주소 */
    private String BIZPLC_ADDR ;
    /**BANK_NM : 은행명 */
    private String BANK_NM ;
    /**ACCT_NO : 계좌번호 */
    private String ACCT_NO ;
    /**EMAIL : 이메일 */
    private String EMAIL ;
    /**NODE_CODE : 노드코드 */
    private String NODE_CODE ;
    /**DTL_DESCR : 비고 */
    private String DTL_DESCR ;
    /**DLIVYORD_PRNT : 물품수령증 */
    private String DLIVYORD_PRNT ;
    /**CONN1 : 여분1 */
    private String CONN1 ;
    /**CONN2 : 여분2 */
    private String CONN2 ;
    /**CONN3 : 여분3 */
    private String CONN3 ;

    /**
     * Leaves all twenty fields null; each setter fills one.
     */
    public Entity_CompanyInfo() {}

    /**
     * Parameter order matches field declaration order, and all twenty are Strings, so a call that
     * swaps two of them, say TEL_NO1 and FAX_NO, compiles and runs and only shows up in the stored
     * data.
     */
    public Entity_CompanyInfo(String COM_NM, String BRA_NM, String BIZR_REG_NO, String REPR_NM, String POST_NO, String ADDR1, String ADDR2, String TEL_NO1, String TEL_NO2, String FAX_NO, String BIZPLC_ADDR, String BANK_NM, String ACCT_NO, String EMAIL, String NODE_CODE, String DTL_DESCR, String DLIVYORD_PRNT, String CONN1, String CONN2, String CONN3) {
        this.COM_NM = COM_NM;
        this.BRA_NM = BRA_NM;
        this.BIZR_REG_NO = BIZR_REG_NO;
        this.REPR_NM = REPR_NM;
        this.POST_NO = POST_NO;
        this.ADDR1 = ADDR1;
        this.ADDR2 = ADDR2;
        this.TEL_NO1 = TEL_NO1;
        this.TEL_NO2 = TEL_NO2;
        this.FAX_NO = FAX_NO;
        this.BIZPLC_ADDR = BIZPLC_ADDR;
        this.BANK_NM = BANK_NM;
        this.ACCT_NO = ACCT_NO;
        this.EMAIL = EMAIL;
        this.NODE_CODE = NODE_CODE;
        this.DTL_DESCR = DTL_DESCR;
        this.DLIVYORD_PRNT = DLIVYORD_PRNT;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
    }

    public String getCOM_NM() {
        return COM_NM;
    }

    public void setCOM_NM(String COM_NM) {
        this.COM_NM = COM_NM;
    }

    public String getBRA_NM() {
        return BRA_NM;
    }

    public void setBRA_NM(String BRA_NM) {
        this.BRA_NM = BRA_NM;
    }

    /**
     * Returns the registration number as stored, with any hyphens or spaces it was given; no
     * format is applied.
     */
    public String getBIZR_REG_NO() {
        return BIZR_REG_NO;
    }

    public void setBIZR_REG_NO(String BIZR_REG_NO) {
        this.BIZR_REG_NO = BIZR_REG_NO;
    }

    public String getREPR_NM() {
        return REPR_NM;
    }

    public void setREPR_NM(String REPR_NM) {
        this.REPR_NM = REPR_NM;
    }

    /**
     * Kept as a String, so a postal code with leading zeros such as "01234" comes back unchanged,
     * which an int field would lose.
     */
    public String getPOST_NO() {
        return POST_NO;
    }

    public void setPOST_NO(String POST_NO) {
        this.POST_NO = POST_NO;
    }

    /**
     * Returns only the first address part; ADDR2 is held apart and nothing here joins them, so a
     * full address needs both getters.
     */
    public String getADDR1() {
        return ADDR1;
    }

    public void setADDR1(String ADDR1) {
        this.ADDR1 = ADDR1;
    }

    public String getADDR2() {
        return ADDR2;
    }

    public void setADDR2(String ADDR2) {
        this.ADDR2 = ADDR2;
    }

    /**
     * Phone numbers stay as text, so separators and leading zeros survive a round trip through the
     * setter and getter.
     */
    public String getTEL_NO1() {
        return TEL_NO1;
    }

    public void setTEL_NO1(String TEL_NO1) {
        this.TEL_NO1 = TEL_NO1;
    }

    public String getTEL_NO2() {
        return TEL_NO2;
    }

    public void setTEL_NO2(String TEL_NO2) {
        this.TEL_NO2 = TEL_NO2;
    }

    public String getFAX_NO() {
        return FAX_NO;
    }

    public void setFAX_NO(String FAX_NO) {
        this.FAX_NO = FAX_NO;
    }

    /**
     * BIZPLC_ADDR is independent of ADDR1 and ADDR2; setting one never fills or changes the
     * others.
     */
    public String getBIZPLC_ADDR() {
        return BIZPLC_ADDR;
    }

    public void setBIZPLC_ADDR(String BIZPLC_ADDR) {
        this.BIZPLC_ADDR = BIZPLC_ADDR;
    }

    public String getBANK_NM() {
        return BANK_NM;
    }

    public void setBANK_NM(String BANK_NM) {
        this.BANK_NM = BANK_NM;
    }

    /**
     * Like the phone numbers, the account number is text, so a value such as "0012-34" keeps its
     * leading zeros and hyphen.
     */
    public String getACCT_NO() {
        return ACCT_NO;
    }

    public void setACCT_NO(String ACCT_NO) {
        this.ACCT_NO = ACCT_NO;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    /**
     * Entity_NodeCode has fields with the same NODE_CODE, COM_NM, BRA_NM, REPR_NM and BIZR_REG_NO
     * names; neither class copies from the other, so the two are filled separately.
     */
    public String getNODE_CODE() {
        return NODE_CODE;
    }

    public void setNODE_CODE(String NODE_CODE) {
        this.NODE_CODE = NODE_CODE;
    }

    public String getDTL_DESCR() {
        return DTL_DESCR;
    }

    public void setDTL_DESCR(String DTL_DESCR) {
        this.DTL_DESCR = DTL_DESCR;
    }

    /**
     * Held as a String rather than a boolean, so whatever text was set comes back untouched, null
     * included; a caller treating it as a switch must decide what each value means.
     */
    public String getDLIVYORD_PRNT() {
        return DLIVYORD_PRNT;
    }

    public void setDLIVYORD_PRNT(String DLIVYORD_PRNT) {
        this.DLIVYORD_PRNT = DLIVYORD_PRNT;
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
}
