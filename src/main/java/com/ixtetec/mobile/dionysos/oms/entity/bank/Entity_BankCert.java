/*
 * Carries one record made of an int IDX and forty-one strings. The strings are named after client,
 * account, address, bank, contact, terminal, VAN, payment-type and audit values, plus three CONN
 * slots. The record is built either empty and filled through setters, or in one step through the
 * 42-argument constructor. Its members only store and return values, with no validation and no
 * derived fields, so every rule about content is left to the callers that fill and read it.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

@SuppressWarnings("all")
public class Entity_BankCert {

    /**
     * IDX is the only primitive field. It defaults to 0 rather than null under the no-argument
     * constructor, so a 0 read back cannot be told apart from an explicit 0.
     */
    private int IDX;
    private String CLIENT_CODE;
    /**
     * Account number, postal code and address are free-form text. No length, digit or format check
     * is made on them.
     */
    private String ACC_NO;
    private String POST_NO;
    private String ADDR;
    private String SYSTEM_ID;
    /**
     * SYSTEM_ID, BANK_ID, BANK_CD and BANK_NAME are stored independently. Nothing here keeps a
     * code consistent with its name.
     */
    private String BANK_ID;
    private String BANK_CD;
    private String BANK_NAME;
    private String BUSINESS_NO;
    /**
     * Phone numbers are Strings, so leading zeros and separators survive exactly as given, which a
     * numeric type would lose. For example, a number starting with 0 keeps that 0.
     */
    private String CON_TEL_NO1;
    private String CON_TEL_NO2;
    private String CS_TEL;
    private String CTR_NO;
    private String MXNM;
    private String MXID;
    private String MK;
    private String RK;
    private String PK;
    private String PWD;
    private String REPR_NM;
    private String SER_NO;
    private String TEL_NO;
    /**
     * TERM_ID and TERM_SN are separate strings. Neither is checked against the other.
     */
    private String TERM_ID;
    private String TERM_SN;
    private String VAN_NAME;
    private String VAN_TYP;
    private String VER;
    /**
     * CREDIT_YN is kept as a String. Whatever text is set is returned unchanged, and nothing
     * limits it to two values.
     */
    private String CREDIT_YN;
    private String ASC_FG;
    private String PAY_TYP;
    private String MX_MGR_NO;
    private String MX_UPJONG_CD;
    private String SIMPLE_TR;
    /**
     * Audit timestamps and user ids are plain strings. No clock or date format is applied here, so
     * the text the caller sets is exactly what comes back.
     */
    private String INS_DTTM;
    private String MOD_DTTM;
    private String INS_USER_ID;
    private String MOD_USER_ID;
    /**
     * LMT_DATE is held as text like the other date fields. Comparing it or parsing it is left to
     * callers.
     */
    private String LMT_DATE;
    /**
     * The three CONN slots close both the field list and the constructor's parameter list. The
     * other two entity classes here carry the same trio.
     */
    private String CONN1;
    private String CONN2;
    private String CONN3;

    /**
     * Leaves IDX at 0 and every String field null. Callers must set each field they need before
     * reading it.
     */
    public Entity_BankCert() {
        super();
    }

    /**
     * Takes 42 positional arguments in the same order the fields are declared, IDX first and CONN3
     * last. Because 41 of them are Strings, a shifted or swapped argument compiles and lands in
     * the wrong field. When a field is added or removed, update this list and every call site in
     * matching position.
     */
    public Entity_BankCert(
            int idx, String clientCode, String accNo, String postNo, String addr,
            String systemId, String bankId, String bankCd, String bankName, String businessNo,
            String conTelNo1, String conTelNo2, String csTel, String ctrNo, String mxnm,
            String mxid, String mk, String rk, String pk, String pwd,
            String reprNm, String serNo, String telNo, String termId, String termSn,
            String vanName, String vanTyp, String ver, String creditYn, String ascFg,
            String payTyp, String mxMgrNo, String mxUpjongCd, String simpleTr, String insDttm,
            String modDttm, String insUserId, String modUserId, String lmtDate,
            String conn1, String conn2, String conn3) {
        super();
        this.IDX = idx;
        this.CLIENT_CODE = clientCode;
        this.ACC_NO = accNo;
        this.POST_NO = postNo;
        this.ADDR = addr;
        this.SYSTEM_ID = systemId;
        this.BANK_ID = bankId;
        this.BANK_CD = bankCd;
        this.BANK_NAME = bankName;
        this.BUSINESS_NO = businessNo;
        this.CON_TEL_NO1 = conTelNo1;
        this.CON_TEL_NO2 = conTelNo2;
        this.CS_TEL = csTel;
        this.CTR_NO = ctrNo;
        this.MXNM = mxnm;
        this.MXID = mxid;
        this.MK = mk;
        this.RK = rk;
        this.PK = pk;
        this.PWD = pwd;
        this.REPR_NM = reprNm;
        this.SER_NO = serNo;
        this.TEL_NO = telNo;
        this.TERM_ID = termId;
        this.TERM_SN = termSn;
        this.VAN_NAME = vanName;
        this.VAN_TYP = vanTyp;
        this.VER = ver;
        this.CREDIT_YN = creditYn;
        this.ASC_FG = ascFg;
        this.PAY_TYP = payTyp;
        this.MX_MGR_NO = mxMgrNo;
        this.MX_UPJONG_CD = mxUpjongCd;
        this.SIMPLE_TR = simpleTr;
        this.INS_DTTM = insDttm;
        this.MOD_DTTM = modDttm;
        this.INS_USER_ID = insUserId;
        this.MOD_USER_ID = modUserId;
        this.LMT_DATE = lmtDate;
        this.CONN1 = conn1;
        this.CONN2 = conn2;
        this.CONN3 = conn3;
    }
    /**
     * Accessor names repeat the field names verbatim, including upper case and underscores.
     * Reflection-based code that derives bean property names from getters therefore sees that same
     * spelling. Renaming a field or its accessor changes the name such code works with.
     */
    public int getIDX() {
        return IDX;
    }

    /**
     * Setters overwrite without checks. Their parameter names differ from the fields, so the this.
     * prefix is not needed for correctness here, unlike in the result entity below.
     */
    public void setIDX(int idx) {
        this.IDX = idx;
    }

    /**
     * Each getter returns the stored reference as is. A field never set reads as null, or as 0 for
     * IDX.
     */
    public String getCLIENT_CODE() {
        return CLIENT_CODE;
    }

    public void setCLIENT_CODE(String clientCode) {
        this.CLIENT_CODE = clientCode;
    }

    public String getACC_NO() {
        return ACC_NO;
    }

    public void setACC_NO(String accNo) {
        this.ACC_NO = accNo;
    }

    public String getPOST_NO() {
        return POST_NO;
    }

    public void setPOST_NO(String postNo) {
        this.POST_NO = postNo;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String addr) {
        this.ADDR = addr;
    }

    public String getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    public void setSYSTEM_ID(String systemId) {
        this.SYSTEM_ID = systemId;
    }

    public String getBANK_ID() {
        return BANK_ID;
    }

    public void setBANK_ID(String bankId) {
        this.BANK_ID = bankId;
    }

    public String getBANK_CD() {
        return BANK_CD;
    }

    public void setBANK_CD(String bankCd) {
        this.BANK_CD = bankCd;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String bankName) {
        this.BANK_NAME = bankName;
    }

    public String getBUSINESS_NO() {
        return BUSINESS_NO;
    }

    public void setBUSINESS_NO(String businessNo) {
        this.BUSINESS_NO = businessNo;
    }

    public String getCON_TEL_NO1() {
        return CON_TEL_NO1;
    }

    public void setCON_TEL_NO1(String conTelNo1) {
        this.CON_TEL_NO1 = conTelNo1;
    }

    public String getCON_TEL_NO2() {
        return CON_TEL_NO2;
    }

    public void setCON_TEL_NO2(String conTelNo2) {
        this.CON_TEL_NO2 = conTelNo2;
    }

    public String getCS_TEL() {
        return CS_TEL;
    }

    public void setCS_TEL(String csTel) {
        this.CS_TEL = csTel;
    }

    public String getCTR_NO() {
        return CTR_NO;
    }

    public void setCTR_NO(String ctrNo) {
        this.CTR_NO = ctrNo;
    }

    public String getMXNM() {
        return MXNM;
    }

    public void setMXNM(String mxnm) {
        this.MXNM = mxnm;
    }

    public String getMXID() {
        return MXID;
    }

    public void setMXID(String mxid) {
        this.MXID = mxid;
    }

    public String getMK() {
        return MK;
    }

    public void setMK(String mk) {
        this.MK = mk;
    }

    public String getRK() {
        return RK;
    }

    public void setRK(String rk) {
        this.RK = rk;
    }

    public String getPK() {
        return PK;
    }

    public void setPK(String pk) {
        this.PK = pk;
    }

    public String getPWD() {
        return PWD;
    }

    public void setPWD(String pwd) {
        this.PWD = pwd;
    }

    public String getREPR_NM() {
        return REPR_NM;
    }

    public void setREPR_NM(String reprNm) {
        this.REPR_NM = reprNm;
    }

    public String getSER_NO() {
        return SER_NO;
    }

    public void setSER_NO(String serNo) {
        this.SER_NO = serNo;
    }

    public String getTEL_NO() {
        return TEL_NO;
    }

    public void setTEL_NO(String telNo) {
        this.TEL_NO = telNo;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String termId) {
        this.TERM_ID = termId;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String termSn) {
        this.TERM_SN = termSn;
    }

    public String getVAN_NAME() {
        return VAN_NAME;
    }

    public void setVAN_NAME(String vanName) {
        this.VAN_NAME = vanName;
    }

    public String getVAN_TYP() {
        return VAN_TYP;
    }

    public void setVAN_TYP(String vanTyp) {
        this.VAN_TYP = vanTyp;
    }

    public String getVER() {
        return VER;
    }

    public void setVER(String ver) {
        this.VER = ver;
    }

    public String getCREDIT_YN() {
        return CREDIT_YN;
    }

    public void setCREDIT_YN(String creditYn) {
        this.CREDIT_YN = creditYn;
    }

    public String getASC_FG() {
        return ASC_FG;
    }

    public void setASC_FG(String ascFg) {
        this.ASC_FG = ascFg;
    }

    public String getPAY_TYP() {
        return PAY_TYP;
    }

    public void setPAY_TYP(String payTyp) {
        this.PAY_TYP = payTyp;
    }

    public String getMX_MGR_NO() {
        return MX_MGR_NO;
    }

    public void setMX_MGR_NO(String mxMgrNo) {
        this.MX_MGR_NO = mxMgrNo;
    }

    public String getMX_UPJONG_CD() {
        return MX_UPJONG_CD;
    }

    public void setMX_UPJONG_CD(String mxUpjongCd) {
        this.MX_UPJONG_CD = mxUpjongCd;
    }

    public String getSIMPLE_TR() {
        return SIMPLE_TR;
    }

    public void setSIMPLE_TR(String simpleTr) {
        this.SIMPLE_TR = simpleTr;
    }

    public String getINS_DTTM() {
        return INS_DTTM;
    }

    public void setINS_DTTM(String insDttm) {
        this.INS_DTTM = insDttm;
    }

    public String getMOD_DTTM() {
        return MOD_DTTM;
    }

    public void setMOD_DTTM(String modDttm) {
        this.MOD_DTTM = modDttm;
    }

    public String getINS_USER_ID() {
        return INS_USER_ID;
    }

    public void setINS_USER_ID(String insUserId) {
        this.INS_USER_ID = insUserId;
    }

    public String getMOD_USER_ID() {
        return MOD_USER_ID;
    }

    public void setMOD_USER_ID(String modUserId) {
        this.MOD_USER_ID = modUserId;
    }

    public String getLMT_DATE() {
        return LMT_DATE;
    }

    /**
     * Accepts any text, including null or an empty string. Nothing orders it against INS_DTTM or
     * MOD_DTTM.
     */
    public void setLMT_DATE(String lmtDate) {
        this.LMT_DATE = lmtDate;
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

    /**
     * This is the last accessor pair. A new field needs its own getter and setter, plus a
     * constructor parameter placed at the matching position.
     */
    public void setCONN3(String conn3) {
        this.CONN3 = conn3;
    }
}
