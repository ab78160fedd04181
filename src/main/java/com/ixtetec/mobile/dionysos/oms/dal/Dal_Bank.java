/*
 * Reads and writes two local SQLite tables, BANK_CERT and BANK_RESULT, through the database handle
 * of the BonaLocalDBUtil singleton. Each read runs a parameterized SELECT and copies the columns
 * of each row into a new Entity_BankCert or Entity_BankDBResult. Each write builds ContentValues
 * from an entity. Rows are scoped to a client code taken either from util.simpleSelectKey(7006) or
 * from a subquery on GLOBAL_DATA_USER_INFO, and the source differs between methods. BANK_RESULT
 * rows go from insertPayResult to the two searches, are marked by updateBankResultSuccessSlip and
 * are pruned by deleteOldResult, while exceptions are printed and become false or a skipped row.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

/**
 * Has no fields, so an instance carries no state and any instance serves as well as another. Every
 * method fetches the BonaLocalDBUtil singleton from the given Context on each call and works only
 * through its database handle.
 */
public class Dal_Bank {

	// ======================================================
	// getBankCert / search
	// ====================================================== //		

	/**
	 * VAN사 별 Bank Cert 정보 가져오기
	 * 
	 * @param ctx
	 * @param vanType
	 * @return
	 */		
	public ArrayList<Entity_BankCert> getBankCertByVanType(Context ctx, String vanType) {
		// The list created here is the one returned on every path, so a caller gets an empty list,
		// not null, when the cursor is null or the query matches no row.
		ArrayList<Entity_BankCert> bankCertList = new  ArrayList<Entity_BankCert>();		
		// None of the four BANK_CERT reads calls LoadDB, unlike the deletes and most BANK_RESULT
		// methods, so these reads rely on getLocalDb() already returning an open handle.
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		
		// certlist data 생성 
		Entity_BankCert data = null;

		// 조건생성
		//GLOBAL_DATA_USER_INFO 에 자신을 대상으로 Where 절 생성
		String sQuery_Where = " WHERE CLIENT_CODE=(SELECT CLIENT_CODE FROM GLOBAL_DATA_USER_INFO WHERE ROWID=1) AND TERM_ID !=''";
		
		// 추가조건 : VAN사별 조회
		sQuery_Where = sQuery_Where
				+ " AND   VAN_TYP=?";
		
		// 쿼리생성
		String sQuery = "SELECT * FROM BANK_CERT"
				+ sQuery_Where 
				+ " ORDER BY SER_NO";		
		// The client code here comes from the GLOBAL_DATA_USER_INFO row with ROWID 1, not from
		// simpleSelectKey(7006) as in the other BANK_CERT reads. TERM_ID !='' drops rows whose
		// terminal id is empty, and it also drops rows whose TERM_ID is NULL, because a comparison
		// with NULL is not true in SQL. String.valueOf turns a null vanType into the text "null",
		// which matches only a row storing that literal.
		Cursor cursor = util.getLocalDb().rawQuery(sQuery, new String[] { String.valueOf(vanType) });
		
		// A null cursor ends the method with the still-empty list, and no close is needed because
		// there is nothing to close.
		if (cursor == null) {
			return bankCertList;
		}
		// moveToFirst returns false for an empty result, which skips the loop and leaves the list
		// empty. Otherwise the do-while visits each row once and stops when moveToNext returns
		// false after the last row.
		if (cursor.moveToFirst()) {
			do {
				// The try sits inside the loop, so a failure on one row, such as a read of a
				// column the table lacks, drops only that row. The stack trace is printed and the
				// loop goes on with the next row.
				try {
					// A new entity is needed for each row because each one is kept in the list,
					// and reusing a single object would leave every entry showing the last row.
					data = new Entity_BankCert();
	
					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
					// IDX is the only BANK_CERT column read as an int, and every other column is
					// read as a String.
					data.setIDX(cursor.getInt(cursor.getColumnIndex("IDX")));
					data.setACC_NO(cursor.getString(cursor.getColumnIndex("ACC_NO")));
					data.setPOST_NO(cursor.getString(cursor.getColumnIndex("POST_NO")));
					data.setADDR(cursor.getString(cursor.getColumnIndex("ADDR")));
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));
					data.setBANK_ID(cursor.getString(cursor.getColumnIndex("BANK_ID")));
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));
					data.setBANK_NAME(cursor.getString(cursor.getColumnIndex("BANK_NAME")));
					data.setBUSINESS_NO(cursor.getString(cursor.getColumnIndex("BUSINESS_NO")));
					data.setCON_TEL_NO1(cursor.getString(cursor.getColumnIndex("CON_TEL_NO1")));
					data.setCON_TEL_NO2(cursor.getString(cursor.getColumnIndex("CON_TEL_NO2")));
					data.setCS_TEL(cursor.getString(cursor.getColumnIndex("CS_TEL")));
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));
					data.setMXNM(cursor.getString(cursor.getColumnIndex("MXNM")));
					data.setMXID(cursor.getString(cursor.getColumnIndex("MXID")));
					data.setMK(cursor.getString(cursor.getColumnIndex("MK")));
					data.setRK(cursor.getString(cursor.getColumnIndex("RK")));
					data.setPK(cursor.getString(cursor.getColumnIndex("PK")));
					data.setPWD(cursor.getString(cursor.getColumnIndex("PWD")));
					data.setREPR_NM(cursor.getString(cursor.getColumnIndex("REPR_NM")));
					data.setSER_NO(cursor.getString(cursor.getColumnIndex("SER_NO")));
					data.setTEL_NO(cursor.getString(cursor.getColumnIndex("TEL_NO")));
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));
					data.setVAN_NAME(cursor.getString(cursor.getColumnIndex("VAN_NAME")));
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));
					data.setVER(cursor.getString(cursor.getColumnIndex("VER")));
					data.setCREDIT_YN(cursor.getString(cursor.getColumnIndex("CREDIT_YN")));	
					data.setASC_FG(cursor.getString(cursor.getColumnIndex("ASC_FG")));
					data.setPAY_TYP(cursor.getString(cursor.getColumnIndex("PAY_TYP")));
					data.setMX_MGR_NO(cursor.getString(cursor.getColumnIndex("MX_MGR_NO")));
					data.setMX_UPJONG_CD(cursor.getString(cursor.getColumnIndex("MX_UPJONG_CD")));
					data.setSIMPLE_TR(cursor.getString(cursor.getColumnIndex("SIMPLE_TR")));
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));
					data.setMOD_USER_ID(cursor.getString(cursor.getColumnIndex("MOD_USER_ID")));
					data.setLMT_DATE(cursor.getString(cursor.getColumnIndex("LMT_DATE")));

					// CONN1 to CONN3 come back as stored. The single-entity insertBankCert always
					// stores an empty CONN3, so rows written that way return CONN3 as an empty
					// string.
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));			
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));									
					
					// This add is reached only after every column above was read without an
					// exception, so a partly filled entity never enters the list.
					bankCertList.add(data);
				}
				catch(Exception ex) {	ex.printStackTrace(); }
			} while(cursor.moveToNext());
		}
		// The cursor is closed after the loop on every path that reaches the loop, including an
		// empty result.
		cursor.close();
		
		return bankCertList;
	}


	/**
	 * 장비별로 Bank Cert 정보 가져오기
	 * @param ctx
	 * @param termId
	 * @return
	 */
	public ArrayList<Entity_BankCert> getBankCertByTermId(Context ctx, String termId) {
		// Returns the BANK_CERT rows of the current client code whose TERM_ID equals termId. No
		// ORDER BY is given, so rows come in whatever order SQLite yields them. The list is empty
		// when nothing matches.
		ArrayList<Entity_BankCert> bankCertList = new  ArrayList<Entity_BankCert>();		
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		
		//certlist data 생성 
		Entity_BankCert data = null;

		//조건생성
		//GLOBAL_DATA_USER_INFO에 자신을 대상으로 Where 절 생성
		String sQuery_Where = " WHERE CLIENT_CODE=?";
		
		// 추가조건
		sQuery_Where = sQuery_Where
				+ " AND TERM_ID=?";
		
		//쿼리생성
		String sQuery = "SELECT * FROM BANK_CERT" + sQuery_Where;
		// Both placeholders bind in order: the value of util.simpleSelectKey(7006) goes to
		// CLIENT_CODE, then termId goes to TERM_ID. String.valueOf makes a null termId the text
		// "null", so it never matches rows whose TERM_ID is NULL.
		Cursor cursor = util.getLocalDb().rawQuery(sQuery,
				new String[] { String.valueOf(util.simpleSelectKey(7006)), String.valueOf(termId) });
		
		if(cursor == null) {
			return bankCertList;
		}
		// This uses the same row-copy loop as getBankCertByVanType: an empty result leaves the
		// list empty, and a row that throws is skipped after its stack trace is printed.
		if(cursor.moveToFirst()) {
			do {
				try {
					data = new Entity_BankCert();
					
					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));	
					data.setIDX(cursor.getInt(cursor.getColumnIndex("IDX")));	
					data.setACC_NO(cursor.getString(cursor.getColumnIndex("ACC_NO")));	
					data.setPOST_NO(cursor.getString(cursor.getColumnIndex("POST_NO")));	
					data.setADDR(cursor.getString(cursor.getColumnIndex("ADDR")));		
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));		
					data.setBANK_ID(cursor.getString(cursor.getColumnIndex("BANK_ID")));		
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));		
					data.setBANK_NAME(cursor.getString(cursor.getColumnIndex("BANK_NAME")));		
					data.setBUSINESS_NO(cursor.getString(cursor.getColumnIndex("BUSINESS_NO")));		
					data.setCON_TEL_NO1(cursor.getString(cursor.getColumnIndex("CON_TEL_NO1")));	
					data.setCON_TEL_NO2(cursor.getString(cursor.getColumnIndex("CON_TEL_NO2")));		
					data.setCS_TEL(cursor.getString(cursor.getColumnIndex("CS_TEL")));		
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));		
					data.setMXNM(cursor.getString(cursor.getColumnIndex("MXNM")));		
					data.setMXID(cursor.getString(cursor.getColumnIndex("MXID")));		
					data.setMK(cursor.getString(cursor.getColumnIndex("MK")));		
					data.setRK(cursor.getString(cursor.getColumnIndex("RK")));		
					data.setPK(cursor.getString(cursor.getColumnIndex("PK")));		
					data.setPWD(cursor.getString(cursor.getColumnIndex("PWD")));		
					data.setREPR_NM(cursor.getString(cursor.getColumnIndex("REPR_NM")));		
					data.setSER_NO(cursor.getString(cursor.getColumnIndex("SER_NO")));		
					data.setTEL_NO(cursor.getString(cursor.getColumnIndex("TEL_NO")));		
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));		
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));		
					data.setVAN_NAME(cursor.getString(cursor.getColumnIndex("VAN_NAME")));		
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));		
					data.setVER(cursor.getString(cursor.getColumnIndex("VER")));		
					data.setCREDIT_YN(cursor.getString(cursor.getColumnIndex("CREDIT_YN")));		
					data.setASC_FG(cursor.getString(cursor.getColumnIndex("ASC_FG")));		
					data.setPAY_TYP(cursor.getString(cursor.getColumnIndex("PAY_TYP")));		
					data.setMX_MGR_NO(cursor.getString(cursor.getColumnIndex("MX_MGR_NO")));		
					data.setMX_UPJONG_CD(cursor.getString(cursor.getColumnIndex("MX_UPJONG_CD")));		
					data.setSIMPLE_TR(cursor.getString(cursor.getColumnIndex("SIMPLE_TR")));		
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));		
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));		
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));	
					data.setMOD_USER_ID(cursor.getString(cursor.getColumnIndex("MOD_USER_ID")));	
					data.setLMT_DATE(cursor.getString(cursor.getColumnIndex("LMT_DATE")));	
					
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));	
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));				
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));																			
					
					// Only a fully copied entity is added.
					bankCertList.add(data);
				}
				catch(Exception ex) {	ex.printStackTrace(); }
			} while(cursor.moveToNext());
		}
		// Closed once after the loop, so the cursor is released whether zero or many rows were
		// read.
		cursor.close();
		
		return bankCertList;
	}		

	/**
	 * 전체 Bank Cert 정보를 가져오기
	 * @param ctx
	 * @return
	 */
	public ArrayList<Entity_BankCert> getBankCert(Context ctx) {
		// Returns every BANK_CERT row whose CLIENT_CODE equals util.simpleSelectKey(7006), with no
		// terminal, merchant or VAN filter. There is no TERM_ID check either, so rows with an
		// empty TERM_ID appear here but not in getBankCertByVanType. No ORDER BY is given.
		ArrayList<Entity_BankCert> bankCertList = new  ArrayList<Entity_BankCert>();		
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		
		//certlist data 생성 
		Entity_BankCert data = null;

		//조건생성
		String sQuery_Where = "WHERE CLIENT_CODE=?";

		//쿼리생성
		String sQuery = "SELECT * FROM BANK_CERT" + " " + sQuery_Where;
		// sQuery_Where has no leading space, so the explicit " " between the table name and WHERE
		// keeps the SQL valid. Without it the text would read BANK_CERTWHERE.
		Cursor cursor = util.getLocalDb().rawQuery(sQuery,
				new String[] { String.valueOf(util.simpleSelectKey(7006)) });
		
		if(cursor == null) {
			return bankCertList;
		}
		// An empty result leaves the list empty. Each row is copied into its own entity inside its
		// own try, so one row that throws does not stop the rest.
		if(cursor.moveToFirst()) {
			do {
				try {
					data = new Entity_BankCert();
					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));	
					data.setIDX(cursor.getInt(cursor.getColumnIndex("IDX")));	
					data.setACC_NO(cursor.getString(cursor.getColumnIndex("ACC_NO")));	
					data.setPOST_NO(cursor.getString(cursor.getColumnIndex("POST_NO")));	
					data.setADDR(cursor.getString(cursor.getColumnIndex("ADDR")));	
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));	
					data.setBANK_ID(cursor.getString(cursor.getColumnIndex("BANK_ID")));	
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));	
					data.setBANK_NAME(cursor.getString(cursor.getColumnIndex("BANK_NAME")));	
					data.setBUSINESS_NO(cursor.getString(cursor.getColumnIndex("BUSINESS_NO")));	
					data.setCON_TEL_NO1(cursor.getString(cursor.getColumnIndex("CON_TEL_NO1")));	
					data.setCON_TEL_NO2(cursor.getString(cursor.getColumnIndex("CON_TEL_NO2")));	
					data.setCS_TEL(cursor.getString(cursor.getColumnIndex("CS_TEL")));	
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));	
					data.setMXNM(cursor.getString(cursor.getColumnIndex("MXNM")));	
					data.setMXID(cursor.getString(cursor.getColumnIndex("MXID")));	
					data.setMK(cursor.getString(cursor.getColumnIndex("MK")));	
					data.setRK(cursor.getString(cursor.getColumnIndex("RK")));	
					data.setPK(cursor.getString(cursor.getColumnIndex("PK")));	
					data.setPWD(cursor.getString(cursor.getColumnIndex("PWD")));	
					data.setREPR_NM(cursor.getString(cursor.getColumnIndex("REPR_NM")));	
					data.setSER_NO(cursor.getString(cursor.getColumnIndex("SER_NO")));	
					data.setTEL_NO(cursor.getString(cursor.getColumnIndex("TEL_NO")));	
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));	
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));	
					data.setVAN_NAME(cursor.getString(cursor.getColumnIndex("VAN_NAME")));
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));
					data.setVER(cursor.getString(cursor.getColumnIndex("VER")));
					data.setCREDIT_YN(cursor.getString(cursor.getColumnIndex("CREDIT_YN")));
					data.setASC_FG(cursor.getString(cursor.getColumnIndex("ASC_FG")));
					data.setPAY_TYP(cursor.getString(cursor.getColumnIndex("PAY_TYP")));
					data.setMX_MGR_NO(cursor.getString(cursor.getColumnIndex("MX_MGR_NO")));
					data.setMX_UPJONG_CD(cursor.getString(cursor.getColumnIndex("MX_UPJONG_CD")));
					data.setSIMPLE_TR(cursor.getString(cursor.getColumnIndex("SIMPLE_TR")));
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));
					data.setMOD_USER_ID(cursor.getString(cursor.getColumnIndex("MOD_USER_ID")));	
					data.setLMT_DATE(cursor.getString(cursor.getColumnIndex("LMT_DATE")));
					
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));						
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));						
																				
					// Added only after the whole row was copied.
					bankCertList.add(data);
				}
				catch(Exception ex) {	ex.printStackTrace(); }
			} while(cursor.moveToNext());
		}
		// Closed on every path that got past the null check.
		cursor.close();
		
		return bankCertList;
	}			
	
	/**
	 * 장비 & 가맹점별 Bank Cert 정보 가져오기
	 * @param ctx
	 * @param mxId
	 * @param termId
	 * @return
	 */
	public ArrayList<Entity_BankCert> getBankCertById(Context ctx, String mxId, String termId) {
		// Returns BANK_CERT rows where the client code, MXID and TERM_ID all match at once. It
		// gives an empty list when any one of them differs.
		ArrayList<Entity_BankCert> bankCertList = new  ArrayList<Entity_BankCert>();		
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		
		//certlist data 생성 
		Entity_BankCert data = null;

		//조건생성
		String sQuery_Where = " WHERE CLIENT_CODE=?";

		// 추가조건
		sQuery_Where = sQuery_Where
				+ " AND   MXID=?"
				+ " AND   TERM_ID=?";
		
		//쿼리생성
		String sQuery = "SELECT * FROM BANK_CERT" + sQuery_Where;
		// Arguments bind in placeholder order: client code, then mxId, then termId. Swapping mxId
		// and termId at the call site would compare each value against the other column. A null
		// argument is bound as the text "null".
		Cursor cursor = util.getLocalDb().rawQuery(sQuery,
				new String[] { String.valueOf(util.simpleSelectKey(7006)), String.valueOf(mxId), String.valueOf(termId) });
		
		if(cursor == null) {
			return bankCertList;
		}
		// Same per-row copy as the other reads, where a row that throws is skipped and the loop
		// continues.
		if(cursor.moveToFirst()) {
			do {
				try {
					data = new Entity_BankCert();
					
					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));	
					data.setIDX(cursor.getInt(cursor.getColumnIndex("IDX")));	
					data.setACC_NO(cursor.getString(cursor.getColumnIndex("ACC_NO")));	
					data.setPOST_NO(cursor.getString(cursor.getColumnIndex("POST_NO")));	
					data.setADDR(cursor.getString(cursor.getColumnIndex("ADDR")));		
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));		
					data.setBANK_ID(cursor.getString(cursor.getColumnIndex("BANK_ID")));		
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));		
					data.setBANK_NAME(cursor.getString(cursor.getColumnIndex("BANK_NAME")));		
					data.setBUSINESS_NO(cursor.getString(cursor.getColumnIndex("BUSINESS_NO")));		
					data.setCON_TEL_NO1(cursor.getString(cursor.getColumnIndex("CON_TEL_NO1")));	
					data.setCON_TEL_NO2(cursor.getString(cursor.getColumnIndex("CON_TEL_NO2")));		
					data.setCS_TEL(cursor.getString(cursor.getColumnIndex("CS_TEL")));		
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));		
					data.setMXNM(cursor.getString(cursor.getColumnIndex("MXNM")));		
					data.setMXID(cursor.getString(cursor.getColumnIndex("MXID")));		
					data.setMK(cursor.getString(cursor.getColumnIndex("MK")));		
					data.setRK(cursor.getString(cursor.getColumnIndex("RK")));		
					data.setPK(cursor.getString(cursor.getColumnIndex("PK")));		
					data.setPWD(cursor.getString(cursor.getColumnIndex("PWD")));		
					data.setREPR_NM(cursor.getString(cursor.getColumnIndex("REPR_NM")));		
					data.setSER_NO(cursor.getString(cursor.getColumnIndex("SER_NO")));		
					data.setTEL_NO(cursor.getString(cursor.getColumnIndex("TEL_NO")));		
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));		
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));		
					data.setVAN_NAME(cursor.getString(cursor.getColumnIndex("VAN_NAME")));		
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));		
					data.setVER(cursor.getString(cursor.getColumnIndex("VER")));		
					data.setCREDIT_YN(cursor.getString(cursor.getColumnIndex("CREDIT_YN")));		
					data.setASC_FG(cursor.getString(cursor.getColumnIndex("ASC_FG")));		
					data.setPAY_TYP(cursor.getString(cursor.getColumnIndex("PAY_TYP")));		
					data.setMX_MGR_NO(cursor.getString(cursor.getColumnIndex("MX_MGR_NO")));		
					data.setMX_UPJONG_CD(cursor.getString(cursor.getColumnIndex("MX_UPJONG_CD")));		
					data.setSIMPLE_TR(cursor.getString(cursor.getColumnIndex("SIMPLE_TR")));		
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));		
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));		
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));	
					data.setMOD_USER_ID(cursor.getString(cursor.getColumnIndex("MOD_USER_ID")));	
					data.setLMT_DATE(cursor.getString(cursor.getColumnIndex("LMT_DATE")));	
					
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));	
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));		
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));																						
					
					// Reached only when every column of the row was read without an exception.
					bankCertList.add(data);
				}
				catch(Exception ex) {	ex.printStackTrace(); }
			} while(cursor.moveToNext());
		}
		// The cursor is released here before the list is returned.
		cursor.close();
		
		return bankCertList;
	}			

	// ======================================================
	// Insert / update / delete
	// ====================================================== //

	public boolean insertBankCert(Context ctx, Entity_BankCert data) {
		// Inserts one BANK_CERT row built from data under the current client code. A true result
		// means only that no exception reached the catch, because the row id that insert returns
		// is not read.
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);

		try {
			// data create
			ContentValues contentValues = new ContentValues();
			// CLIENT_CODE is taken from util.simpleSelectKey(7006), never from data, so the
			// entity's own CLIENT_CODE is ignored. The reads that bind the same key will find this
			// row.
			contentValues.put("CLIENT_CODE", util.simpleSelectKey(7006));
			// IDX is one more than getIDX, which returns the current MAX(IDX), or 0 when the table
			// is empty.
			contentValues.put("IDX", getIDX(ctx) + 1);
			contentValues.put("ACC_NO", data.getACC_NO());
			contentValues.put("POST_NO", data.getPOST_NO());
			contentValues.put("ADDR", data.getADDR());
			contentValues.put("SYSTEM_ID", data.getSYSTEM_ID());
			contentValues.put("BANK_ID", data.getBANK_ID());
			contentValues.put("BANK_CD", data.getBANK_CD());
			
			// This overload creates a new IxteTecUtil on each call, while the list overload
			// creates one and reuses it for every entity.
			IxteTecUtil bankutil = new IxteTecUtil();
			// BANK_NAME is always derived from BANK_CD through IxteTecUtil, so any BANK_NAME set
			// on data is ignored.
			contentValues.put("BANK_NAME", bankutil.getBankName(data.getBANK_CD()));
			// BUSINESS_NO is trimmed before it is stored, and so is TERM_SN below.
			// deleteBankCertBySn trims its arguments the same way, so the two keep matching. If
			// BUSINESS_NO is null, trim throws before insert runs, so no row is written and the
			// method returns false.
			contentValues.put("BUSINESS_NO", data.getBUSINESS_NO().trim());
			contentValues.put("CON_TEL_NO1", data.getCON_TEL_NO1());
			contentValues.put("CON_TEL_NO2", data.getCON_TEL_NO2());
			contentValues.put("CS_TEL", data.getCS_TEL());
			contentValues.put("CTR_NO", data.getCTR_NO());
			contentValues.put("MXNM", data.getMXNM());
			contentValues.put("MXID", data.getMXID());
			contentValues.put("MK", data.getMK());
			contentValues.put("RK", data.getRK());
			contentValues.put("PK", data.getPK());
			contentValues.put("PWD", data.getPWD());
			contentValues.put("REPR_NM", data.getREPR_NM());
			contentValues.put("SER_NO", data.getSER_NO());
			contentValues.put("TEL_NO", data.getTEL_NO());
			contentValues.put("TERM_ID", data.getTERM_ID());
			// If TERM_SN is null, trim throws here; since insert has not run yet, nothing is
			// written and the result is false.
			contentValues.put("TERM_SN", data.getTERM_SN().trim());
			contentValues.put("VAN_NAME", data.getVAN_NAME());
			contentValues.put("VAN_TYP", data.getVAN_TYP());
			contentValues.put("VER", data.getVER());
			contentValues.put("CREDIT_YN", data.getCREDIT_YN());
			contentValues.put("ASC_FG", data.getASC_FG());
			contentValues.put("PAY_TYP", data.getPAY_TYP());
			contentValues.put("MX_MGR_NO", data.getMX_MGR_NO());
			contentValues.put("MX_UPJONG_CD", data.getMX_UPJONG_CD());
			contentValues.put("SIMPLE_TR", data.getSIMPLE_TR());
			// INS_DTTM and MOD_DTTM are both set from BonaDateUtil.getFormatDate() at insert time,
			// so any timestamps already on the entity are ignored.
			contentValues.put("INS_DTTM", BonaDateUtil.getFormatDate());
			contentValues.put("MOD_DTTM", BonaDateUtil.getFormatDate());
			// Unlike the timestamps, the user ids are copied from data as given.
			contentValues.put("INS_USER_ID", data.getINS_USER_ID());
			contentValues.put("MOD_USER_ID", data.getMOD_USER_ID());
			contentValues.put("LMT_DATE", data.getLMT_DATE());

			contentValues.put("CONN1", data.getCONN1());
			contentValues.put("CONN2", data.getCONN2());
			// CONN3 is stored as an empty string whatever data.getCONN3() holds. The list overload
			// copies each entity's CONN3 instead.
			contentValues.put("CONN3", "");
			
			//insert data
			util.getLocalDb().insert("BANK_CERT", null, contentValues);						
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Inserts the entities of certlist in list order, one insert each, with no enclosing
	 * transaction. If an entity throws partway through, the rows already inserted stay and the
	 * method returns false. An empty list inserts nothing and returns true. A null list throws on
	 * size() inside the try, so the method returns false.
	 */
	public boolean insertBankCert(Context ctx, ArrayList<Entity_BankCert> certlist) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		// A single IxteTecUtil serves the whole batch for the BANK_NAME lookup.
		IxteTecUtil bankutil = new IxteTecUtil();

		try {
			for(int i=0; i < certlist.size(); i++) {
				// data create
				ContentValues contentValues = new ContentValues();
				contentValues.put("CLIENT_CODE", util.simpleSelectKey(7006));
				// getIDX runs again for each entity after the previous insert, so IDX keeps
				// rising. For example, with MAX(IDX) at 5 the first entity gets 6 and the second
				// gets 7. If an insert writes no row, MAX(IDX) stays the same and the next entity
				// gets that same number again.
				contentValues.put("IDX", getIDX(ctx) + 1);
				contentValues.put("ACC_NO", certlist.get(i).getACC_NO());
				contentValues.put("POST_NO", certlist.get(i).getPOST_NO());
				contentValues.put("ADDR", certlist.get(i).getADDR());
				contentValues.put("SYSTEM_ID", certlist.get(i).getSYSTEM_ID());
				contentValues.put("BANK_ID", certlist.get(i).getBANK_ID());
				contentValues.put("BANK_CD", certlist.get(i).getBANK_CD());
				// BANK_NAME is looked up from BANK_CD, as in the single-row overload, so the
				// entity's own BANK_NAME is never stored.
				contentValues.put("BANK_NAME", bankutil.getBankName(certlist.get(i).getBANK_CD()));
				// A null BUSINESS_NO or TERM_SN on any entity throws on trim. That ends the batch
				// at that entity, leaves the earlier entities inserted and returns false.
				contentValues.put("BUSINESS_NO", certlist.get(i).getBUSINESS_NO().trim());
				contentValues.put("CON_TEL_NO1", certlist.get(i).getCON_TEL_NO1());
				contentValues.put("CON_TEL_NO2", certlist.get(i).getCON_TEL_NO2());
				contentValues.put("CS_TEL", certlist.get(i).getCS_TEL());
				contentValues.put("CTR_NO", certlist.get(i).getCTR_NO());
				contentValues.put("MXNM", certlist.get(i).getMXNM());
				contentValues.put("MXID", certlist.get(i).getMXID());
				contentValues.put("MK", certlist.get(i).getMK());
				contentValues.put("RK", certlist.get(i).getRK());
				contentValues.put("PK", certlist.get(i).getPK());
				contentValues.put("PWD", certlist.get(i).getPWD());
				contentValues.put("REPR_NM", certlist.get(i).getREPR_NM());
				contentValues.put("SER_NO", certlist.get(i).getSER_NO());
				contentValues.put("TEL_NO", certlist.get(i).getTEL_NO());
				contentValues.put("TERM_ID", certlist.get(i).getTERM_ID());
				contentValues.put("TERM_SN", certlist.get(i).getTERM_SN().trim());
				contentValues.put("VAN_NAME", certlist.get(i).getVAN_NAME());
				contentValues.put("VAN_TYP", certlist.get(i).getVAN_TYP());
				contentValues.put("VER", certlist.get(i).getVER());
				contentValues.put("CREDIT_YN", certlist.get(i).getCREDIT_YN());
				contentValues.put("ASC_FG", certlist.get(i).getASC_FG());
				contentValues.put("PAY_TYP", certlist.get(i).getPAY_TYP());
				contentValues.put("MX_MGR_NO", certlist.get(i).getMX_MGR_NO());
				contentValues.put("MX_UPJONG_CD", certlist.get(i).getMX_UPJONG_CD());
				contentValues.put("SIMPLE_TR", certlist.get(i).getSIMPLE_TR());
				// Each row gets the time of its own insert, so rows of one batch can carry
				// different INS_DTTM values.
				contentValues.put("INS_DTTM", BonaDateUtil.getFormatDate());
				contentValues.put("MOD_DTTM", BonaDateUtil.getFormatDate());
				contentValues.put("INS_USER_ID", certlist.get(i).getINS_USER_ID());
				contentValues.put("MOD_USER_ID", certlist.get(i).getMOD_USER_ID());
				contentValues.put("LMT_DATE", certlist.get(i).getLMT_DATE());

				contentValues.put("CONN1", certlist.get(i).getCONN1());
				contentValues.put("CONN2", certlist.get(i).getCONN2());
				// Unlike the single-row overload, CONN3 is copied from the entity.
				contentValues.put("CONN3", certlist.get(i).getCONN3());
				
				//insert data
				util.getLocalDb().insert("BANK_CERT", null, contentValues);	
			}
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes every BANK_CERT row of the client code given by util.simpleSelectKey(7006), and rows
	 * of other client codes remain. It returns true when delete raised no exception, even if no
	 * row matched.
	 */
	public boolean deleteBankCert(Context ctx) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		// When getLocalDb() returns null, LoadDB runs before the handle is used. The same guard
		// opens the other deletes, getIDX, and every BANK_RESULT method except
		// updateBankResultSuccessSlip.
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {
			util.getLocalDb().delete("BANK_CERT", "CLIENT_CODE=?",
					new String[] { String.valueOf(util.simpleSelectKey(7006)) });
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes BANK_CERT rows whose SER_NO equals serno, with no CLIENT_CODE condition, so a
	 * matching row of any client code is removed. A null serno is bound as the text "null".
	 */
	public boolean deleteBankCert(Context ctx, String serno) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {			
			util.getLocalDb().delete("BANK_CERT", "SER_NO=?", new String[] { String.valueOf(serno) });
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes every BANK_CERT row with the given TERM_ID across all client codes. A terminal
	 * listed under more than one MXID loses all of those rows at once.
	 */
	public boolean deleteBankCertByTermId(Context ctx, String termId) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {			
			util.getLocalDb().delete("BANK_CERT", "TERM_ID=?", new String[] { String.valueOf(termId) });
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}	

	/**
	 * Deletes only the rows matching both mxId and termId, again with no CLIENT_CODE condition.
	 * Arguments bind in the order MXID, then TERM_ID.
	 */
	public boolean deleteBankCertById(Context ctx, String mxId, String termId) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {			
			util.getLocalDb().delete("BANK_CERT", "MXID=? AND TERM_ID=?",
					new String[] { String.valueOf(mxId), String.valueOf(termId) });
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}	

	/**
	 * Deletes by business number and terminal serial. Both arguments are trimmed just as
	 * insertBankCert trims BUSINESS_NO and TERM_SN before storing, so a value with stray spaces
	 * still matches the stored row. A null argument throws on trim inside the try, so nothing is
	 * deleted and the method returns false.
	 */
	public boolean deleteBankCertBySn(Context ctx, String businessNo, String termSn) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {			
			util.getLocalDb().delete("BANK_CERT", 
					"BUSINESS_NO=?"
					+ " AND TERM_SN=?", new String[] { businessNo.trim(), termSn.trim() });
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}	

	/**
	 * Prunes BANK_RESULT, not BANK_CERT, and has no CLIENT_CODE condition, so old rows of every
	 * client code go. Because oldDays is an int, only digits and possibly a minus sign enter the
	 * SQL text.
	 */
	public boolean deleteOldResult(Context ctx, int oldDays) {
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		try {			
			// With oldDays 30 the clause reads INS_DTTM < DATE('NOW', '-30 DAYS'), and with 0 it
			// compares against the current date. SQLite's DATE yields YYYY-MM-DD text computed in
			// UTC, and each stored INS_DTTM is compared with that value.
			util.getLocalDb().delete("BANK_RESULT", "INS_DTTM < DATE('NOW', '-" + oldDays + " DAYS')", null);
			
			return true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}


	// ======================================================
	// Etc.
	// ====================================================== //	

	/**
	 * BANK_CERT 의 최대 IDX 조회 (데이터 없으면 0, 조회 실패시 -1)
	 * 
	 * @param ctx
	 * @return
	 */
	private int getIDX(Context ctx) {
		// Called only by the two insertBankCert overloads, which store the result plus one as the
		// new row's IDX.
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}

		StringBuilder sb = new StringBuilder();
		// IFNULL turns the NULL that MAX gives on an empty table into 0, so the first row inserted
		// gets IDX 1. MAX covers all of BANK_CERT, not just the current client code, so IDX grows
		// across all client codes together.
		sb.append(" SELECT IFNULL(MAX(IDX),0) FROM BANK_CERT");

		// An aggregate query without GROUP BY returns exactly one row in SQLite, so moveToFirst
		// succeeds and the -1 below is not reached for this query.
		Cursor cursor = util.getLocalDb().rawQuery(sb.toString(), null);
		if (cursor.moveToFirst()) {
			return cursor.getInt(0);
		}

		return -1;
	}		

	
	// ======================================================
	// Bank Result 부가 기능 
	// ====================================================== //	

	/**
	 * (거래 성공건) 전표번호, 전표생성여부 업데이트
	 * @param ctx
	 * @param data
	 * @return
	 */
	public boolean updateBankResultSuccessSlip(Context ctx, Entity_BankDBResult data) {
		// Writes SLIP_NO, SLIP_YN and RANDOM into the matching BANK_RESULT rows. No other column
		// changes, MOD_DTTM included. RANDOM is written only here in this class, because
		// insertPayResult leaves it unset.
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		
		try {
			//data create
			ContentValues contentValues = new ContentValues();		
			contentValues.put("SLIP_NO", data.getSLIP_NO());	//전표번호
			contentValues.put("SLIP_YN", data.getSLIP_YN());
			contentValues.put("RANDOM", data.getRANDOM());
					
			//where create
			String where = "CLIENT_CODE=(SELECT MAX(CLIENT_CODE) FROM GLOBAL_DATA_USER_INFO) "
							+ "AND    DATE=? "
							+ "AND    BANK_PROC_NO=? ";

			// The client code is MAX(CLIENT_CODE) over GLOBAL_DATA_USER_INFO, the same subquery
			// that searchResult and searchResultNonSlip use. Rows from insertPayResult carry
			// simpleSelectKey(7006), so they match only when the two values are equal. Every row
			// matching client code, DATE and BANK_PROC_NO is updated, and zero matches still
			// returns true. Setting SLIP_YN to anything but 'N' takes the row out of
			// searchResultNonSlip.
			util.getLocalDb().update("BANK_RESULT", contentValues, where,
					new String[] { String.valueOf(data.getDATE()), String.valueOf(data.getBANK_PROC_NO()) });
			
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}		

	/**
	 * 결제 결과 저장
	 * 
	 * @param ctx
	 * @param data
	 * @return
	 */
	public boolean insertPayResult(Context ctx, Entity_BankDBResult data) {
		// Stores one BANK_RESULT row from data under the client code util.simpleSelectKey(7006),
		// the same key insertBankCert uses. The row id from insert is not read, so true means only
		// that no exception was raised.
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}

		try {
			//paylist data create
			ContentValues contentValues = new ContentValues();
			contentValues.put("CLIENT_CODE", util.simpleSelectKey(7006));
			contentValues.put("VAN_TYP", data.getVAN_TYP());
			contentValues.put("VAN_TYP", data.getVAN_TYP());
			contentValues.put("TERM_SN", data.getTERM_SN());
			contentValues.put("SYSTEM_CD", data.getSYSTEM_CD());
			contentValues.put("ERR_CD", data.getERR_CD());
			contentValues.put("ERR_MSG", data.getERR_MSG());
			contentValues.put("BANK_CD", data.getBANK_CD());
			contentValues.put("SYSTEM_ID", data.getSYSTEM_ID());
			// DATE and BANK_PROC_NO are the values updateBankResultSuccessSlip matches on later.
			// searchResult's date range and searchResultNonSlip's day filter also compare against
			// DATE.
			contentValues.put("DATE", data.getDATE());
			contentValues.put("TIME", data.getTIME());		
			contentValues.put("TELEX_FG", data.getTELEX_FG());		
			contentValues.put("JOB_FG", data.getJOB_FG());		
			contentValues.put("ORDER_NO", data.getORDER_NO());		
			contentValues.put("ORG_ORDER_NO", data.getORG_ORDER_NO());		
			contentValues.put("TR_CD", data.getTR_CD());		
			contentValues.put("REPLY_CD", data.getREPLY_CD());		
			contentValues.put("REPLY_MSG", data.getREPLY_MSG());		
			contentValues.put("TERM_COUNT", data.getTERM_COUNT());		
			contentValues.put("CTR_NO", data.getCTR_NO());		
			contentValues.put("BANK_PROC_NO", data.getBANK_PROC_NO());		
			contentValues.put("MX_ID", data.getMX_ID());		
			contentValues.put("TERM_ID", data.getTERM_ID());		
			contentValues.put("MEMBER_ID", data.getMEMBER_ID());		
			contentValues.put("BANK_ERR_CD", data.getBANK_ERR_CD());		
			// Amounts are put with whatever type their getters return, and both searches read
			// these columns back with getLong.
			contentValues.put("TOT_AMT", data.getTOT_AMT());		
			contentValues.put("ALC_AMT", data.getALC_AMT());		
			contentValues.put("NON_ALC_AMT", data.getNON_ALC_AMT());		
			contentValues.put("SUPP_AMT", data.getSUPP_AMT());		
			contentValues.put("VAT_AMT", data.getVAT_AMT());		
			contentValues.put("GRNT_AMT", data.getGRNT_AMT());		
			contentValues.put("RETRV_AMT", data.getRETRV_AMT());		
			contentValues.put("SW_VER", data.getSW_VER());		
			contentValues.put("MS_DATA", data.getMS_DATA());		
			contentValues.put("DEP_BANK_CD", data.getDEP_BANK_CD());		
			contentValues.put("DEP_BANK_NM", data.getDEP_BANK_NM());		
			contentValues.put("DEP_ACC_NO", data.getDEP_ACC_NO());		
			contentValues.put("DEP_NAME", data.getDEP_NAME());		
			contentValues.put("DEP_AMT", data.getDEP_AMT());		
			contentValues.put("SIGN", data.getSIGN());		
			contentValues.put("BAL_SIGN", data.getBAL_SIGN());		
			contentValues.put("BAL_AMT", data.getBAL_AMT());		
			contentValues.put("NT_BAL_AMT", data.getNT_BAL_AMT());		
			contentValues.put("CS_FEE", data.getCS_FEE());		
			contentValues.put("MX_FEE", data.getMX_FEE());		
			contentValues.put("WR_BANK_CD", data.getWR_BANK_CD());		
			contentValues.put("WR_BANK_NM", data.getWR_BANK_NM());		
			contentValues.put("WR_BIZ_NO", data.getWR_BIZ_NO());		
			contentValues.put("WR_NM", data.getWR_NM());		
			contentValues.put("WR_ACC_NO", data.getWR_ACC_NO());		
			contentValues.put("CS_TEL_NO", data.getCS_TEL_NO());

			contentValues.put("CONN1", data.getCONN1());
			contentValues.put("CONN2", data.getCONN2());
			contentValues.put("CONN3", data.getCONN3());
			
			// Both timestamps come from BonaDateUtil.getFormatDate() at the moment of saving.
			// deleteOldResult later compares INS_DTTM against a date to remove old rows.
			contentValues.put("INS_DTTM", BonaDateUtil.getFormatDate());
			contentValues.put("MOD_DTTM", BonaDateUtil.getFormatDate());
			contentValues.put("INS_USER_ID", data.getINS_USER_ID());
			contentValues.put("MOD_USER_ID", data.getMOD_USER_ID());
			contentValues.put("CUST_CD", data.getCUST_CD());
			contentValues.put("CUST_NM", data.getCUST_NM());		
			// SLIP_NO and SLIP_YN are stored as given. A row shows up in searchResultNonSlip only
			// when SLIP_YN is exactly 'N', ERR_CD is one of the two codes it checks, and the
			// client code matches its subquery.
			contentValues.put("SLIP_NO", data.getSLIP_NO());		
			contentValues.put("SLIP_YN", data.getSLIP_YN());		
					
			//insert data
			util.getLocalDb().insert("BANK_RESULT", null, contentValues);
		
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	
	/**
	 * 건별 조회
	 * 
	 * @param ctx
	 * @param vanType : VAN사
	 * @param mxId : 가맹점ID
	 * @param termId : 장비ID
	 * @param sDate : 시작일자
	 * @param uDate : 종료일자
	 * @return
	 */	
	public ArrayList<Entity_BankDBResult> searchResult(Context ctx, String vanType, String mxId, String termId, String sDate, String uDate) {
		// Builds the query step by step. Each non-null filter appends one condition with a
		// placeholder and adds its value to args in the same order, which keeps placeholders and
		// values aligned. An appended condition must always be paired with its args.add.
		ArrayList<Entity_BankDBResult> payResultList = new  ArrayList<Entity_BankDBResult>();	
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		
		Entity_BankDBResult data = null;

		// 쿼리생성
		StringBuilder sb = new StringBuilder();
		ArrayList<String> args = new ArrayList<String>();
		sb.append("SELECT * FROM BANK_RESULT");

		//GLOBAL_DATA_USER_INFO에 자신을 대상으로 Where 절 생성	
		sb.append(" WHERE CLIENT_CODE=(SELECT MAX(CLIENT_CODE) FROM GLOBAL_DATA_USER_INFO) ");
		
		// 추가조건 : VAN사 별 조회
		if (vanType != null) {
			// A null argument means no filter on that column. An empty string is not null, so it
			// filters for rows whose VAN_TYP is empty.
			sb.append(" AND VAN_TYP=?");
			args.add(vanType);
		}
		
		// 추가조건 : 가맹점별
		if (mxId != null) {
			// The two spaces before the placeholder do not change the SQL.
			sb.append(" AND MX_ID=  ?");
			args.add(mxId);
		}
		
		// 추가조건 : 장비별
		if (termId != null) {
			sb.append(" AND TERM_ID=?");
			args.add(termId);
		}
		
		// 추가조건 : 시작/끝 조회
		if (sDate != null) {
			// Both date bounds are inclusive, and when only one is given the range is open on the
			// other side. The bounds are compared directly with the stored DATE value.
			sb.append(" AND DATE >=? ");
			args.add(sDate);
		}
		if (uDate != null) {
			sb.append(" AND DATE <=? ");
			args.add(uDate);
		}

		// Newest rows come first by INS_DTTM.
		sb.append(" ORDER BY INS_DTTM DESC");

		// Example: with vanType and termId given and the rest null, the SQL is SELECT * FROM
		// BANK_RESULT WHERE CLIENT_CODE=(...) AND VAN_TYP=? AND TERM_ID=? ORDER BY INS_DTTM DESC,
		// with args [vanType, termId]. With all five filters null, args is empty and only the
		// client-code condition applies.
		Cursor cursor = util.getLocalDb().rawQuery(sb.toString(), args.toArray(new String[0]));
		// A null cursor returns the list still empty.
		if(cursor == null) {
			return payResultList;
		}
		// An empty result skips the loop. Otherwise each row is copied once, and a row that throws
		// is skipped after its stack trace is printed.
		if(cursor.moveToFirst()) {
			do {
				try {
					data = new Entity_BankDBResult();
					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));
					data.setSYSTEM_CD(cursor.getString(cursor.getColumnIndex("SYSTEM_CD")));
					data.setERR_CD(cursor.getString(cursor.getColumnIndex("ERR_CD")));
					data.setERR_MSG(cursor.getString(cursor.getColumnIndex("ERR_MSG")));
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));
					data.setDATE(cursor.getString(cursor.getColumnIndex("DATE")));
					data.setTIME(cursor.getString(cursor.getColumnIndex("TIME")));
					data.setTELEX_FG(cursor.getString(cursor.getColumnIndex("TELEX_FG")));
					data.setJOB_FG(cursor.getString(cursor.getColumnIndex("JOB_FG")));
					data.setORDER_NO(cursor.getString(cursor.getColumnIndex("ORDER_NO")));
					data.setORG_ORDER_NO(cursor.getString(cursor.getColumnIndex("ORG_ORDER_NO")));
					data.setTR_CD(cursor.getString(cursor.getColumnIndex("TR_CD")));
					data.setREPLY_CD(cursor.getString(cursor.getColumnIndex("REPLY_CD")));
					data.setREPLY_MSG(cursor.getString(cursor.getColumnIndex("REPLY_MSG")));
					data.setTERM_COUNT(cursor.getString(cursor.getColumnIndex("TERM_COUNT")));
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));
					data.setBANK_PROC_NO(cursor.getString(cursor.getColumnIndex("BANK_PROC_NO")));
					data.setMX_ID(cursor.getString(cursor.getColumnIndex("MX_ID")));
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));
					data.setMEMBER_ID(cursor.getString(cursor.getColumnIndex("MEMBER_ID")));
					data.setBANK_ERR_CD(cursor.getString(cursor.getColumnIndex("BANK_ERR_CD")));
					// Amount columns are read with getLong, and every other column with getString.
					data.setTOT_AMT(cursor.getLong(cursor.getColumnIndex("TOT_AMT")));
					data.setALC_AMT(cursor.getLong(cursor.getColumnIndex("ALC_AMT")));
					data.setNON_ALC_AMT(cursor.getLong(cursor.getColumnIndex("NON_ALC_AMT")));
					data.setSUPP_AMT(cursor.getLong(cursor.getColumnIndex("SUPP_AMT")));
					data.setVAT_AMT(cursor.getLong(cursor.getColumnIndex("VAT_AMT")));
					data.setGRNT_AMT(cursor.getLong(cursor.getColumnIndex("GRNT_AMT")));
					data.setRETRV_AMT(cursor.getLong(cursor.getColumnIndex("RETRV_AMT")));
					data.setSW_VER(cursor.getString(cursor.getColumnIndex("SW_VER")));
					data.setMS_DATA(cursor.getString(cursor.getColumnIndex("MS_DATA")));
					data.setDEP_BANK_CD(cursor.getString(cursor.getColumnIndex("DEP_BANK_CD")));
					data.setDEP_BANK_NM(cursor.getString(cursor.getColumnIndex("DEP_BANK_NM")));
					data.setDEP_ACC_NO(cursor.getString(cursor.getColumnIndex("DEP_ACC_NO")));
					data.setDEP_NAME(cursor.getString(cursor.getColumnIndex("DEP_NAME")));
					data.setDEP_AMT(cursor.getLong(cursor.getColumnIndex("DEP_AMT")));
					data.setSIGN(cursor.getString(cursor.getColumnIndex("SIGN")));
					data.setBAL_SIGN(cursor.getString(cursor.getColumnIndex("BAL_SIGN")));
					data.setBAL_AMT(cursor.getLong(cursor.getColumnIndex("BAL_AMT")));
					data.setNT_BAL_AMT(cursor.getLong(cursor.getColumnIndex("NT_BAL_AMT")));
					data.setCS_FEE(cursor.getLong(cursor.getColumnIndex("CS_FEE")));
					data.setMX_FEE(cursor.getLong(cursor.getColumnIndex("MX_FEE")));
					data.setWR_BANK_CD(cursor.getString(cursor.getColumnIndex("WR_BANK_CD")));
					data.setWR_BANK_NM(cursor.getString(cursor.getColumnIndex("WR_BANK_NM")));
					data.setWR_BIZ_NO(cursor.getString(cursor.getColumnIndex("WR_BIZ_NO")));
					data.setWR_NM(cursor.getString(cursor.getColumnIndex("WR_NM")));
					data.setWR_ACC_NO(cursor.getString(cursor.getColumnIndex("WR_ACC_NO")));
					data.setCS_TEL_NO(cursor.getString(cursor.getColumnIndex("CS_TEL_NO")));	
					
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));	
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));		
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));																			
					
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));
					data.setMOD_USER_ID(cursor.getString(cursor.getColumnIndex("MOD_USER_ID")));
					data.setCUST_CD(cursor.getString(cursor.getColumnIndex("CUST_CD")));
					data.setCUST_NM(cursor.getString(cursor.getColumnIndex("CUST_NM")));
					data.setSLIP_NO(cursor.getString(cursor.getColumnIndex("SLIP_NO")));	
					data.setSLIP_YN(cursor.getString(cursor.getColumnIndex("SLIP_YN")));		
					// RANDOM, CUST_CD, CUST_NM and MOD_USER_ID are read here but not in
					// searchResultNonSlip.
					data.setRANDOM(cursor.getString(cursor.getColumnIndex("RANDOM")));
					
					// Added only when the whole row was copied without an exception.
					payResultList.add(data);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			} while(cursor.moveToNext());
		}
		// The cursor is closed after the loop, whether zero or many rows were read.
		cursor.close();
		
		return payResultList;
	}		
	
	/**
	 * 해당 일자의 전표 미생성 거래 성공건 조회
	 * 
	 * @param ctx
	 * @param saleDate : 거래일자
	 * @return
	 */	
	public ArrayList<Entity_BankDBResult> searchResultNonSlip(Context ctx, String saleDate) {
		// Returns the given day's BANK_RESULT rows for the current client code with SLIP_YN 'N'
		// and an accepted ERR_CD, newest first. updateBankResultSuccessSlip takes a row out of
		// this set by changing its SLIP_YN.
		ArrayList<Entity_BankDBResult> payResultList = new  ArrayList<Entity_BankDBResult>();	
		BonaLocalDBUtil util = BonaLocalDBUtil.getInstance(ctx);
		if(util.getLocalDb() == null) {
			util.LoadDB();
		}
		
		Entity_BankDBResult data = null;
		
		//조건생성
		//GLOBAL_DATA_USER_INFO에 자신을 대상으로 Where 절 생성
		String sQuery_Where = " WHERE CLIENT_CODE=(SELECT MAX(CLIENT_CODE) FROM GLOBAL_DATA_USER_INFO) ";

		// DATE must equal saleDate exactly, with no range. String.valueOf turns a null saleDate
		// into the text "null", which then matches only that literal.
		sQuery_Where += " AND DATE = ?";
		// SLIP_YN is compared with 'N' exactly, so a NULL, a lowercase 'n' or any other value
		// leaves the row out.
		sQuery_Where += " AND SLIP_YN = 'N' "; //정산 처리 안된 것만
		
		// 정상 응답 건만
		sQuery_Where += " AND (ERR_CD = '000' OR ERR_CD = '0000') ";

		//쿼리생성
		String sQuery = "SELECT * FROM BANK_RESULT" 
				+ sQuery_Where
				+ " ORDER BY INS_DTTM DESC";
		// Only saleDate is bound. The 'N' and the two ERR_CD values are literals in the SQL, and
		// ERR_CD must equal one of them exactly, so a code with padding or another length is left
		// out.
		Cursor cursor = util.getLocalDb().rawQuery(sQuery, new String[] { String.valueOf(saleDate) });
		
		//Result 저장
		if (cursor == null) {
			return payResultList;
		}
		// The same row loop as searchResult: an empty result leaves the list empty, and a row that
		// throws is skipped.
		if (cursor.moveToFirst()) {
			do {
				try {
					data = new Entity_BankDBResult();

					data.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
					data.setVAN_TYP(cursor.getString(cursor.getColumnIndex("VAN_TYP")));
					data.setTERM_SN(cursor.getString(cursor.getColumnIndex("TERM_SN")));
					data.setSYSTEM_CD(cursor.getString(cursor.getColumnIndex("SYSTEM_CD")));
					data.setERR_CD(cursor.getString(cursor.getColumnIndex("ERR_CD")));
					data.setERR_MSG(cursor.getString(cursor.getColumnIndex("ERR_MSG")));
					data.setBANK_CD(cursor.getString(cursor.getColumnIndex("BANK_CD")));
					data.setSYSTEM_ID(cursor.getString(cursor.getColumnIndex("SYSTEM_ID")));
					data.setDATE(cursor.getString(cursor.getColumnIndex("DATE")));
					data.setTIME(cursor.getString(cursor.getColumnIndex("TIME")));
					data.setTELEX_FG(cursor.getString(cursor.getColumnIndex("TELEX_FG")));
					data.setJOB_FG(cursor.getString(cursor.getColumnIndex("JOB_FG")));
					data.setORDER_NO(cursor.getString(cursor.getColumnIndex("ORDER_NO")));
					data.setORG_ORDER_NO(cursor.getString(cursor.getColumnIndex("ORG_ORDER_NO")));
					data.setTR_CD(cursor.getString(cursor.getColumnIndex("TR_CD")));
					data.setREPLY_CD(cursor.getString(cursor.getColumnIndex("REPLY_CD")));
					data.setREPLY_MSG(cursor.getString(cursor.getColumnIndex("REPLY_MSG")));
					data.setTERM_COUNT(cursor.getString(cursor.getColumnIndex("TERM_COUNT")));
					data.setCTR_NO(cursor.getString(cursor.getColumnIndex("CTR_NO")));
					data.setBANK_PROC_NO(cursor.getString(cursor.getColumnIndex("BANK_PROC_NO")));
					data.setMX_ID(cursor.getString(cursor.getColumnIndex("MX_ID")));
					data.setTERM_ID(cursor.getString(cursor.getColumnIndex("TERM_ID")));
					data.setMEMBER_ID(cursor.getString(cursor.getColumnIndex("MEMBER_ID")));
					data.setBANK_ERR_CD(cursor.getString(cursor.getColumnIndex("BANK_ERR_CD")));
					// Amounts are read with getLong, as in searchResult.
					data.setTOT_AMT(cursor.getLong(cursor.getColumnIndex("TOT_AMT")));
					data.setALC_AMT(cursor.getLong(cursor.getColumnIndex("ALC_AMT")));
					data.setNON_ALC_AMT(cursor.getLong(cursor.getColumnIndex("NON_ALC_AMT")));
					data.setSUPP_AMT(cursor.getLong(cursor.getColumnIndex("SUPP_AMT")));
					data.setVAT_AMT(cursor.getLong(cursor.getColumnIndex("VAT_AMT")));
					data.setGRNT_AMT(cursor.getLong(cursor.getColumnIndex("GRNT_AMT")));
					data.setRETRV_AMT(cursor.getLong(cursor.getColumnIndex("RETRV_AMT")));
					data.setSW_VER(cursor.getString(cursor.getColumnIndex("SW_VER")));
					data.setMS_DATA(cursor.getString(cursor.getColumnIndex("MS_DATA")));
					data.setDEP_BANK_CD(cursor.getString(cursor.getColumnIndex("DEP_BANK_CD")));
					data.setDEP_BANK_NM(cursor.getString(cursor.getColumnIndex("DEP_BANK_NM")));
					data.setDEP_ACC_NO(cursor.getString(cursor.getColumnIndex("DEP_ACC_NO")));
					data.setDEP_NAME(cursor.getString(cursor.getColumnIndex("DEP_NAME")));
					data.setDEP_AMT(cursor.getLong(cursor.getColumnIndex("DEP_AMT")));
					data.setSIGN(cursor.getString(cursor.getColumnIndex("SIGN")));
					data.setBAL_SIGN(cursor.getString(cursor.getColumnIndex("BAL_SIGN")));
					data.setBAL_AMT(cursor.getLong(cursor.getColumnIndex("BAL_AMT")));
					data.setNT_BAL_AMT(cursor.getLong(cursor.getColumnIndex("NT_BAL_AMT")));
					data.setCS_FEE(cursor.getLong(cursor.getColumnIndex("CS_FEE")));
					data.setMX_FEE(cursor.getLong(cursor.getColumnIndex("MX_FEE")));
					data.setWR_BANK_CD(cursor.getString(cursor.getColumnIndex("WR_BANK_CD")));
					data.setWR_BANK_NM(cursor.getString(cursor.getColumnIndex("WR_BANK_NM")));
					data.setWR_BIZ_NO(cursor.getString(cursor.getColumnIndex("WR_BIZ_NO")));
					data.setWR_NM(cursor.getString(cursor.getColumnIndex("WR_NM")));
					data.setWR_ACC_NO(cursor.getString(cursor.getColumnIndex("WR_ACC_NO")));
					data.setCS_TEL_NO(cursor.getString(cursor.getColumnIndex("CS_TEL_NO")));
					
					data.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
					data.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));						
					data.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));						
									
					data.setINS_DTTM(cursor.getString(cursor.getColumnIndex("INS_DTTM")));
					data.setMOD_DTTM(cursor.getString(cursor.getColumnIndex("MOD_DTTM")));
					// Here INS_USER_ID is read, but MOD_USER_ID, CUST_CD, CUST_NM and RANDOM are
					// not. Those fields keep whatever a new Entity_BankDBResult holds.
					data.setINS_USER_ID(cursor.getString(cursor.getColumnIndex("INS_USER_ID")));
					data.setSLIP_NO(cursor.getString(cursor.getColumnIndex("SLIP_NO")));
					data.setSLIP_YN(cursor.getString(cursor.getColumnIndex("SLIP_YN")));
									
					// Added only after every column above was read without an exception.
					payResultList.add(data);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		// The cursor is released before the list is returned, and the list is empty when no row
		// qualified.
		cursor.close();
		
		return payResultList;
	}	
	

}
