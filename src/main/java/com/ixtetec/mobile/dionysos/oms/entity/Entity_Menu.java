/*
 * Holds one menu entry as fifteen String fields, all null until the full constructor or a setter
 * fills them. The class only stores and returns values: nothing here links an entry to the one
 * named by P_MENU_ID, orders entries by MENU_SEQ or MENU_LEVEL, or tests AUTH_CD or ENABLE_CD, so
 * any such work is done by the code that uses these objects.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_Menu {
	/**
	 * The explicit null initializers match the defaults Java already gives fields, so the empty
	 * constructor yields an entry with every field null.
	 */
	private String GUBN = null;
	private String MENU_ID = null;
	private String P_MENU_ID = null;
	private String MENU_LEVEL = null;
	private String SYSTEM_CD = null;
	private String MENU_SEQ = null;
	private String MENU_NM = null;
	private String FORM_PATH = null;
	private String FORM_ID = null;
	private String FORM_CD = null;
	private String MENU_TYPE = null;
	private String AUTH_CD = null;
	private String ENABLE_CD = null;
	private String MENU_ICON = null;
	private String IMAGE_ID = null;
	
	public Entity_Menu() {
		
	}
	
	/**
	 * Argument order differs from field order: SYSTEM_CD and MENU_SEQ come before MENU_LEVEL here,
	 * so a call written by field order would put the level into SYSTEM_CD, and since every
	 * argument is a String the compiler will not catch it.
	 */
	public Entity_Menu(String gUBN, String mENU_ID, String p_MENU_ID, String sYSTEM_CD, String mENU_SEQ, String mENU_LEVEL, String mENU_NM,
			String fORM_PATH, String fORM_ID, String fORM_CD, String mENU_TYPE, String aUTH_CD,
			String eNABLE_CD, String mENU_ICON, String iMAGE_ID) {
		// Calls Object's constructor, which has the same effect as leaving the line out.
		super();
		GUBN = gUBN;
		MENU_ID = mENU_ID;
		P_MENU_ID = p_MENU_ID;
		SYSTEM_CD = sYSTEM_CD;
		MENU_SEQ = mENU_SEQ;
		MENU_LEVEL = mENU_LEVEL;
		MENU_NM = mENU_NM;
		FORM_PATH = fORM_PATH;
		FORM_ID = fORM_ID;
		FORM_CD = fORM_CD;
		MENU_TYPE = mENU_TYPE;
		AUTH_CD = aUTH_CD;
		ENABLE_CD = eNABLE_CD;
		MENU_ICON = mENU_ICON;
		IMAGE_ID = iMAGE_ID;
	}
	public String getGUBN() {
		return GUBN;
	}
	
	/**
	 * Returned as a String; a caller needing a numeric level must parse it, and Integer.parseInt
	 * throws NumberFormatException on the null left by the empty constructor.
	 */
	public String getMENU_LEVEL() {
		return MENU_LEVEL;
	}
	
	public void setMENU_LEVEL(String mENU_LEVEL) {
		MENU_LEVEL = mENU_LEVEL;
	}
	
	public void setGUBN(String gUBN) {
		GUBN = gUBN;
	}
	public String getMENU_ID() {
		return MENU_ID;
	}
	public void setMENU_ID(String mENU_ID) {
		MENU_ID = mENU_ID;
	}
	public String getP_MENU_ID() {
		return P_MENU_ID;
	}
	public void setP_MENU_ID(String p_MENU_ID) {
		P_MENU_ID = p_MENU_ID;
	}
	public String getSYSTEM_CD() {
		return SYSTEM_CD;
	}
	public void setSYSTEM_CD(String sYSTEM_CD) {
		SYSTEM_CD = sYSTEM_CD;
	}
	/**
	 * MENU_SEQ is a String, so ordering by it compares text: "10" sorts before "9" unless the
	 * values are parsed to numbers first.
	 */
	public String getMENU_SEQ() {
		return MENU_SEQ;
	}
	public void setMENU_SEQ(String mENU_SEQ) {
		MENU_SEQ = mENU_SEQ;
	}
	public String getMENU_NM() {
		return MENU_NM;
	}
	public void setMENU_NM(String mENU_NM) {
		MENU_NM = mENU_NM;
	}
	public String getFORM_PATH() {
		return FORM_PATH;
	}
	public void setFORM_PATH(String fORM_PATH) {
		FORM_PATH = fORM_PATH;
	}
	public String getFORM_ID() {
		return FORM_ID;
	}
	public void setFORM_ID(String fORM_ID) {
		FORM_ID = fORM_ID;
	}
	public String getFORM_CD() {
		return FORM_CD;
	}
	public void setFORM_CD(String fORM_CD) {
		FORM_CD = fORM_CD;
	}
	public String getMENU_TYPE() {
		return MENU_TYPE;
	}
	public void setMENU_TYPE(String mENU_TYPE) {
		MENU_TYPE = mENU_TYPE;
	}
	public String getAUTH_CD() {
		return AUTH_CD;
	}
	public void setAUTH_CD(String aUTH_CD) {
		AUTH_CD = aUTH_CD;
	}
	public String getENABLE_CD() {
		return ENABLE_CD;
	}
	public void setENABLE_CD(String eNABLE_CD) {
		ENABLE_CD = eNABLE_CD;
	}
	public String getMENU_ICON() {
		return MENU_ICON;
	}
	public void setMENU_ICON(String mENU_ICON) {
		MENU_ICON = mENU_ICON;
	}
	public String getIMAGE_ID() {
		return IMAGE_ID;
	}
	public void setIMAGE_ID(String iMAGE_ID) {
		IMAGE_ID = iMAGE_ID;
	}

	
}
