/*
 * Holds one result record made of two kinds of fields. String fields carry identifiers, codes and
 * messages for slips, orders, replies, errors, terminals, depositors, WR accounts and customers.
 * Long fields carry amounts for the total, taxable and tax-free parts, supply value, VAT, fees and
 * balances. No constructor is declared, so an instance starts empty and is filled field by field
 * through setters, and getters hand back exactly what was set. No field is derived from another:
 * totals, tax parts, fees and balances are stored independently, so keeping them consistent is the
 * job of whoever fills the record.
 */
package com.ixtetec.mobile.dionysos.oms.entity.bank;

@SuppressWarnings("all")
public class Entity_BankDBResult {

    private String SLIP_NO;//전표번호
    private String SLIP_YN;//전표 구분
    /**
     * CLIENT_CODE, VAN_TYP and TERM_SN share names with fields of the certificate entity. Nothing
     * here copies or checks values between the two classes.
     */
    private String CLIENT_CODE;
    private String VAN_TYP;
    private String TERM_SN;
    private String SYSTEM_CD;
    /**
     * There are two error-code fields, ERR_CD and BANK_ERR_CD, each set on its own. Neither is
     * filled from the other or from REPLY_CD.
     */
    private String ERR_CD;
    private String ERR_MSG;
    private String BANK_CD;
    private String SYSTEM_ID;
    /**
     * DATE and TIME are kept as separate strings. There is no combined timestamp and no format
     * check.
     */
    private String DATE;
    private String TIME;
    private String TELEX_FG;
    private String JOB_FG;
    private String ORDER_NO;
    /**
     * ORG_ORDER_NO sits beside ORDER_NO as an independent value. Nothing links or validates the
     * pair.
     */
    private String ORG_ORDER_NO;
    private String TR_CD;
    private String REPLY_CD;
    private String REPLY_MSG;
    /**
     * TERM_COUNT is a String, unlike the long amount fields, so it is neither parsed nor
     * range-checked.
     */
    private String TERM_COUNT;
    private String CTR_NO; //계약번호.
    private String BANK_PROC_NO;
    private String MX_ID;
    private String TERM_ID;
    private String MEMBER_ID;
    private String BANK_ERR_CD;
    /**
     * Amounts are long, so they default to 0 and an unset amount reads as 0. No relation among the
     * parts is computed or enforced. For example, setting SUPP_AMT to 1000 and VAT_AMT to 100
     * leaves TOT_AMT at whatever was set separately.
     */
    private long TOT_AMT;//합계금액
    private long ALC_AMT;//과세금액
    private long NON_ALC_AMT;//면세금액
    private long SUPP_AMT;//공급가액
    private long VAT_AMT;//부가세
    private long GRNT_AMT;//봉사료
    private long RETRV_AMT;//회수금액
    private String SW_VER;
    private String MS_DATA;
    private String DEP_BANK_CD;
    private String DEP_BANK_NM;
    private String DEP_ACC_NO;
    private String DEP_NAME;
    /**
     * The same default of 0 applies to this deposit amount and to the balance and fee amounts
     * below.
     */
    private long DEP_AMT;
    /**
     * SIGN and BAL_SIGN are strings stored beside the amounts and are not applied to them here.
     * Each amount stays exactly as set, whatever the sign text holds.
     */
    private String SIGN;
    private String BAL_SIGN;
    private long BAL_AMT;
    private long NT_BAL_AMT;
    private long CS_FEE;
    private long MX_FEE;
    /**
     * The WR_ fields form a second bank, account and name group beside the DEP_ group. Each field
     * is set on its own, and nothing compares the two groups.
     */
    private String WR_BANK_CD;
    private String WR_BANK_NM;
    private String WR_BIZ_NO;
    private String WR_NM;
    private String WR_ACC_NO;
    private String CS_TEL_NO;
    /**
     * These are the same three CONN slots that the other entities carry, stored as plain strings.
     */
    private String CONN1;
    private String CONN2;
    private String CONN3;
    /**
     * Audit timestamps and user ids are text set by the caller. This class does not stamp them
     * itself.
     */
    private String INS_DTTM;
    private String MOD_DTTM;
    private String INS_USER_ID;
    private String MOD_USER_ID;
    private String CUST_CD;
    private String CUST_NM;
    /**
     * RANDOM is a plain String like the rest. This class neither generates nor checks its value.
     */
    private String RANDOM;

