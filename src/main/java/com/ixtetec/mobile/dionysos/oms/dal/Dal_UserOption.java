/*
 * Stores per-user option rows in the local table GLOBAL_DATA_USER_OPTION, where update and select
 * find a row by USER_ID plus CODE and each row carries DATA, DESCR and three CONN columns. Every
 * method fetches the shared BonaLocalDBUtil instance for the given context and works on its local
 * database, so this class holds no connection state of its own. The write methods catch exceptions
 * and report them as a false result, while the two select methods let query errors reach the
 * caller and map each cursor row into an Entity_UserOption.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserOption;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_UserOption {

	/**
	 * Clear Database
	 * @param context		Application's context
	 * @return				true/false
	 */
	public boolean clearAll(Context context) {

		BonaLocalDBUtil util		=	BonaLocalDBUtil.getInstance(context);
		boolean			result		=	false;
		
		try {
			
			// A null where-clause and null arguments delete every row of the table, for all users,
			// not just one user's options.
			util.getLocalDb().delete("GLOBAL_DATA_USER_OPTION", null, null);
			// Reached only if delete threw nothing; the count of deleted rows is not read, so an
			// already empty table still gives true.
			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	/**
	 * Data Insert
	 * @param context			Application's context
	 * @param entity_UserOption		User_option Entity
	 * @return				true/false
	 */
	public boolean insert(Context context, Entity_UserOption entity_UserOption) {

		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;

		try {

			// Each null getter value is stored as an empty string, so a field inserted as null
			// comes back from select as "" rather than null.
			ContentValues	values		=	new ContentValues();
			values.put("USER_ID",     entity_UserOption.getUSER_ID() == null ? "" : entity_UserOption.getUSER_ID());
			values.put("CODE",   entity_UserOption.getCODE() == null ? "" : entity_UserOption.getCODE());
			values.put("DATA",   entity_UserOption.getDATA() == null ? "" : entity_UserOption.getDATA());
			values.put("CONN1",   entity_UserOption.getCONN1() == null ? "" : entity_UserOption.getCONN1());
			values.put("CONN2",   entity_UserOption.getCONN2() == null ? "" : entity_UserOption.getCONN2());
			values.put("CONN3",   entity_UserOption.getCONN3() == null ? "" : entity_UserOption.getCONN3());
			values.put("DESCR",   entity_UserOption.getDESCR() == null ? "" : entity_UserOption.getDESCR());

			// The row id returned by insert is not read, so true below only means that no
			// exception was thrown.
			util.getLocalDb().insert("GLOBAL_DATA_USER_OPTION", null, values);

			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Data Update
	 * @param context			Application's context
	 * @param data			New DATA value
	 * @param code			CODE of the row to update
	 * @param USER_ID			USER_ID of the row to update
	 * @return				true/false
	 */
	public boolean update(Context context, String data, String code, String USER_ID) {

		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;

		try {

			ContentValues	values		=	new ContentValues();
			// Only DATA is changed; CODE, DESCR and the CONN columns keep their stored values.
			values.put("DATA",		data	==	null ? ""	:	data	);

			// String.valueOf turns a null USER_ID or code into the text "null", so the clause then
			// matches only rows holding that literal text; zero matching rows still yields true,
			// since the affected count is not read.
			util.getLocalDb().update("GLOBAL_DATA_USER_OPTION", values, "USER_ID=? AND CODE=?",
					new String[] { String.valueOf(USER_ID), String.valueOf(code) });

			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return result;

	}








	/**
	 * SELECT ALL DATA
	 * @param context	Application's Context
	 * @return				All Data of GLOBAL_DATA_USER_OPTION
	 */
	public ArrayList<Entity_UserOption> selectAll(Context context, String USER_ID) {

		BonaLocalDBUtil					util				=	BonaLocalDBUtil.getInstance(context);
		ArrayList<Entity_UserOption>		resultArray			=	new ArrayList<Entity_UserOption>();

		// This query is not inside a try/catch, so a database error propagates to the caller
		// instead of becoming an empty list.
		String	program				=	"SELECT * FROM GLOBAL_DATA_USER_OPTION WHERE USER_ID=? ";

		Cursor	dbrs	=	util.getLocalDb().rawQuery(program, new String[] { String.valueOf(USER_ID) });

		if(dbrs == null)	return resultArray;

		// An empty result skips the loop and returns the empty list, never null.
		if(dbrs.moveToFirst()) {

			do {

				Entity_UserOption		entity_Option		=	new Entity_UserOption();

				try {

					entity_Option.setUSER_ID(	dbrs.getString(dbrs.getColumnIndex("USER_ID"	))	);
					entity_Option.setCODE(  dbrs.getString(dbrs.getColumnIndex("CODE"	))	);
					entity_Option.setDATA(  dbrs.getString(dbrs.getColumnIndex("DATA"	))	);
					entity_Option.setCONN1( dbrs.getString(dbrs.getColumnIndex("CONN1"	))	);
					entity_Option.setCONN2( dbrs.getString(dbrs.getColumnIndex("CONN2"	))	);
					entity_Option.setCONN3( dbrs.getString(dbrs.getColumnIndex("CONN3"	))	);
					entity_Option.setDESCR( dbrs.getString(dbrs.getColumnIndex("DESCR"	))	);

				}
				catch(NullPointerException ne) {

					BonaCommUtil.log("DIONYSOS PMS LOG", "UserOption Binding Error");

				}

				resultArray.add(entity_Option);

			} while(dbrs.moveToNext());

		}

		// Closed once every row has been mapped, since the entities in the list no longer need the
		// cursor.
		dbrs.close();

		return resultArray;

	}

	/**
	 * SELECT DATA BY USER AND CODE
	 * @param context	Application's Context
	 * @param USER_ID	USER_ID to match
	 * @param code		CODE to match
	 * @return				Matching Data of GLOBAL_DATA_USER_OPTION
	 */
	public ArrayList<Entity_UserOption> select(Context context, String USER_ID, String code) {

		BonaLocalDBUtil					util				=	BonaLocalDBUtil.getInstance(context);
		ArrayList<Entity_UserOption>		resultArray			=	new ArrayList<Entity_UserOption>();

		String	conditionUser	=	"WHERE USER_ID=? ";
		String	conditionCode	=	"AND CODE=? ";

		// The two clauses join into "SELECT * FROM GLOBAL_DATA_USER_OPTION WHERE USER_ID=? AND
		// CODE=? ", with the values bound as arguments rather than written into the SQL text.
		String	program				=	"SELECT * FROM GLOBAL_DATA_USER_OPTION "
										+	conditionUser
						+	conditionCode;



		// Arguments follow placeholder order, USER_ID first and then code; swapping the array
		// order would compare USER_ID against the code value.
		Cursor	dbrs	=	util.getLocalDb().rawQuery(program, new String[] { String.valueOf(USER_ID), String.valueOf(code) });

		if(dbrs == null)	return resultArray;

		if(dbrs.moveToFirst()) {

			do {

				Entity_UserOption		entity_Option		=	new Entity_UserOption();

				try {

					entity_Option.setUSER_ID(	dbrs.getString(dbrs.getColumnIndex("USER_ID"	))	);
					entity_Option.setCODE(  dbrs.getString(dbrs.getColumnIndex("CODE"	))	);
					entity_Option.setDATA(  dbrs.getString(dbrs.getColumnIndex("DATA"	))	);
					entity_Option.setCONN1( dbrs.getString(dbrs.getColumnIndex("CONN1"	))	);
					entity_Option.setCONN2( dbrs.getString(dbrs.getColumnIndex("CONN2"	))	);
					entity_Option.setCONN3( dbrs.getString(dbrs.getColumnIndex("CONN3"	))	);
					entity_Option.setDESCR( dbrs.getString(dbrs.getColumnIndex("DESCR"	))	);

				}
				catch(NullPointerException ne) {

					BonaCommUtil.log("DIONYSOS PMS LOG", "UserOption Binding Error");

				}

				// Nothing in insert checks for an existing USER_ID and CODE pair, so this list can
				// hold more than one entity for one pair unless the table itself forbids it.
				resultArray.add(entity_Option);

			} while(dbrs.moveToNext());

		}

		dbrs.close();

		return resultArray;

	}


}
