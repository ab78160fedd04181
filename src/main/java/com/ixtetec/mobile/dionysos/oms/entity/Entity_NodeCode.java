/*
 * Holds five String fields for one node: its NODE_CODE with the company name, branch name,
 * representative name and business registration number tied to it. The same five names also appear
 * in Entity_CompanyInfo, but nothing here converts between the two, and every value is stored and
 * returned as given, null included.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_NodeCode {

    private String NODE_CODE;
    private String COM_NM;
    private String BRA_NM;
    private String REPR_NM;
    private String BIZR_REG_NO;

    public Entity_NodeCode() {
    }

    /**
     * Arguments follow field order.
     */
    public Entity_NodeCode(String NODE_CODE, String COM_NM, String BRA_NM, String REPR_NM, String BIZR_REG_NO) {
        this.NODE_CODE = NODE_CODE;
        this.COM_NM = COM_NM;
        this.BRA_NM = BRA_NM;
        this.REPR_NM = REPR_NM;
        this.BIZR_REG_NO = BIZR_REG_NO;
    }

    public String getNODE_CODE() {
        return NODE_CODE;
    }

    public void setNODE_CODE(String NODE_CODE) {
        this.NODE_CODE = NODE_CODE;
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

    public String getREPR_NM() {
        return REPR_NM;
    }

    public void setREPR_NM(String REPR_NM) {
        this.REPR_NM = REPR_NM;
    }

    public String getBIZR_REG_NO() {
        return BIZR_REG_NO;
    }

    public void setBIZR_REG_NO(String BIZR_REG_NO) {
        this.BIZR_REG_NO = BIZR_REG_NO;
    }
}
