/*
 * Stores and reads common code rows in the local GLOBAL_DATA_COMM_CD table, using the database
 * that BonaLocalDBUtil returns. The writers turn each Entity_CommCd into a ContentValues map with
 * null strings swapped for empty ones. The readers copy each cursor row back into a new entity, so
 * a value written as null comes back as "". The class keeps no state and each method fetches the
 * database for its own call. Nothing here removes old rows before an insert, so to replace the
 * table's contents a caller runs clearAll first and then one of the insert methods.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_CommCd;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

/**
 * Has no fields, so any instance behaves the same and can be created freely by callers.
 */
public class Dal_CommCd {

    /**
     * Empties the common code table; returns false only when the delete throws, after printing the
     * stack trace.
     */
    public boolean clearAll(Context _context) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {

            String where = null;
            // A null where clause makes SQLiteDatabase.delete remove all rows of the table.
            dbUtil.getLocalDb().delete("GLOBAL_DATA_COMM_CD", where, null);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Writes one entity as a single row; true means no exception was thrown, since the row id
     * returned by insert is not examined.
     */
    public boolean insert(Context _context, Entity_CommCd _CommCd) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            ContentValues values = new ContentValues();

            // A null getter result is stored as "", so a code with MAIN_CD null is saved as
            // MAIN_CD "" and will only be found by select with "" as the key.
            values.put("MAIN_CD", (_CommCd.getMAIN_CD() == null) ? "" : _CommCd.getMAIN_CD());
            values.put("SUB_CD",  (_CommCd.getSUB_CD()  == null) ? "" : _CommCd.getSUB_CD());
            values.put("SUB_NM",  (_CommCd.getSUB_NM()  == null) ? "" : _CommCd.getSUB_NM());
            values.put("CONN1",   (_CommCd.getCONN1()   == null) ? "" : _CommCd.getCONN1());
            values.put("CONN2",   (_CommCd.getCONN2()   == null) ? "" : _CommCd.getCONN2());
            values.put("CONN3",   (_CommCd.getCONN3()   == null) ? "" : _CommCd.getCONN3());
            values.put("CONN4",   (_CommCd.getCONN4()   == null) ? "" : _CommCd.getCONN4());
            values.put("CONN5",   (_CommCd.getCONN5()   == null) ? "" : _CommCd.getCONN5());
            // INQ_ORD is put as returned, with no empty-string substitution like the text columns.
            values.put("INQ_ORD",  _CommCd.getINQ_ORD());

            // No conflict handling is given, so writing the same codes twice keeps both rows
            // unless the table's own constraints refuse the second.
            dbUtil.getLocalDb().insert("GLOBAL_DATA_COMM_CD", null, values);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Writes each list element as its own row in list order; an empty list returns true with
     * nothing written, and a null list throws inside the try and returns false.
     */
    public boolean insert(Context _context, ArrayList<Entity_CommCd> _CommCdList) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            // No transaction is opened here, so if element 3 of 5 throws, this method does not
            // undo elements 1 and 2 but stops and returns false.
            for(int i = 0; i < _CommCdList.size(); i++)
            {
                ContentValues values = new ContentValues();

                values.put("MAIN_CD", (_CommCdList.get(i).getMAIN_CD() == null) ? "" : _CommCdList.get(i).getMAIN_CD());
                values.put("SUB_CD",  (_CommCdList.get(i).getSUB_CD()  == null) ? "" : _CommCdList.get(i).getSUB_CD());
                values.put("SUB_NM",  (_CommCdList.get(i).getSUB_NM()  == null) ? "" : _CommCdList.get(i).getSUB_NM());
                values.put("CONN1",   (_CommCdList.get(i).getCONN1()   == null) ? "" : _CommCdList.get(i).getCONN1());
                values.put("CONN2",   (_CommCdList.get(i).getCONN2()   == null) ? "" : _CommCdList.get(i).getCONN2());
                values.put("CONN3",   (_CommCdList.get(i).getCONN3()   == null) ? "" : _CommCdList.get(i).getCONN3());
                values.put("CONN4",   (_CommCdList.get(i).getCONN4()   == null) ? "" : _CommCdList.get(i).getCONN4());
                values.put("CONN5",   (_CommCdList.get(i).getCONN5()   == null) ? "" : _CommCdList.get(i).getCONN5());
                values.put("INQ_ORD",  _CommCdList.get(i).getINQ_ORD());

                dbUtil.getLocalDb().insert("GLOBAL_DATA_COMM_CD", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Returns every row as a new entity, in the order SQLite yields them since the query has no
     * ORDER BY; a null or empty cursor gives an empty list.
     */
    public ArrayList<Entity_CommCd> selectAll(Context _context) {

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        ArrayList<Entity_CommCd> resultList = new ArrayList<Entity_CommCd>();

        String query = "SELECT * FROM GLOBAL_DATA_COMM_CD";

        Cursor cursor = dbUtil.getLocalDb().rawQuery(query, null);

        // Guards against a null cursor so the later moveToFirst and close calls are never made on
        // null.
        if (cursor == null) {
            return resultList;
        }

        // move to first row
        if (cursor.moveToFirst()) {
            // Runs once for the first row and then once per further row until moveToNext reports
            // no more.
            do {
                // Binding
                Entity_CommCd buff = new Entity_CommCd();

                // Only NullPointerException is caught, so any other exception from reading a
                // column leaves this method without closing the cursor.
                try {
                    buff.setMAIN_CD(cursor.getString(cursor.getColumnIndex("MAIN_CD")));
                    buff.setSUB_CD(cursor.getString(cursor.getColumnIndex("SUB_CD")));
                    buff.setSUB_NM(cursor.getString(cursor.getColumnIndex("SUB_NM")));
                    buff.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    buff.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    buff.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
                    buff.setCONN4(cursor.getString(cursor.getColumnIndex("CONN4")));
                    buff.setCONN5(cursor.getString(cursor.getColumnIndex("CONN5")));
                    buff.setINQ_ORD(cursor.getInt(cursor.getColumnIndex("INQ_ORD")));

                } catch (NullPointerException e) {
                    BonaCommUtil.log("DIONYSOS PMS LOG", "CommCd Binding Error");
                }

                // The entity is added even after a binding error, so it keeps the fields set
                // before the failure and leaves the rest at their defaults.
                resultList.add(buff);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return resultList;
    }

    /**
     * Returns the rows whose MAIN_CD equals the given key, mapped the same way as selectAll.
     */
    public ArrayList<Entity_CommCd> select(Context _context, String MainCd) {

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        ArrayList<Entity_CommCd> resultList = new ArrayList<Entity_CommCd>();

        String query = "SELECT * FROM GLOBAL_DATA_COMM_CD WHERE MAIN_CD = ? ";

        // String.valueOf turns a null key into the text "null", so a null argument matches only
        // rows whose stored MAIN_CD is literally "null", not the "" that insert writes for null
        // codes.
        Cursor cursor = dbUtil.getLocalDb().rawQuery(query, new String[]{String.valueOf(MainCd)});

        if (cursor == null) {
            return resultList;
        }

        // move to first row
        if (cursor.moveToFirst()) {
            do {
                // Binding
                Entity_CommCd buff = new Entity_CommCd();

                try {

                    buff.setMAIN_CD(cursor.getString(cursor.getColumnIndex("MAIN_CD")));
                    buff.setSUB_CD(cursor.getString(cursor.getColumnIndex("SUB_CD")));
                    buff.setSUB_NM(cursor.getString(cursor.getColumnIndex("SUB_NM")));
                    buff.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    buff.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    buff.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
                    buff.setCONN4(cursor.getString(cursor.getColumnIndex("CONN4")));
                    buff.setCONN5(cursor.getString(cursor.getColumnIndex("CONN5")));
                    buff.setINQ_ORD(cursor.getInt(cursor.getColumnIndex("INQ_ORD")));

                } catch (NullPointerException e) {
                    BonaCommUtil.log("DIONYSOS PMS LOG", "CommCd Binding Error");
                }

                resultList.add(buff);

            } while (cursor.moveToNext());
        }

        // Closing here releases the cursor once the loop has read all rows; the early return above
        // skips it only when there is no cursor.
        cursor.close();

        return resultList;
    }
}
