/*
 * Carries the header of one order as a mutable bean whose fields the existing comments group into
 * customer, order, contact, other and system sections, plus a STATE code for development use.
 * Every field is a String that starts empty, except STATE, which starts as "0", marking a new
 * instance as unsaved. Getters and setters pass values through unchanged, so nothing here enforces
 * the listed STATE codes or the format of dates and numbers.
 */
package com.ixtetec.mobile.dionysos.oms.entity.order;

public class Entity_OrderMaster {
    //거래처 정보
    private String NODE_CODE = "";
    private String NODE_NAME = "";

    //주문 정보
    private String ORD_DT = "";
    private String ORD_NO = "";
    /**
     * Starts as an empty string, while the field of the same name in Entity_OrderDetail starts as
     * null. The two are not linked, so setting one leaves the other unchanged.
     */
    private String DUE_REQ_DT = "";
    private String DUE_PREARR_DT = "";

    //주문 담당자 정보
    private String CUST_CD = "";
    private String CUST_NM = "";
    private String BIZ_ITM = "";
    /**
     * Phone numbers are kept as String, so a value with a leading zero keeps it, which a numeric
     * type would drop.
     */
    private String ORDEMP_MOBLPHON_NO = "";
    private String UPDTR_MOBLPHON_NO = "";
    private String SAL_CHRG_CD = "";
    private String SAL_CHRG_NM = "";

    //기타 정보
    private String INP_METHD = "";
    private String INP_METHD_NM = "";

    /**
     * Starts empty, so code testing this for a specific flag value sees no match until a setter
     * runs.
     */
    private String ORD_CONFIRM_PRNT_YN = "";
    private String DESCR = "";
    private String INP_COURS = "";


    //System 입력 정보
    private String INS_PGMM = "";
    private String INS_DTTM = "";
    private String INS_USER_ID = "";
    private String MOD_DTTM = "";
    private String MOD_USER_ID = "";

    /**
     * The three CONN fields are independent strings that start empty. They are unrelated to the
     * fields of the same names in Entity_OrderDetail.
     */
    private String CONN1 = "";
    private String CONN2 = "";
    private String CONN3 = "";


    //개발 전용
    private String STATE = "0";     //0:저장안된 데이터, 1:저장된 데이터, 2:삭제 대상 데이터


    public String getNODE_CODE() {
        return NODE_CODE;
    }

    public void setNODE_CODE(String NODE_CODE) {
        this.NODE_CODE = NODE_CODE;
    }

    public String getNODE_NAME() {
        return NODE_NAME;
    }

    public void setNODE_NAME(String NODE_NAME) {
        this.NODE_NAME = NODE_NAME;
    }

    public String getORD_DT() {
        return ORD_DT;
    }

    public void setORD_DT(String ORD_DT) {
        this.ORD_DT = ORD_DT;
    }

    public String getORD_NO() {
        return ORD_NO;
    }

    public void setORD_NO(String ORD_NO) {
        this.ORD_NO = ORD_NO;
    }

    public String getDUE_REQ_DT() {
        return DUE_REQ_DT;
    }

    public void setDUE_REQ_DT(String DUE_REQ_DT) {
        this.DUE_REQ_DT = DUE_REQ_DT;
    }

    public String getDUE_PREARR_DT() {
        return DUE_PREARR_DT;
    }

    public void setDUE_PREARR_DT(String DUE_PREARR_DT) {
        this.DUE_PREARR_DT = DUE_PREARR_DT;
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

    public String getORDEMP_MOBLPHON_NO() {
        return ORDEMP_MOBLPHON_NO;
    }

    public void setORDEMP_MOBLPHON_NO(String ORDEMP_MOBLPHON_NO) {
        this.ORDEMP_MOBLPHON_NO = ORDEMP_MOBLPHON_NO;
    }

    public String getUPDTR_MOBLPHON_NO() {
        return UPDTR_MOBLPHON_NO;
    }

    public void setUPDTR_MOBLPHON_NO(String UPDTR_MOBLPHON_NO) {
        this.UPDTR_MOBLPHON_NO = UPDTR_MOBLPHON_NO;
    }

    public String getSAL_CHRG_CD() {
        return SAL_CHRG_CD;
    }

    public void setSAL_CHRG_CD(String SAL_CHRG_CD) {
        this.SAL_CHRG_CD = SAL_CHRG_CD;
    }

    public String getSAL_CHRG_NM() {
        return SAL_CHRG_NM;
    }

    public void setSAL_CHRG_NM(String SAL_CHRG_NM) {
        this.SAL_CHRG_NM = SAL_CHRG_NM;
    }

    public String getINP_METHD() {
        return INP_METHD;
    }

    public void setINP_METHD(String INP_METHD) {
        this.INP_METHD = INP_METHD;
    }

    public String getINP_METHD_NM() {
        return INP_METHD_NM;
    }

    public void setINP_METHD_NM(String INP_METHD_NM) {
        this.INP_METHD_NM = INP_METHD_NM;
    }

    public String getORD_CONFIRM_PRNT_YN() {
        return ORD_CONFIRM_PRNT_YN;
    }

    public void setORD_CONFIRM_PRNT_YN(String ORD_CONFIRM_PRNT_YN) {
        this.ORD_CONFIRM_PRNT_YN = ORD_CONFIRM_PRNT_YN;
    }

    public String getINP_COURS() {
        return INP_COURS;
    }

    public void setINP_COURS(String INP_COURS) {
        this.INP_COURS = INP_COURS;
    }

    public String getINS_PGMM() {
        return INS_PGMM;
    }

    public void setINS_PGMM(String INS_PGMM) {
        this.INS_PGMM = INS_PGMM;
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

    public String getBIZ_ITM() {
        return BIZ_ITM;
    }

    public void setBIZ_ITM(String BIZ_ITM) {
        this.BIZ_ITM = BIZ_ITM;
    }

    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }

    /**
     * Returns "0" on a fresh instance. Because it is a String, callers must compare it with
     * equals, not ==.
     */
    public String getSTATE() {
        return STATE;
    }

    /**
     * Stores whatever is passed, so a code outside the listed three, or null, is kept as is.
     */
    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

}
