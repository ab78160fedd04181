/*
 * Holds seven String values in mutable fields. Setters store values as given, while every getter
 * maps a null field to an empty string, so callers can concatenate or compare results without null
 * checks. Fields can be set through the seven-argument constructor or one by one after the no-arg
 * constructor.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditCard {
    private String card_pay_method;
    private String card_no;
    private String quota;

    public String getCard_pay_method() {
        // Returns "" rather than null when the field is unset or was set to null, so an empty
        // result cannot tell the caller whether a value was ever supplied.
        return card_pay_method==null?"":card_pay_method;
    }

    public void setCard_pay_method(String card_pay_method) {
        this.card_pay_method = card_pay_method;
    }

    public String getCard_no() {
        return card_no==null?"":card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getQuota() {
        return quota==null?"":quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getExpiry_yy() {
        return expiry_yy==null?"":expiry_yy;
    }

    public void setExpiry_yy(String expiry_yy) {
        this.expiry_yy = expiry_yy;
    }

    public String getExpiry_mm() {
        return expiry_mm==null?"":expiry_mm;
    }

    public void setExpiry_mm(String expiry_mm) {
        this.expiry_mm = expiry_mm;
    }

    public String getCardauth() {
        return cardauth==null?"":cardauth;
    }

    public void setCardauth(String cardauth) {
        this.cardauth = cardauth;
    }

    public String getCardpwd() {
        return cardpwd==null?"":cardpwd;
    }

    public void setCardpwd(String cardpwd) {
        this.cardpwd = cardpwd;
    }

    /**
     * These four fields are declared after the accessors that use them; Java resolves field names
     * across the whole class body, so their position has no effect.
     */
    private String expiry_yy;
    private String expiry_mm;
    private String cardauth;
    private String cardpwd;

    public Entity_CreditCard(){}

    /**
     * Argument order is card_pay_method, card_no, quota, expiry_yy, expiry_mm, cardauth, cardpwd;
     * all are Strings, so a swap compiles silently.
     */
    public Entity_CreditCard(String card_pay_method, String card_no, String quota, String expiry_yy, String expiry_mm, String cardauth, String cardpwd) {
        this.card_pay_method = card_pay_method;
        this.card_no = card_no;
        this.quota = quota;
        this.expiry_yy = expiry_yy;
        this.expiry_mm = expiry_mm;
        this.cardauth = cardauth;
        this.cardpwd = cardpwd;
    }
}
