/*
 * Holds a SUB_CD and SUB_NM pair plus three spare CONN strings. The code and name are read and
 * written through getTEAM_CD, setTEAM_CD, getTEAM_NM and setTEAM_NM, which map straight onto
 * SUB_CD and SUB_NM, so tools that derive property names from accessors see TEAM_CD and TEAM_NM,
 * not the field names.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_TeamCd {

    private String SUB_CD;
    private String SUB_NM;
    private String CONN1;
    private String CONN2;
    private String CONN3;

    public Entity_TeamCd() {
    }

    /**
     * Constructor parameters keep the SUB_CD and SUB_NM field names.
     */
    public Entity_TeamCd(String SUB_CD, String SUB_NM, String CONN1, String CONN2, String CONN3) {
        this.SUB_CD = SUB_CD;
        this.SUB_NM = SUB_NM;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
    }

    public String getTEAM_CD() {
        return SUB_CD;
    }

    public void setTEAM_CD(String SUB_CD) {
        this.SUB_CD = SUB_CD;
    }

    public String getTEAM_NM() {
        return SUB_NM;
    }

    public void setTEAM_NM(String SUB_NM) {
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
}
