/*
 * Holds one row of item stock data as a plain mutable bean, with every value kept as a String. It
 * can be filled all at once through the positional constructor, or created empty through the
 * no-argument constructor and then filled with setters. Each getter returns exactly what was last
 * stored. No method parses, checks or derives one field from another, so any arithmetic on the
 * quantity fields has to convert them in the calling code.
 */
package com.ixtetec.mobile.dionysos.oms.entity.order;

/**
 * Every value is a String, including those whose names end in QTY, so comparing or sorting them
 * directly uses text order: for example "10" sorts before "9", and "5" + "3" gives "53" rather
 * than 8.
 */
public class Entity_StockQty {
  /**
   * Fields with no initializer start as null, so after the no-argument constructor every getter
   * except getEXP_DT returns null until its setter runs.
   */
  private String NODE_CODE;
  private String ITM_CD;
  private String ITM_NM;
  private String OBTIN_QTY;
  private String STND;
  private String UT;
  private String UT_NM;
  private String SAL_CLSS_TYP;
  private String SAL_CLSS_TYP_NM;
  private String UZ_FG;
  private String UZ_FG_NM;
  private String UZ_YN;
  private String PRCH_CD;
  private String PRCH_NM;
  private String PRE_BOX_QTY;
  private String PRE_BOTL_QTY;
  private String PRE_QTY;
  private String REM_BOX_QTY;
  private String REM_BOTL_QTY;
  private String REM_QTY;
  private String I_BOX_QTY;
  private String I_BOTL_QTY;
  private String I_QTY;
  private String O_BOX_QTY;
  private String O_BOTL_QTY;
  private String O_QTY;
  private String S_BOX_QTY;
  private String S_BOTL_QTY;
  private String S_QTY;
  private String B_BAR_CD;
  private String E_BAR_CD;
  private String DA_REM_BOX_QTY;
  private String DA_REM_BOTL_QTY;
  private String DIF_BOX_QTY;
  private String DIF_BOTL_QTY;
  /**
   * EXP_DT is the only field with an initializer, so an instance made with the no-argument
   * constructor returns "" here rather than null.
   */
  private String EXP_DT = "";


  /**
   * Leaves every field null except EXP_DT; callers are expected to fill the rest through the
   * setters.
   */
  public Entity_StockQty() {
  }

  /**
   * Assigns its 36 arguments to the fields of the same names, in declaration order. All parameters
   * are Strings, so swapping two arguments at a call site still compiles and silently stores each
   * value in the wrong field; callers must match this exact order.
   */
  public Entity_StockQty(String NODE_CODE, String ITM_CD, String ITM_NM,
      String OBTIN_QTY, String STND, String UT, String UT_NM,
      String SAL_CLSS_TYP, String SAL_CLSS_TYP_NM, String UZ_FG,
      String UZ_FG_NM, String UZ_YN, String PRCH_CD, String PRCH_NM,
      String PRE_BOX_QTY, String PRE_BOTL_QTY, String PRE_QTY,
      String REM_BOX_QTY, String REM_BOTL_QTY, String REM_QTY,
      String I_BOX_QTY, String I_BOTL_QTY, String I_QTY, String O_BOX_QTY,
      String O_BOTL_QTY, String O_QTY, String S_BOX_QTY, String S_BOTL_QTY,
      String S_QTY, String B_BAR_CD, String E_BAR_CD, String DA_REM_BOX_QTY,
      String DA_REM_BOTL_QTY, String DIF_BOX_QTY, String DIF_BOTL_QTY,
      String EXP_DT) {
    this.NODE_CODE = NODE_CODE;
    this.ITM_CD = ITM_CD;
    this.ITM_NM = ITM_NM;
    this.OBTIN_QTY = OBTIN_QTY;
    this.STND = STND;
    this.UT = UT;
    this.UT_NM = UT_NM;
    this.SAL_CLSS_TYP = SAL_CLSS_TYP;
    this.SAL_CLSS_TYP_NM = SAL_CLSS_TYP_NM;
    this.UZ_FG = UZ_FG;
    this.UZ_FG_NM = UZ_FG_NM;
    this.UZ_YN = UZ_YN;
    this.PRCH_CD = PRCH_CD;
    this.PRCH_NM = PRCH_NM;
    this.PRE_BOX_QTY = PRE_BOX_QTY;
    this.PRE_BOTL_QTY = PRE_BOTL_QTY;
    this.PRE_QTY = PRE_QTY;
    this.REM_BOX_QTY = REM_BOX_QTY;
    this.REM_BOTL_QTY = REM_BOTL_QTY;
    this.REM_QTY = REM_QTY;
    this.I_BOX_QTY = I_BOX_QTY;
    this.I_BOTL_QTY = I_BOTL_QTY;
    this.I_QTY = I_QTY;
    this.O_BOX_QTY = O_BOX_QTY;
    this.O_BOTL_QTY = O_BOTL_QTY;
    this.O_QTY = O_QTY;
    this.S_BOX_QTY = S_BOX_QTY;
    this.S_BOTL_QTY = S_BOTL_QTY;
    this.S_QTY = S_QTY;
    this.B_BAR_CD = B_BAR_CD;
    this.E_BAR_CD = E_BAR_CD;
    this.DA_REM_BOX_QTY = DA_REM_BOX_QTY;
    this.DA_REM_BOTL_QTY = DA_REM_BOTL_QTY;
    this.DIF_BOX_QTY = DIF_BOX_QTY;
    this.DIF_BOTL_QTY = DIF_BOTL_QTY;
    // Replaces the empty-string default from the field declaration, so passing null for EXP_DT
    // makes getEXP_DT return null.
    this.EXP_DT = EXP_DT;
  }


