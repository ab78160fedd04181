/*
 * Holds twelve String values, all carrying a v_ prefix. Setters store each value as given, and
 * getters turn a null field into an empty string. An instance is built either through the
 * twelve-argument constructor or through the no-arg constructor and the setters. Nothing in the
 * class reads one field to compute another, so setters can be called in any order.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditCert {
    /**
     * All fields start as null, but because every getter substitutes "", callers never see that
     * null through the accessors.
     */
    private String v_mxbizno;
    private String v_termsn;
    private String v_rescd;
    private String v_mxname;
    private String v_mxboss;
    private String v_mxaddr;
    private String v_mxpostno;
    private String v_mxtelno;
    private String v_merchantno;
    private String v_terminalid;
    private String v_secukey;
    private String v_resmsg;

    /**
     * Produces an instance whose getters all return "" until setters are called.
     */
    public Entity_CreditCert(){}

    /**
     * Parameters map one-to-one onto fields in declaration order, with v_rescd third and v_resmsg
     * last; since all are Strings, the compiler cannot catch a misplaced argument.
     */
    public Entity_CreditCert(String v_mxbizno, String v_termsn, String v_rescd, String v_mxname, String v_mxboss, String v_mxaddr, String v_mxpostno, String v_mxtelno, String v_merchantno, String v_terminalid, String v_secukey, String v_resmsg) {
        this.v_mxbizno = v_mxbizno;
        this.v_termsn = v_termsn;
        this.v_rescd = v_rescd;
        this.v_mxname = v_mxname;
        this.v_mxboss = v_mxboss;
        this.v_mxaddr = v_mxaddr;
        this.v_mxpostno = v_mxpostno;
        this.v_mxtelno = v_mxtelno;
        this.v_merchantno = v_merchantno;
        this.v_terminalid = v_terminalid;
        this.v_secukey = v_secukey;
        this.v_resmsg = v_resmsg;
    }

    public String getV_mxbizno() {
        return v_mxbizno==null?"":v_mxbizno;
    }

    public void setV_mxbizno(String v_mxbizno) {
        this.v_mxbizno = v_mxbizno;
    }

    public String getV_termsn() {
        return v_termsn==null?"":v_termsn;
    }

    public void setV_termsn(String v_termsn) {
        this.v_termsn = v_termsn;
    }

    /**
     * An unset v_rescd reads as "", so a call such as getV_rescd().equals(code) returns false
     * rather than throwing.
     */
    public String getV_rescd() {
        return v_rescd==null?"":v_rescd;
    }

    public void setV_rescd(String v_rescd) {
        this.v_rescd = v_rescd;
    }

    public String getV_mxname() {
        return v_mxname==null?"":v_mxname;
    }

    public void setV_mxname(String v_mxname) {
        this.v_mxname = v_mxname;
    }

    public String getV_mxboss() {
        return v_mxboss==null?"":v_mxboss;
    }

    public void setV_mxboss(String v_mxboss) {
        this.v_mxboss = v_mxboss;
    }

    public String getV_mxaddr() {
        return v_mxaddr==null?"":v_mxaddr;
    }

    public void setV_mxaddr(String v_mxaddr) {
        this.v_mxaddr = v_mxaddr;
    }

    public String getV_mxpostno() {
        return v_mxpostno==null?"":v_mxpostno;
    }

    public void setV_mxpostno(String v_mxpostno) {
        this.v_mxpostno = v_mxpostno;
    }

    public String getV_mxtelno() {
        return v_mxtelno==null?"":v_mxtelno;
    }

    public void setV_mxtelno(String v_mxtelno) {
        this.v_mxtelno = v_mxtelno;
    }

    public String getV_merchantno() {
        return v_merchantno==null?"":v_merchantno;
    }

    public void setV_merchantno(String v_merchantno) {
        this.v_merchantno = v_merchantno;
    }

    public String getV_terminalid() {
        return v_terminalid==null?"":v_terminalid;
    }

    public void setV_terminalid(String v_terminalid) {
        this.v_terminalid = v_terminalid;
    }

    /**
     * The same null-to-empty rule applies here; otherwise the value is returned exactly as stored.
     */
    public String getV_secukey() {
        return v_secukey==null?"":v_secukey;
    }

    public void setV_secukey(String v_secukey) {
        this.v_secukey = v_secukey;
    }

    public String getV_resmsg() {
        return v_resmsg==null?"":v_resmsg;
    }

    /**
     * Passing null is allowed and simply makes the getter return "" again.
     */
    public void setV_resmsg(String v_resmsg) {
        this.v_resmsg = v_resmsg;
    }
}
