/*
 * Holds a STND_CD and COMM_CD pair, a TF string and three spare CONN strings, all stored and
 * returned unchanged; the empty constructor leaves every field null.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_SystemCd {

    private String STND_CD;
    private String COMM_CD;
    /**
     * TF is a String, not a boolean, so a caller turning it into a flag must handle null and
     * unexpected text; Boolean.parseBoolean, for instance, gives false for both.
     */
    private String TF;
    private String CONN1;
    private String CONN2;
    private String CONN3;

    public Entity_SystemCd() {
    }

    /**
     * Arguments follow field order: STND_CD, COMM_CD, TF, then CONN1 to CONN3.
     */
    public Entity_SystemCd(String STND_CD, String COMM_CD, String TF, String CONN1, String CONN2, String CONN3) {
        this.STND_CD = STND_CD;
        this.COMM_CD = COMM_CD;
        this.TF = TF;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
    }

    public String getSTND_CD() {
        return STND_CD;
    }

    public void setSTND_CD(String STND_CD) {
        this.STND_CD = STND_CD;
    }

    public String getCOMM_CD() {
        return COMM_CD;
    }

    public void setCOMM_CD(String COMM_CD) {
        this.COMM_CD = COMM_CD;
    }

    public String getTF() {
        return TF;
    }

    public void setTF(String TF) {
        this.TF = TF;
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