  /**
   * Getters return the stored String as is. String is immutable, so a caller can't change the
   * entity through a returned value and has to use the setter.
   */
  public String getNODE_CODE() {
    return NODE_CODE;
  }

  /**
   * Setters accept any value, including null or empty, with no trimming or format check, and
   * replace the previous value outright.
   */
  public void setNODE_CODE(String NODE_CODE) {
    this.NODE_CODE = NODE_CODE;
  }

  public String getITM_CD() {
    return ITM_CD;
  }

  public void setITM_CD(String ITM_CD) {
    this.ITM_CD = ITM_CD;
  }

  public String getITM_NM() {
    return ITM_NM;
  }

  public void setITM_NM(String ITM_NM) {
    this.ITM_NM = ITM_NM;
  }

  public String getOBTIN_QTY() {
    return OBTIN_QTY;
  }

  public void setOBTIN_QTY(String OBTIN_QTY) {
    this.OBTIN_QTY = OBTIN_QTY;
  }

  public String getSTND() {
    return STND;
  }

  public void setSTND(String STND) {
    this.STND = STND;
  }

  public String getUT() {
    return UT;
  }

  public void setUT(String UT) {
    this.UT = UT;
  }

  public String getUT_NM() {
    return UT_NM;
  }

  public void setUT_NM(String UT_NM) {
    this.UT_NM = UT_NM;
  }

  public String getSAL_CLSS_TYP() {
    return SAL_CLSS_TYP;
  }

  public void setSAL_CLSS_TYP(String SAL_CLSS_TYP) {
    this.SAL_CLSS_TYP = SAL_CLSS_TYP;
  }

  public String getSAL_CLSS_TYP_NM() {
    return SAL_CLSS_TYP_NM;
  }

  public void setSAL_CLSS_TYP_NM(String SAL_CLSS_TYP_NM) {
    this.SAL_CLSS_TYP_NM = SAL_CLSS_TYP_NM;
  }

  public String getUZ_FG() {
    return UZ_FG;
  }

  public void setUZ_FG(String UZ_FG) {
    this.UZ_FG = UZ_FG;
  }

  public String getUZ_FG_NM() {
    return UZ_FG_NM;
  }

  public void setUZ_FG_NM(String UZ_FG_NM) {
    this.UZ_FG_NM = UZ_FG_NM;
  }

  public String getUZ_YN() {
    return UZ_YN;
  }

  public void setUZ_YN(String UZ_YN) {
    this.UZ_YN = UZ_YN;
  }

  public String getPRCH_CD() {
    return PRCH_CD;
  }

  public void setPRCH_CD(String PRCH_CD) {
    this.PRCH_CD = PRCH_CD;
  }

  public String getPRCH_NM() {
    return PRCH_NM;
  }

  public void setPRCH_NM(String PRCH_NM) {
    this.PRCH_NM = PRCH_NM;
  }

  /**
   * The PRE_, REM_, I_, O_ and S_ groups each hold three separate values (_BOX_QTY, _BOTL_QTY and
   * _QTY). Nothing ties the third value to the first two, so calling one setter leaves the other
   * two unchanged.
   */
  public String getPRE_BOX_QTY() {
    return PRE_BOX_QTY;
  }

  public void setPRE_BOX_QTY(String PRE_BOX_QTY) {
    this.PRE_BOX_QTY = PRE_BOX_QTY;
  }

  public String getPRE_BOTL_QTY() {
    return PRE_BOTL_QTY;
  }

  public void setPRE_BOTL_QTY(String PRE_BOTL_QTY) {
    this.PRE_BOTL_QTY = PRE_BOTL_QTY;
  }

  public String getPRE_QTY() {
    return PRE_QTY;
  }

  public void setPRE_QTY(String PRE_QTY) {
    this.PRE_QTY = PRE_QTY;
  }

