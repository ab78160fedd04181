/*
 * Carries the nine string fields of a card approval response, filled either all at once by the
 * nine-argument constructor or one at a time through setters or direct field access. The fields
 * are public, so code that reads a field directly can get null, while each getter returns "" in
 * place of null.
 */
package com.ixtetec.mobile.dionysos.oms.entity.credit;

public class Entity_CreditResponse{
	
	public String res_cd;		// 응답코드	
	public String res_msg;		// 응답메시지	
	public String tno;			// 거래번호	
	public String card_cd;		// 카드사 코드	
	public String card_name;	// 카드사 명	
	public String app_time;		// 승인시간	
	public String app_no;		// 승인번호	
	public String noinf;		// 무이자 여부	
	public String quota;		// 할부개월

	
	/**
	 * Leaves every field null; each getter then returns "".
	 */
	public Entity_CreditResponse () {}
	
	/**
	 * Arguments are assigned by position in declaration order. Since all nine are Strings,
	 * swapping two at a call site still compiles and stores values in the wrong fields.
	 */
	public Entity_CreditResponse (
			String res_cd,
			String res_msg,
			String tno,
			String card_cd,
			String card_name,
			String app_time,
			String app_no,
			String noinf,
			String quota
			) {
		this.res_cd		= res_cd;
		this.res_msg	= res_msg;
		this.tno		= tno;
		this.card_cd	= card_cd;
		this.card_name	= card_name;
		this.app_time	= app_time;
		this.app_no		= app_no;
		this.noinf		= noinf;
		this.quota		= quota;

	}

	public String getRes_cd() {
		return res_cd == null ? "" : res_cd;
	}
	public void setRes_cd(String res_cd) {
		this.res_cd = res_cd;
	}
	public String getRes_msg() {
		return res_msg == null ? "" : res_msg;
	}
	public void setRes_msg(String res_msg) {
		this.res_msg = res_msg;
	}
	public String getTno() {
		return tno == null ? "" : tno;
	}
	public void setTno(String tno) {
		this.tno = tno;
	}
	public String getCard_cd() {
		return card_cd == null ? "" : card_cd;
	}
	public void setCard_cd(String card_cd) {
		this.card_cd = card_cd;
	}
	public String getCard_name() {
		return card_name == null ? "" : card_name;
	}
	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}
	public String getApp_time() {
		return app_time == null ? "" : app_time;
	}
	public void setApp_time(String app_time) {
		this.app_time = app_time;
	}
	public String getApp_no() {
		return app_no == null ? "" : app_no;
	}
	public void setApp_no(String app_no) {
		this.app_no = app_no;
	}
	public String getNoinf() {
		return noinf == null ? "" : noinf;
	}
	public void setNoinf(String noinf) {
		this.noinf = noinf;
	}
	/**
	 * Like the other getters, only null is replaced; an empty or blank string set earlier is
	 * returned as is.
	 */
	public String getQuota() {
		return quota == null ? "" : quota;
	}
	public void setQuota(String quota) {
		this.quota = quota;
	}

	
	
}
