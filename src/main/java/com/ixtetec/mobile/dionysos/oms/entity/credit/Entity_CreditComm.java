/*
 * Holds thirteen String values in mutable fields; setters store values unchanged and every getter
 * replaces null with an empty string. The first two fields share their names with fields of
 * Entity_CreditCert, but the classes are unrelated types, so values move between them only by
 * explicit get and set calls. Amount and currency are kept as text, so any numeric handling is
 * left to the caller.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditComm {
    private String v_merchantno;
    private String v_terminalid;
    private String g_conf_site_name;
    private String pay_method;
    private String good_name;
    private String good_mny;
    private String buyr_name;
    private String buyr_mail;
    private String buyr_tel1;
    private String buyr_tel2;
    private String req_tx;
    private String currency;
    private String quotaopt;

    /**
     * Every getter of a fresh instance returns "".
     */
    public Entity_CreditComm(){}

    /**
     * Takes thirteen String parameters in field order, from v_merchantno to quotaopt. pay_method
     * is fourth and good_mny sixth, and a swap between any two of them compiles silently.
     */
    public Entity_CreditComm(String v_merchantno, String v_terminalid, String g_conf_site_name, String pay_method, String good_name, String good_mny, String buyr_name, String buyr_mail, String buyr_tel1, String buyr_tel2, String req_tx, String currency, String quotaopt) {
        this.v_merchantno = v_merchantno;
        this.v_terminalid = v_terminalid;
        this.g_conf_site_name = g_conf_site_name;
        this.pay_method = pay_method;
        this.good_name = good_name;
        this.good_mny = good_mny;
        this.buyr_name = buyr_name;
        this.buyr_mail = buyr_mail;
        this.buyr_tel1 = buyr_tel1;
        this.buyr_tel2 = buyr_tel2;
        this.req_tx = req_tx;
        this.currency = currency;
        this.quotaopt = quotaopt;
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

    public String getG_conf_site_name() {
        return g_conf_site_name==null?"":g_conf_site_name;
    }

    public void setG_conf_site_name(String g_conf_site_name) {
        this.g_conf_site_name = g_conf_site_name;
    }

    public String getPay_method() {
        return pay_method==null?"":pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getGood_name() {
        return good_name==null?"":good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    /**
     * good_mny is a String, so "" comes back when it is unset, and a caller parsing it as a number
     * must handle that empty case.
     */
    public String getGood_mny() {
        return good_mny==null?"":good_mny;
    }

    public void setGood_mny(String good_mny) {
        this.good_mny = good_mny;
    }

    public String getBuyr_name() {
        return buyr_name==null?"":buyr_name;
    }

    public void setBuyr_name(String buyr_name) {
        this.buyr_name = buyr_name;
    }

    public String getBuyr_mail() {
        return buyr_mail==null?"":buyr_mail;
    }

    public void setBuyr_mail(String buyr_mail) {
        this.buyr_mail = buyr_mail;
    }

    /**
     * The two phone fields are independent; nothing copies buyr_tel1 into buyr_tel2 or checks
     * either one.
     */
    public String getBuyr_tel1() {
        return buyr_tel1==null?"":buyr_tel1;
    }

    public void setBuyr_tel1(String buyr_tel1) {
        this.buyr_tel1 = buyr_tel1;
    }

    public String getBuyr_tel2() {
        return buyr_tel2==null?"":buyr_tel2;
    }

    public void setBuyr_tel2(String buyr_tel2) {
        this.buyr_tel2 = buyr_tel2;
    }

    /**
     * Returns the stored value or ""; no set of allowed values is enforced.
     */
    public String getReq_tx() {
        return req_tx==null?"":req_tx;
    }

    public void setReq_tx(String req_tx) {
        this.req_tx = req_tx;
    }

    public String getCurrency() {
        return currency==null?"":currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * quotaopt is separate from the quota field of Entity_CreditCard; the classes do not link the
     * two.
     */
    public String getQuotaopt() {
        return quotaopt==null?"":quotaopt;
    }

    public void setQuotaopt(String quotaopt) {
        this.quotaopt = quotaopt;
    }
}