    /**
     * Getters return the stored field. A String field never set reads as null, and a long field
     * reads as 0.
     */
    public String getSLIP_NO() {
        return SLIP_NO;
    }

    /**
     * Setter parameters carry the same names as the fields, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setSLIP_NO(String SLIP_NO) {
        this.SLIP_NO = SLIP_NO;
    }

    public String getSLIP_YN() {
        return SLIP_YN;
    }

    public void setSLIP_YN(String SLIP_YN) {
        this.SLIP_YN = SLIP_YN;
    }

    public String getCLIENT_CODE() {
        return CLIENT_CODE;
    }

    public void setCLIENT_CODE(String CLIENT_CODE) {
        this.CLIENT_CODE = CLIENT_CODE;
    }

    public String getVAN_TYP() {
        return VAN_TYP;
    }

    public void setVAN_TYP(String VAN_TYP) {
        this.VAN_TYP = VAN_TYP;
    }

    public String getTERM_SN() {
        return TERM_SN;
    }

    public void setTERM_SN(String TERM_SN) {
        this.TERM_SN = TERM_SN;
    }

    public String getSYSTEM_CD() {
        return SYSTEM_CD;
    }

    public void setSYSTEM_CD(String SYSTEM_CD) {
        this.SYSTEM_CD = SYSTEM_CD;
    }

    public String getERR_CD() {
        return ERR_CD;
    }

    public void setERR_CD(String ERR_CD) {
        this.ERR_CD = ERR_CD;
    }

    public String getERR_MSG() {
        return ERR_MSG;
    }

    public void setERR_MSG(String ERR_MSG) {
        this.ERR_MSG = ERR_MSG;
    }

    public String getBANK_CD() {
        return BANK_CD;
    }

    public void setBANK_CD(String BANK_CD) {
        this.BANK_CD = BANK_CD;
    }

    public String getSYSTEM_ID() {
        return SYSTEM_ID;
    }

    public void setSYSTEM_ID(String SYSTEM_ID) {
        this.SYSTEM_ID = SYSTEM_ID;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getTELEX_FG() {
        return TELEX_FG;
    }

    public void setTELEX_FG(String TELEX_FG) {
        this.TELEX_FG = TELEX_FG;
    }

    public String getJOB_FG() {
        return JOB_FG;
    }

    public void setJOB_FG(String JOB_FG) {
        this.JOB_FG = JOB_FG;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getORG_ORDER_NO() {
        return ORG_ORDER_NO;
    }

    public void setORG_ORDER_NO(String ORG_ORDER_NO) {
        this.ORG_ORDER_NO = ORG_ORDER_NO;
    }

    public String getTR_CD() {
        return TR_CD;
    }

    public void setTR_CD(String TR_CD) {
        this.TR_CD = TR_CD;
    }

    public String getREPLY_CD() {
        return REPLY_CD;
    }

    public void setREPLY_CD(String REPLY_CD) {
        this.REPLY_CD = REPLY_CD;
    }

    public String getREPLY_MSG() {
        return REPLY_MSG;
    }

    public void setREPLY_MSG(String REPLY_MSG) {
        this.REPLY_MSG = REPLY_MSG;
    }

    public String getTERM_COUNT() {
        return TERM_COUNT;
    }

    public void setTERM_COUNT(String TERM_COUNT) {
        this.TERM_COUNT = TERM_COUNT;
    }

    public String getCTR_NO() {
        return CTR_NO;
    }

    public void setCTR_NO(String CTR_NO) {
        this.CTR_NO = CTR_NO;
    }

    public String getBANK_PROC_NO() {
        return BANK_PROC_NO;
    }

    public void setBANK_PROC_NO(String BANK_PROC_NO) {
        this.BANK_PROC_NO = BANK_PROC_NO;
    }

    public String getMX_ID() {
        return MX_ID;
    }

    public void setMX_ID(String MX_ID) {
        this.MX_ID = MX_ID;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String TERM_ID) {
        this.TERM_ID = TERM_ID;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getBANK_ERR_CD() {
        return BANK_ERR_CD;
    }

    public void setBANK_ERR_CD(String BANK_ERR_CD) {
        this.BANK_ERR_CD = BANK_ERR_CD;
    }

    /**
     * Returns the stored total as is. It is not recomputed from the taxable, tax-free, supply, VAT
     * or service parts.
     */
    public long getTOT_AMT() {
        return TOT_AMT;
    }