  public String getREM_BOX_QTY() {
    return REM_BOX_QTY;
  }

  public void setREM_BOX_QTY(String REM_BOX_QTY) {
    this.REM_BOX_QTY = REM_BOX_QTY;
  }

  public String getREM_BOTL_QTY() {
    return REM_BOTL_QTY;
  }

  public void setREM_BOTL_QTY(String REM_BOTL_QTY) {
    this.REM_BOTL_QTY = REM_BOTL_QTY;
  }

  public String getREM_QTY() {
    return REM_QTY;
  }

  public void setREM_QTY(String REM_QTY) {
    this.REM_QTY = REM_QTY;
  }

  public String getI_BOX_QTY() {
    return I_BOX_QTY;
  }

  public void setI_BOX_QTY(String I_BOX_QTY) {
    this.I_BOX_QTY = I_BOX_QTY;
  }

  public String getI_BOTL_QTY() {
    return I_BOTL_QTY;
  }

  public void setI_BOTL_QTY(String I_BOTL_QTY) {
    this.I_BOTL_QTY = I_BOTL_QTY;
  }

  public String getI_QTY() {
    return I_QTY;
  }

  public void setI_QTY(String I_QTY) {
    this.I_QTY = I_QTY;
  }

  public String getO_BOX_QTY() {
    return O_BOX_QTY;
  }

  public void setO_BOX_QTY(String O_BOX_QTY) {
    this.O_BOX_QTY = O_BOX_QTY;
  }

  public String getO_BOTL_QTY() {
    return O_BOTL_QTY;
  }

  public void setO_BOTL_QTY(String O_BOTL_QTY) {
    this.O_BOTL_QTY = O_BOTL_QTY;
  }

  public String getO_QTY() {
    return O_QTY;
  }

  public void setO_QTY(String O_QTY) {
    this.O_QTY = O_QTY;
  }

  public String getS_BOX_QTY() {
    return S_BOX_QTY;
  }

  public void setS_BOX_QTY(String S_BOX_QTY) {
    this.S_BOX_QTY = S_BOX_QTY;
  }

  public String getS_BOTL_QTY() {
    return S_BOTL_QTY;
  }

  public void setS_BOTL_QTY(String S_BOTL_QTY) {
    this.S_BOTL_QTY = S_BOTL_QTY;
  }

  public String getS_QTY() {
    return S_QTY;
  }

  public void setS_QTY(String S_QTY) {
    this.S_QTY = S_QTY;
  }

  /**
   * Codes are kept as Strings, so leading zeros and any non-digit characters stay exactly as they
   * were set.
   */
  public String getB_BAR_CD() {
    return B_BAR_CD;
  }

  public void setB_BAR_CD(String B_BAR_CD) {
    this.B_BAR_CD = B_BAR_CD;
  }

  public String getE_BAR_CD() {
    return E_BAR_CD;
  }

  public void setE_BAR_CD(String E_BAR_CD) {
    this.E_BAR_CD = E_BAR_CD;
  }

  public String getDA_REM_BOX_QTY() {
    return DA_REM_BOX_QTY;
  }

  public void setDA_REM_BOX_QTY(String DA_REM_BOX_QTY) {
    this.DA_REM_BOX_QTY = DA_REM_BOX_QTY;
  }

  public String getDA_REM_BOTL_QTY() {
    return DA_REM_BOTL_QTY;
  }

  public void setDA_REM_BOTL_QTY(String DA_REM_BOTL_QTY) {
    this.DA_REM_BOTL_QTY = DA_REM_BOTL_QTY;
  }

  /**
   * DIF_BOX_QTY and DIF_BOTL_QTY are stored values. This class does not recompute them when the
   * REM_ or DA_REM_ fields change.
   */
  public String getDIF_BOX_QTY() {
    return DIF_BOX_QTY;
  }

  public void setDIF_BOX_QTY(String DIF_BOX_QTY) {
    this.DIF_BOX_QTY = DIF_BOX_QTY;
  }

  public String getDIF_BOTL_QTY() {
    return DIF_BOTL_QTY;
  }

  public void setDIF_BOTL_QTY(String DIF_BOTL_QTY) {
    this.DIF_BOTL_QTY = DIF_BOTL_QTY;
  }

  /**
   * Returns "" for an instance built by the no-argument constructor whose EXP_DT was never set,
   * and null only if null was stored explicitly.
   */
  public String getEXP_DT() {
    return EXP_DT;
  }

  /**
   * Passing null here removes the empty-string default, so a caller that calls
   * getEXP_DT().isEmpty() would then throw NullPointerException.
   */
  public void setEXP_DT(String EXP_DT) {
    this.EXP_DT = EXP_DT;
  }
}
