/*
 * Holds one row made of a MAIN_CD, a SUB_CD with its SUB_NM, five spare CONN strings and an
 * integer INQ_ORD. The object stores values and does no checks, so every string may be null, and
 * INQ_ORD reads 0 when the empty constructor is used and no setter has run.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_CommCd {

    private String MAIN_CD;
    private String SUB_CD;
    private String SUB_NM;
    private String CONN1;
    private String CONN2;
    private String CONN3;
    private String CONN4;
    private String CONN5;
    /**
     * Kept as an int, so if it is used for ordering it compares as a number: 10 comes after 9,
     * where the strings "10" and "9" would sort the other way.
     */
    private int INQ_ORD ;

    public Entity_CommCd() {
    }

    /**
     * Takes arguments in field order and stores each as given, with no trimming or null checks.
     */
    public Entity_CommCd(String MAIN_CD, String SUB_CD, String SUB_NM, String CONN1, String CONN2, String CONN3, String CONN4, String CONN5, int INQ_ORD) {
        this.MAIN_CD = MAIN_CD;
        this.SUB_CD = SUB_CD;
        this.SUB_NM = SUB_NM;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
        this.CONN4 = CONN4;
        this.CONN5 = CONN5;
        this.INQ_ORD = INQ_ORD;
    }

    public String getMAIN_CD() {
        return MAIN_CD;
    }

    public void setMAIN_CD(String MAIN_CD) {
        this.MAIN_CD = MAIN_CD;
    }

    public String getSUB_CD() {
        return SUB_CD;
    }

    public void setSUB_CD(String SUB_CD) {
        this.SUB_CD = SUB_CD;
    }

    public String getSUB_NM() {
        return SUB_NM;
    }

    public void setSUB_NM(String SUB_NM) {
        this.SUB_NM = SUB_NM;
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

    public String getCONN4() {
        return CONN4;
    }

    public void setCONN4(String CONN4) {
        this.CONN4 = CONN4;
    }

    public String getCONN5() {
        return CONN5;
    }

    public void setCONN5(String CONN5) {
        this.CONN5 = CONN5;
    }

    public int getINQ_ORD() {
        return INQ_ORD;
    }

    public void setINQ_ORD(int INQ_ORD) {
        this.INQ_ORD = INQ_ORD;
    }
}