    /**
     * Accepts any long, including negative values. Nothing ties the amount to SIGN.
     */
    public void setTOT_AMT(long TOT_AMT) {
        this.TOT_AMT = TOT_AMT;
    }

    public long getALC_AMT() {
        return ALC_AMT;
    }

    public void setALC_AMT(long ALC_AMT) {
        this.ALC_AMT = ALC_AMT;
    }

    public long getNON_ALC_AMT() {
        return NON_ALC_AMT;
    }

    public void setNON_ALC_AMT(long NON_ALC_AMT) {
        this.NON_ALC_AMT = NON_ALC_AMT;
    }

    public long getSUPP_AMT() {
        return SUPP_AMT;
    }

    public void setSUPP_AMT(long SUPP_AMT) {
        this.SUPP_AMT = SUPP_AMT;
    }

    public long getVAT_AMT() {
        return VAT_AMT;
    }

    public void setVAT_AMT(long VAT_AMT) {
        this.VAT_AMT = VAT_AMT;
    }

    public long getGRNT_AMT() {
        return GRNT_AMT;
    }

    public void setGRNT_AMT(long GRNT_AMT) {
        this.GRNT_AMT = GRNT_AMT;
    }

    public long getRETRV_AMT() {
        return RETRV_AMT;
    }

    public void setRETRV_AMT(long RETRV_AMT) {
        this.RETRV_AMT = RETRV_AMT;
    }

    public String getSW_VER() {
        return SW_VER;
    }

    public void setSW_VER(String SW_VER) {
        this.SW_VER = SW_VER;
    }

    public String getMS_DATA() {
        return MS_DATA;
    }

    public void setMS_DATA(String MS_DATA) {
        this.MS_DATA = MS_DATA;
    }

    public String getDEP_BANK_CD() {
        return DEP_BANK_CD;
    }

    public void setDEP_BANK_CD(String DEP_BANK_CD) {
        this.DEP_BANK_CD = DEP_BANK_CD;
    }

    public String getDEP_BANK_NM() {
        return DEP_BANK_NM;
    }

    public void setDEP_BANK_NM(String DEP_BANK_NM) {
        this.DEP_BANK_NM = DEP_BANK_NM;
    }

    public String getDEP_ACC_NO() {
        return DEP_ACC_NO;
    }

    public void setDEP_ACC_NO(String DEP_ACC_NO) {
        this.DEP_ACC_NO = DEP_ACC_NO;
    }

    public String getDEP_NAME() {
        return DEP_NAME;
    }

    public void setDEP_NAME(String DEP_NAME) {
        this.DEP_NAME = DEP_NAME;
    }

    public long getDEP_AMT() {
        return DEP_AMT;
    }

