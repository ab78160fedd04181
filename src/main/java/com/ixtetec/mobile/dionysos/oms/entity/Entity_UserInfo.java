/*
 * Holds one user record as seven String fields: CLIENT_CODE, USER_ID, BUSINESS_NO, SYSTEM_CD, the
 * DB_UID and DB_PWD pair, and USE_YN. Values are stored and returned exactly as given; nothing
 * here checks, masks or transforms them, so DB_PWD comes back from its getter in the same form it
 * was set.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

public class Entity_UserInfo {

    /**CLIENT_CODE :클라이언트코드*/
    private String      CLIENT_CODE   ;
    /**USER_ID   :사용자아이디*/
    private String      USER_ID       ;
    /**BUSINESS_NO  :사업자번호*/
    private String      BUSINESS_NO   ;
    /**SYSTEM_CD  :시스템코드*/
    private String      SYSTEM_CD     ;
    /**DB_UID :DB USER ID*/
    private String      DB_UID        ;
    /**DB_PWD :DB USER Password*/
    private String      DB_PWD        ;
    /**USE_YN :당사자계정여부*/
    private String      USE_YN        ;

    public Entity_UserInfo() {
    }

    /**
     * Arguments follow field order; DB_UID comes just before DB_PWD, and both are Strings, so a
     * call that reverses them compiles and stores each in the wrong field.
     */
    public Entity_UserInfo(String CLIENT_CODE, String USER_ID, String BUSINESS_NO, String SYSTEM_CD, String DB_UID, String DB_PWD, String USE_YN) {
        this.CLIENT_CODE = CLIENT_CODE;
        this.USER_ID = USER_ID;
        this.BUSINESS_NO = BUSINESS_NO;
        this.SYSTEM_CD = SYSTEM_CD;
        this.DB_UID = DB_UID;
        this.DB_PWD = DB_PWD;
        this.USE_YN = USE_YN;
    }

    public String getCLIENT_CODE() {
        return CLIENT_CODE;
    }

    public void setCLIENT_CODE(String CLIENT_CODE) {
        this.CLIENT_CODE = CLIENT_CODE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String BUSINESS_NO) {
        this.BUSINESS_NO = BUSINESS_NO;
    }

    /**
     * SYSTEM_CD shares its name with the field in Entity_Menu; neither class refers to the other,
     * so matching the two is up to the caller.
     */
    public String getSYSTEM_CD() {
        return SYSTEM_CD;
    }

    public void setSYSTEM_CD(String SYSTEM_CD) {
        this.SYSTEM_CD = SYSTEM_CD;
    }

    public String getDB_UID() {
        return DB_UID;
    }

    public void setDB_UID(String DB_UID) {
        this.DB_UID = DB_UID;
    }

    public String getDB_PWD() {
        return DB_PWD;
    }

    public void setDB_PWD(String DB_PWD) {
        this.DB_PWD = DB_PWD;
    }

    /**
     * USE_YN is text; test it with equals on a literal rather than ==, since two equal Strings
     * need not be the same object.
     */
    public String getUSE_YN() {
        return USE_YN;
    }

    public void setUSE_YN(String USE_YN) {
        this.USE_YN = USE_YN;
    }
}
