/*
 * Carries a WH_CD and WH_NM pair of strings; both stay null after the empty constructor until
 * their setters run, and the getters return them exactly as stored.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_CarWhCd {

    private String WH_CD;
    private String WH_NM;

    public Entity_CarWhCd() {
    }

    public Entity_CarWhCd(String WH_CD, String WH_NM) {
        this.WH_CD = WH_CD;
        this.WH_NM = WH_NM;
    }

    public String getWH_CD() {
        return WH_CD;
    }

    public void setWH_CD(String WH_CD) {
        this.WH_CD = WH_CD;
    }

    public String getWH_NM() {
        return WH_NM;
    }

    public void setWH_NM(String WH_NM) {
        this.WH_NM = WH_NM;
    }
}
