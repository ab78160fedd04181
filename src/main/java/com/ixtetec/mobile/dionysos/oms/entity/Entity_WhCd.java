/*
 * Pairs a WH_CD code with its WH_NM name as two plain strings. Nothing checks either value, and
 * both start null under the no-argument constructor.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

@SuppressWarnings("all")
public class Entity_WhCd {

    private String WH_CD;
    private String WH_NM;

    public Entity_WhCd() {
        super();
    }

    public Entity_WhCd(String whCd, String whNm ) {
        super();
        this.WH_CD = whCd;
        this.WH_NM = whNm;
    }

    public String getWH_CD() {
        return WH_CD;
    }
    public void setWH_CD(String whCd) {
        this.WH_CD = whCd;
    }

    public String getWH_NM() {
        return WH_NM;
    }
    public void setWH_NM(String whNm) {
        this.WH_NM = whNm;
    }
}
