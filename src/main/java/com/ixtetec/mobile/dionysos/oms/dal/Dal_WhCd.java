/*
 * Holds warehouse code and name pairs in the local table GLOBAL_DATA_WH_CD, written one entity or
 * one list at a time and read back in full. Each method obtains the shared BonaLocalDBUtil for the
 * context; the write methods return false on any exception, while selectAll lets query errors
 * reach the caller.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_WhCd;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_WhCd {

	public boolean clearAll(Context context) {

		BonaLocalDBUtil util		=	BonaLocalDBUtil.getInstance(context);
		boolean			result		=	false;
		
		try {
			
			util.getLocalDb().delete("GLOBAL_DATA_WH_CD", null, null);
			result = true;

		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	public boolean insert(Context context, Entity_WhCd entity_WhCd) {
		
		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;
		
		try {
			
			ContentValues	values		=	new ContentValues();
			// A null code or name is stored as an empty string.
			values.put("WH_CD",     entity_WhCd.getWH_CD() == null ? "" : entity_WhCd.getWH_CD());
			values.put("WH_NM",   entity_WhCd.getWH_NM() == null ? "" : entity_WhCd.getWH_NM());
			
			util.getLocalDb().insert("GLOBAL_DATA_WH_CD", null, values);
			
			result = true;
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	/**
	 * Bulk form of insert: each list element becomes its own insert call on the same database.
	 */
	public boolean insert(Context context, ArrayList<Entity_WhCd> entity_list) {

		BonaLocalDBUtil		util		=	BonaLocalDBUtil.getInstance(context);
		boolean				result		=	false;

		try {

			// This method opens no transaction, so if element 3 of 5 throws, the rows from
			// elements 1 and 2 are not rolled back here and the method returns false; an empty
			// list returns true, and a null list returns false.
			for(int i=0; i < entity_list.size(); i++) {

				ContentValues	values		=	new ContentValues();
				values.put("WH_CD",     entity_list.get(i).getWH_CD() == null ? "" : entity_list.get(i).getWH_CD());
				values.put("WH_NM",   entity_list.get(i).getWH_NM() == null ? "" : entity_list.get(i).getWH_NM());

				util.getLocalDb().insert("GLOBAL_DATA_WH_CD", null, values);

			}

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
	 * @return				All Data of GLOBAL_DATA_WH_CD
	 */
	public ArrayList<Entity_WhCd> selectAll(Context context) {

		BonaLocalDBUtil				util			=	BonaLocalDBUtil.getInstance(context);
		ArrayList<Entity_WhCd>		resultArray		=	new ArrayList<Entity_WhCd>();

		String	program		=	"SELECT * FROM GLOBAL_DATA_WH_CD";

		Cursor	dbrs	=	util.getLocalDb().rawQuery(program, null);

		if(dbrs == null)	return resultArray;

		if(dbrs.moveToFirst()) {

			do {

				Entity_WhCd	entity_Cust		=	new Entity_WhCd();

				try {

					entity_Cust.setWH_CD(	dbrs.getString(dbrs.getColumnIndex("WH_CD"))	);
					entity_Cust.setWH_NM(	dbrs.getString(dbrs.getColumnIndex("WH_NM"))	);

				}
				catch(NullPointerException ne) {

					// Unlike the two classes above, a binding error here is only printed as a
					// stack trace, and the entity is still added below.
					ne.printStackTrace();

				}

				resultArray.add(entity_Cust);

			} while(dbrs.moveToNext());

		}

		dbrs.close();

		return resultArray;

	}	
	
}
