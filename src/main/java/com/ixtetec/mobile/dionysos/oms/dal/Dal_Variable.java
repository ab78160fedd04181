/*
 * Keeps global variables in the local table GLOBAL_VARIABLES, each row found by CODE and holding
 * DATA, DESCR and three CONN columns, with no per-user column. All methods get the shared
 * BonaLocalDBUtil for the context and work on its local database. clearAll, insert and update turn
 * any exception into a false result, while selectAll and select build Entity_Variable objects from
 * a cursor and let query errors pass to the caller.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_Variable;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_Variable {

	public boolean clearAll(Context context) {

		BonaLocalDBUtil util		=	BonaLocalDBUtil.getInstance(context);
		boolean			result		=	false;
		
		try {
			
			// Deletes every variable row at once; true means only that no exception occurred.
			util.getLocalDb().delete("GLOBAL_VARIABLES", null, null);
			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}

	public boolean insert(Context context, Entity_Variable entity_Variable) {

		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;

		try {

			// Null fields are written as empty strings, so a variable inserted with a null DESCR,
			// for example, is read back with DESCR equal to "".
			ContentValues	values		=	new ContentValues();
			values.put("CODE",   entity_Variable.getCODE() == null ? "" : entity_Variable.getCODE());
			values.put("DATA",   entity_Variable.getDATA() == null ? "" : entity_Variable.getDATA());
			values.put("DESCR",   entity_Variable.getDESCR() == null ? "" : entity_Variable.getDESCR());
			values.put("CONN1",   entity_Variable.getCONN1() == null ? "" : entity_Variable.getCONN1());
			values.put("CONN2",   entity_Variable.getCONN2() == null ? "" : entity_Variable.getCONN2());
			values.put("CONN3",   entity_Variable.getCONN3() == null ? "" : entity_Variable.getCONN3());

			// The returned row id is not checked, and nothing here looks for an existing CODE, so
			// inserting the same CODE twice can leave two rows that update and select both reach,
			// unless the table itself forbids it.
			util.getLocalDb().insert("GLOBAL_VARIABLES", null, values);

			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	// USER_ID is not used; variables are matched by CODE only
	public boolean update(Context context, String data, String code, String USER_ID) {

		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;

		try {

			ContentValues	values		=	new ContentValues();
			values.put("DATA",		data	==	null ? ""	:	data	);

			// Every row with this CODE gets the new DATA; a null code is bound as the text "null"
			// by String.valueOf, and a code with no match still returns true.
			util.getLocalDb().update("GLOBAL_VARIABLES", values, "CODE=?", new String[] { String.valueOf(code) });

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
	 * @return				All Data of GLOBAL_VARIABLES
	 */
	public ArrayList<Entity_Variable> selectAll(Context context, String USER_ID) {

		BonaLocalDBUtil					util				=	BonaLocalDBUtil.getInstance(context);
		ArrayList<Entity_Variable>		resultArray			=	new ArrayList<Entity_Variable>();

		// The USER_ID parameter takes no part in this query; every row of the table is returned
		// whatever its value.
		String	program				=	"SELECT * FROM GLOBAL_VARIABLES";

		// Null selection arguments are valid here because the SQL has no placeholders.
		Cursor	dbrs	=	util.getLocalDb().rawQuery(program, null);

		if(dbrs == null)	return resultArray;

		if(dbrs.moveToFirst()) {

			do {

				Entity_Variable	entity_Variable		=	new Entity_Variable();

				try {

					entity_Variable.setCODE(  dbrs.getString(dbrs.getColumnIndex("CODE"	))	);
					entity_Variable.setDATA(  dbrs.getString(dbrs.getColumnIndex("DATA"	))	);
					entity_Variable.setDESCR( dbrs.getString(dbrs.getColumnIndex("DESCR"	))	);
					entity_Variable.setCONN1( dbrs.getString(dbrs.getColumnIndex("CONN1"	))	);
					entity_Variable.setCONN2( dbrs.getString(dbrs.getColumnIndex("CONN2"	))	);
					entity_Variable.setCONN3( dbrs.getString(dbrs.getColumnIndex("CONN3"	))	);

				}
				catch(NullPointerException ne) {

					BonaCommUtil.log("DIONYSOS PMS LOG", "Varaibles Binding Error");

				}

				resultArray.add(entity_Variable);

			} while(dbrs.moveToNext());

		}

		dbrs.close();

		return resultArray;

	}


	/**
	 * SELECT DATA BY CODE
	 * @param context	Application's Context
	 * @param code		CODE to match
	 * @return				Matching Data of GLOBAL_VARIABLES
	 */
	public ArrayList<Entity_Variable> select(Context context, String code) {

		BonaLocalDBUtil					util				=	BonaLocalDBUtil.getInstance(context);
		ArrayList<Entity_Variable>		resultArray			=	new ArrayList<Entity_Variable>();

		// The code is bound as an argument to this placeholder, not written into the SQL text.
		String	condition		=	"WHERE CODE=? ";
		String	program				=	"SELECT * FROM GLOBAL_VARIABLES "
				+	condition;

		Cursor	dbrs	=	util.getLocalDb().rawQuery(program, new String[] { String.valueOf(code) });

		if(dbrs == null)	return resultArray;

		if(dbrs.moveToFirst()) {

			do {

				Entity_Variable	entity_Variable		=	new Entity_Variable();

				try {

					entity_Variable.setCODE(  dbrs.getString(dbrs.getColumnIndex("CODE"	))	);
					entity_Variable.setDATA(  dbrs.getString(dbrs.getColumnIndex("DATA"	))	);
					entity_Variable.setDESCR( dbrs.getString(dbrs.getColumnIndex("DESCR"	))	);
					entity_Variable.setCONN1( dbrs.getString(dbrs.getColumnIndex("CONN1"	))	);
					entity_Variable.setCONN2( dbrs.getString(dbrs.getColumnIndex("CONN2"	))	);
					entity_Variable.setCONN3( dbrs.getString(dbrs.getColumnIndex("CONN3"	))	);

				}
				catch(NullPointerException ne) {

					BonaCommUtil.log("DIONYSOS PMS LOG", "Varaibles Binding Error");

				}

				// One entity per matching row, in cursor order: a CODE stored once gives a
				// one-element list, an unknown CODE an empty list.
				resultArray.add(entity_Variable);

			} while(dbrs.moveToNext());

		}

		dbrs.close();

		return resultArray;

	}



}
