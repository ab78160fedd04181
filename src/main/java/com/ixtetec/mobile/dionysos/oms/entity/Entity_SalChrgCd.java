/*
 * Holds a SAL_CHRG_CD with its SAL_CHRG_NM, the WH_CD and WK_WH_CD codes, a USER_ID, three PDA_SAL
 * flag strings, a MOB_UZ_YN flag string and three spare CONN strings. The full constructor and the
 * setters store values unchanged and the getters return them as stored, so a flag may be null,
 * empty or any text; nothing in this class reads a flag as true or false.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_SalChrgCd {

    private String MOB_UZ_DT;
    private String SAL_CHRG_CD;
    private String SAL_CHRG_NM;
    private String WH_CD;
    private String WK_WH_CD;
    private String USER_ID;
    private String PDA_SAL_REG_YN;
    private String PDA_SAL_UPDT_YN;
    private String PDA_SAL_DEL_YN;
    private String CONN1;
    private String CONN2;
    private String CONN3;
    private String MOB_UZ_YN;

    public Entity_SalChrgCd() {
    }

    /**
     * Takes twelve arguments with MOB_UZ_YN last; its getter and setter sit first in the class,
     * but in a constructor call the value still goes at the end.
     */
    public Entity_SalChrgCd(String SAL_CHRG_CD, String SAL_CHRG_NM, String WH_CD, String WK_WH_CD, String USER_ID, String PDA_SAL_REG_YN, String PDA_SAL_UPDT_YN, String PDA_SAL_DEL_YN, String CONN1, String CONN2, String CONN3, String MOB_UZ_YN) {
        this.SAL_CHRG_CD = SAL_CHRG_CD;
        this.SAL_CHRG_NM = SAL_CHRG_NM;
        // WH_CD and WK_WH_CD are neighbouring String parameters, so swapping them in a call
        // compiles without complaint and only shows in the stored values.
        this.WH_CD = WH_CD;
        this.WK_WH_CD = WK_WH_CD;
        this.USER_ID = USER_ID;
        this.PDA_SAL_REG_YN = PDA_SAL_REG_YN;
        this.PDA_SAL_UPDT_YN = PDA_SAL_UPDT_YN;
        this.PDA_SAL_DEL_YN = PDA_SAL_DEL_YN;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
        this.MOB_UZ_YN = MOB_UZ_YN;
    }

    /**
     * Returns the flag text as stored; comparing with equals on a literal, for example
     * "Y".equals(getMOB_UZ_YN()), gives false rather than throwing when the field is null.
     */
    public String getMOB_UZ_YN() {
        return MOB_UZ_YN;
    }

    public void setMOB_UZ_YN(String MOB_UZ_YN) {
        this.MOB_UZ_YN = MOB_UZ_YN;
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

    public String getWH_CD() {
        return WH_CD;
    }

    public void setWH_CD(String WH_CD) {
        this.WH_CD = WH_CD;
    }

    public String getWK_WH_CD() {
        return WK_WH_CD;
    }

    public void setWK_WH_CD(String WK_WH_CD) {
        this.WK_WH_CD = WK_WH_CD;
    }

    /**
     * Holds a plain copy of whatever value is set; no link is kept to Entity_UserInfo or
     * Entity_UserOption objects that carry a field of the same name.
     */
    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    /**
     * Each of the three PDA_SAL flags is a separate String; setting one never touches the others,
     * so any mix of values can be held at once.
     */
    public String getPDA_SAL_REG_YN() {
        return PDA_SAL_REG_YN;
    }

    public void setPDA_SAL_REG_YN(String PDA_SAL_REG_YN) {
        this.PDA_SAL_REG_YN = PDA_SAL_REG_YN;
    }

    public String getPDA_SAL_UPDT_YN() {
        return PDA_SAL_UPDT_YN;
    }

    public void setPDA_SAL_UPDT_YN(String PDA_SAL_UPDT_YN) {
        this.PDA_SAL_UPDT_YN = PDA_SAL_UPDT_YN;
    }

    public String getPDA_SAL_DEL_YN() {
        return PDA_SAL_DEL_YN;
    }

    public void setPDA_SAL_DEL_YN(String PDA_SAL_DEL_YN) {
        this.PDA_SAL_DEL_YN = PDA_SAL_DEL_YN;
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
