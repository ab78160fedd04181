/*
 * Holds one setting for a user as a USER_ID, a CODE naming the setting, its DATA value, three
 * spare CONN strings and a DESCR text. All seven are plain Strings stored and returned as given; a
 * numeric or yes/no setting stays text in DATA and must be parsed by the caller, and the null DATA
 * left by the empty constructor would make such parsing fail.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_UserOption {

    /**USER_ID :사용자아이디*/
    private String USER_ID ;
    /**CODE :환경설정코드*/
    private String CODE ;
    /**DATA :설정값*/
    private String DATA ;
    /**CONN1 :여분1*/
    private String CONN1 ;
    /**CONN2 :여분2*/
    private String CONN2 ;
    /**CONN3 :여분3*/
    private String CONN3 ;
    /**DESCR :설명*/
    private String DESCR ;

    public Entity_UserOption() {}

    /**
     * Arguments follow field order, with DESCR last after the three CONN strings.
     */
    public Entity_UserOption(String USER_ID, String CODE, String DATA, String CONN1, String CONN2, String CONN3, String DESCR) {
        this.USER_ID = USER_ID;
        this.CODE = CODE;
        this.DATA = DATA;
        this.CONN1 = CONN1;
        this.CONN2 = CONN2;
        this.CONN3 = CONN3;
        this.DESCR = DESCR;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     * Unlike Entity_Combo.getData, this getter returns null rather than an empty string when DATA
     * is unset.
     */
    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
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

    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }
}
