/*
 * Keeps one shared, mutable record of the current transaction's codes, amounts and card data.
 * getInstance returns the same object every time, built once when the class loads. Callers set
 * fields before a telegram is built, and clear() resets every field to zero or an empty string so
 * that values from one exchange do not carry into the next.
 */
package com.dravafen.info;

/**
 * 거래 정보: the values of the telegram being sent, set by BN_Bank and read by the telegram
 * classes; clear() after each exchange.
 */
public class TransInfo {
	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static final TransInfo instance = new TransInfo();

	private int tr_code;
	private String account;
	private long alc_amt;
	private long alc_vat;
	private long amount;
	private String answerCode;
	private int bank_code;
	private String caldate;
	private String corp_name;
	private String corp_no;
	private long fee;
	private long gua_amt;
	private String ic_data;
	private int isotrack;
	private String msr_data;
	private String passwd;
	private String relayNo;
	private long rep_amt;
	private int sch_flag;
	private int society_flag;
	private long tot_amt;
	private String tr_orgno;
	/** 상품코드 1~3 */
	private String[] cd = new String[3];

	private TransInfo() {
		// Calling clear() here makes the string fields start as "" rather than null and gives cd
		// three empty slots.
		clear();
	}

	public static TransInfo getInstance() {
		return instance;
	}

	/**
	 * After clear(), tr_code is 0, which is below 1000, so a VanCommon built at that point would
	 * choose the 442-byte telegram length.
	 */
	public void clear() {
		tr_code = 0;
		account = "";
		alc_amt = 0;
		alc_vat = 0;
		amount = 0;
		answerCode = "";
		bank_code = 0;
		caldate = "";
		corp_name = "";
		corp_no = "";
		fee = 0;
		gua_amt = 0;
		ic_data = "";
		isotrack = 0;
		msr_data = "";
		passwd = "";
		relayNo = "";
		rep_amt = 0;
		sch_flag = 0;
		society_flag = 0;
		tot_amt = 0;
		tr_orgno = "";
		// cd gets a new array rather than being filled in place, so an array obtained earlier from
		// getCd() keeps its old values and is no longer the one this object holds.
		cd = new String[] {"", "", ""};
	}

	public int getTr_code() { return tr_code; }
	public void setTr_code(int tr_code) { this.tr_code = tr_code; }

	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }

	public long getAlc_amt() { return alc_amt; }
	public void setAlc_amt(long alc_amt) { this.alc_amt = alc_amt; }

	public long getAlc_vat() { return alc_vat; }
	public void setAlc_vat(long alc_vat) { this.alc_vat = alc_vat; }

	public long getAmount() { return amount; }
	public void setAmount(long amount) { this.amount = amount; }

	public String getAnswerCode() { return answerCode; }
	public void setAnswerCode(String answerCode) { this.answerCode = answerCode; }

	public int getBank_code() { return bank_code; }
	public void setBank_code(int bank_code) { this.bank_code = bank_code; }

	public String getCaldate() { return caldate; }
	public void setCaldate(String caldate) { this.caldate = caldate; }

	public String getCorp_name() { return corp_name; }
	public void setCorp_name(String corp_name) { this.corp_name = corp_name; }

	public String getCorp_no() { return corp_no; }
	public void setCorp_no(String corp_no) { this.corp_no = corp_no; }

	public long getFee() { return fee; }
	public void setFee(long fee) { this.fee = fee; }

	public long getGua_amt() { return gua_amt; }
	public void setGua_amt(long gua_amt) { this.gua_amt = gua_amt; }

	public String getIc_data() { return ic_data; }
	public void setIc_data(String ic_data) { this.ic_data = ic_data; }

	public int getIsotrack() { return isotrack; }
	public void setIsotrack(int isotrack) { this.isotrack = isotrack; }

	public String getMsr_data() { return msr_data; }
	public void setMsr_data(String msr_data) { this.msr_data = msr_data; }

	public String getPasswd() { return passwd; }
	public void setPasswd(String passwd) { this.passwd = passwd; }

	public String getRelayNo() { return relayNo; }
	public void setRelayNo(String relayNo) { this.relayNo = relayNo; }

	public long getRep_amt() { return rep_amt; }
	public void setRep_amt(long rep_amt) { this.rep_amt = rep_amt; }

	public int getSch_flag() { return sch_flag; }
	public void setSch_flag(int sch_flag) { this.sch_flag = sch_flag; }

	public int getSociety_flag() { return society_flag; }
	public void setSociety_flag(int society_flag) { this.society_flag = society_flag; }

	public long getTot_amt() { return tot_amt; }
	public void setTot_amt(long tot_amt) { this.tot_amt = tot_amt; }

	public String getTr_orgno() { return tr_orgno; }
	public void setTr_orgno(String tr_orgno) { this.tr_orgno = tr_orgno; }

	/**
	 * Returns the live array, so callers set product codes by writing its three slots; those
	 * writes go to whichever array clear() last created.
	 */
	public String[] getCd() { return cd; }
}