    public void setDEP_AMT(long DEP_AMT) {
        this.DEP_AMT = DEP_AMT;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public String getBAL_SIGN() {
        return BAL_SIGN;
    }

    public void setBAL_SIGN(String BAL_SIGN) {
        this.BAL_SIGN = BAL_SIGN;
    }

    /**
     * The balance is returned as set. BAL_SIGN is not consulted, so a caller that needs a signed
     * figure must combine the two itself.
     */
    public long getBAL_AMT() {
        return BAL_AMT;
    }

    public void setBAL_AMT(long BAL_AMT) {
        this.BAL_AMT = BAL_AMT;
    }

    public long getNT_BAL_AMT() {
        return NT_BAL_AMT;
    }

    public void setNT_BAL_AMT(long NT_BAL_AMT) {
        this.NT_BAL_AMT = NT_BAL_AMT;
    }

    public long getCS_FEE() {
        return CS_FEE;
    }

    public void setCS_FEE(long CS_FEE) {
        this.CS_FEE = CS_FEE;
    }

    public long getMX_FEE() {
        return MX_FEE;
    }

    public void setMX_FEE(long MX_FEE) {
        this.MX_FEE = MX_FEE;
    }

    public String getWR_BANK_CD() {
        return WR_BANK_CD;
    }

    public void setWR_BANK_CD(String WR_BANK_CD) {
        this.WR_BANK_CD = WR_BANK_CD;
    }

    public String getWR_BANK_NM() {
        return WR_BANK_NM;
    }

    public void setWR_BANK_NM(String WR_BANK_NM) {
        this.WR_BANK_NM = WR_BANK_NM;
    }

    public String getWR_BIZ_NO() {
        return WR_BIZ_NO;
    }

    public void setWR_BIZ_NO(String WR_BIZ_NO) {
        this.WR_BIZ_NO = WR_BIZ_NO;
    }

    public String getWR_NM() {
        return WR_NM;
    }

    public void setWR_NM(String WR_NM) {
        this.WR_NM = WR_NM;
    }

    public String getWR_ACC_NO() {
        return WR_ACC_NO;
    }

    public void setWR_ACC_NO(String WR_ACC_NO) {
        this.WR_ACC_NO = WR_ACC_NO;
    }

    public String getCS_TEL_NO() {
        return CS_TEL_NO;
    }

    public void setCS_TEL_NO(String CS_TEL_NO) {
        this.CS_TEL_NO = CS_TEL_NO;
    }

    public String getCONN1() {
        return CONN1;
    }

    public void setCONN1(String CONN1) {
        this.CONN1 = CONN1;
    }

    public String getCONN2() {
        return CONN2;
    }

    public void setCONN2(String CONN2) {
        this.CONN2 = CONN2;
    }

    public String getCONN3() {
        return CONN3;
    }

    public void setCONN3(String CONN3) {
        this.CONN3 = CONN3;
    }

    public String getINS_DTTM() {
        return INS_DTTM;
    }

    public void setINS_DTTM(String INS_DTTM) {
        this.INS_DTTM = INS_DTTM;
    }

    public String getMOD_DTTM() {
        return MOD_DTTM;
    }

    public void setMOD_DTTM(String MOD_DTTM) {
        this.MOD_DTTM = MOD_DTTM;
    }

    public String getINS_USER_ID() {
        return INS_USER_ID;
    }

    public void setINS_USER_ID(String INS_USER_ID) {
        this.INS_USER_ID = INS_USER_ID;
    }

    public String getMOD_USER_ID() {
        return MOD_USER_ID;
    }

    public void setMOD_USER_ID(String MOD_USER_ID) {
        this.MOD_USER_ID = MOD_USER_ID;
    }

    public String getCUST_CD() {
        return CUST_CD;
    }

    public void setCUST_CD(String CUST_CD) {
        this.CUST_CD = CUST_CD;
    }

    public String getCUST_NM() {
        return CUST_NM;
    }

    public void setCUST_NM(String CUST_NM) {
        this.CUST_NM = CUST_NM;
    }

    public String getRANDOM() {
        return RANDOM;
    }

    /**
     * This is the last setter. Because no constructor is declared, a new field needs only its own
     * field declaration and accessor pair.
     */
    public void setRANDOM(String RANDOM) {
        this.RANDOM = RANDOM;
    }
}
