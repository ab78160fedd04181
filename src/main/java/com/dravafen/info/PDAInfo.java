/*
 * Holds the terminal's identifiers as static strings shared by the whole process: a setter
 * replaces a value for every later reader, and each value starts empty until it is set.
 */
package com.dravafen.info;

/**
 * 단말기(PDA) 정보: the terminal's ids that BN_Bank sets before each telegram and the telegram
 * classes read.
 */
public class PDAInfo {
	/**
	 * The empty-string defaults mean that a getter returns "" rather than null until its matching
	 * setter runs.
	 */
	private static String sys_id = "";
	private static String prod_sn = "";
	private static String corp_no = "";
	private static String id = "";
	private static String mcht_no = "";
	private static String auth_key = "";
	private static String bank_code = "";

	public static String getSys_id() { return sys_id; }
	public static void setSys_id(String sys_id) { PDAInfo.sys_id = sys_id; }

	public static String getProd_sn() { return prod_sn; }
	public static void setProd_sn(String prod_sn) { PDAInfo.prod_sn = prod_sn; }

	public static String getCorp_no() { return corp_no; }
	public static void setCorp_no(String corp_no) { PDAInfo.corp_no = corp_no; }

	public static String getId() { return id; }
	public static void setId(String id) { PDAInfo.id = id; }

	public static String getMcht_no() { return mcht_no; }
	public static void setMcht_no(String mcht_no) { PDAInfo.mcht_no = mcht_no; }

	public static String getAuth_key() { return auth_key; }
	public static void setAuth_key(String auth_key) { PDAInfo.auth_key = auth_key; }

	public static String getBank_code() { return bank_code; }
	/**
	 * bank_code is kept here as a String, while TransInfo keeps its own int bank_code; the two are
	 * separate values and neither one updates the other.
	 */
	public static void setBank_code(String bank_code) { PDAInfo.bank_code = bank_code; }
}
