/*
 * Holds one row of an order search result as a mutable bean: a few header fields plus TOT_AMT,
 * BOX_QTY and BOTL_QTY, all stored as given. INS_USER_NAME and EDITABLE have no initializer and
 * read as null until set. The other text fields start empty, including STATE, which differs from
 * the "0" that Entity_OrderMaster starts with.
 */
package com.ixtetec.mobile.dionysos.oms.entity.order;

public class Entity_SearchMaster {
    //거래처 정보
    private String NODE_CODE = "";

    //주문 정보
    private String ORD_DT = "";
    private String ORD_NO = "";
    private String DUE_REQ_DT = "";

    //주문 담당자 정보
    private String CUST_CD = "";
    private String CUST_NM = "";
    /**
     * Null on a fresh instance, unlike CUST_NM above, which starts empty.
     */
    private String INS_USER_NAME;

    /**
     * A String rather than a boolean, and null until set. Calling EDITABLE.equals on a fresh
     * instance throws NullPointerException, so compare with the literal on the left.
     */
    private String EDITABLE;

    private String DESCR = "";

    /**
     * Stored as given and not computed from BOX_QTY or BOTL_QTY.
     */
    private long TOT_AMT;

    /**
     * Starts empty rather than "0", so a row copied from an Entity_OrderMaster needs an explicit
     * setSTATE to carry its code over.
     */
    private String STATE = "";

    private int BOX_QTY;
    private int BOTL_QTY;

    /**
     * Returns null unless setINS_USER_NAME has been called.
     */
    public String getINS_USER_NAME() {
        return INS_USER_NAME;
    }

    public void setINS_USER_NAME(String INS_USER_NAME) {
        this.INS_USER_NAME = INS_USER_NAME;
    }

    public String getEDITABLE() {
        return EDITABLE;
    }

    public void setEDITABLE(String EDITABLE) {
        this.EDITABLE = EDITABLE;
    }

    public String getNODE_CODE() {
        return NODE_CODE;
    }

    public void setNODE_CODE(String NODE_CODE) {
        this.NODE_CODE = NODE_CODE;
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

    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }

    public long getTOT_AMT() {
        return TOT_AMT;
    }

    public void setTOT_AMT(long TOT_AMT) {
        this.TOT_AMT = TOT_AMT;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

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
}
