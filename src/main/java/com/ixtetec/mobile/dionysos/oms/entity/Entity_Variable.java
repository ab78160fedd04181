/*
 * Holds one record of six strings: a code, a data value, a description and three CONN slots. It
 * only stores and returns them.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

@SuppressWarnings("ALL")
public class Entity_Variable {

    private String CODE;
    private String DATA;
    private String DESCR;
    private String CONN1;
    private String CONN2;
    private String CONN3;

    /**
     * Leaves every field null. Callers using this form fill values through the setters afterwards.
     */
    public Entity_Variable() {
        super();
    }

    /**
     * All six arguments are positional Strings. Swapping two of them still compiles and silently
     * stores each value in the wrong field.
     */
    public Entity_Variable(String code, String data,
                          String descr, String conn1,
                          String conn2, String conn3) {
        super();
        this.CODE = code;
        this.DATA = data;
        this.DESCR = descr;
        this.CONN1 = conn1;
        this.CONN2 = conn2;
        this.CONN3 = conn3;
    }

    public String getCODE() {
        return CODE;
    }
    /**
     * Setters overwrite the field without any check, so null is accepted and then returned by the
     * matching getter.
     */
    public void setCODE(String code) {
        this.CODE = code;
    }

    public String getDATA() {
        return DATA;
    }
    public void setDATA(String data) {
        this.DATA = data;
    }

    public String getDESCR() {
        return DESCR;
    }
    public void setDESCR(String descr) {
        this.DESCR = descr;
    }

    public String getCONN1() {
        return CONN1;
    }
    public void setCONN1(String conn1) {
        this.CONN1 = conn1;
    }

    public String getCONN2() {
        return CONN2;
    }
    public void setCONN2(String conn2) {
        this.CONN2 = conn2;
    }

    public String getCONN3() {
        return CONN3;
    }
    public void setCONN3(String conn3) {
        this.CONN3 = conn3;
    }



}
