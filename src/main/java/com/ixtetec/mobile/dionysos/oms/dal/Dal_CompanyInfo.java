/*
 * Keeps company details in the local GLOBAL_DATA_COMPANY_INFO table and reads them back. The two
 * insert methods build one ContentValues per Entity_CompanyInfo with the same twenty text columns,
 * putting "" in place of any null getter result. selectAll runs a plain SELECT and copies each row
 * into a fresh entity through the matching setters, so a field saved from null reads back as "".
 * There is no select by key here: callers get the whole table and pick the row they need. The
 * class holds no state, and each method asks BonaLocalDBUtil for the database on every call.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_CompanyInfo;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

/**
 * No fields are kept, so separate instances share nothing beyond the database that BonaLocalDBUtil
 * hands out.
 */
public class Dal_CompanyInfo {

    /**
     * Removes all company rows; the result is false only when delete throws, in which case the
     * stack trace is printed and the table may be unchanged.
     */
    public boolean clearAll(Context _context) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {

            String where = null;
            // Passing null for both the where clause and its arguments tells SQLiteDatabase.delete
            // to remove the whole table's rows rather than a filtered set.
            dbUtil.getLocalDb().delete("GLOBAL_DATA_COMPANY_INFO", where, null);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Saves one company as a new row. The boolean reports only whether an exception escaped,
     * because the row id returned by insert is ignored; a null entity throws on its first getter
     * and returns false.
     */
    public boolean insert(Context _context, Entity_CompanyInfo _CompanyInfo) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            ContentValues values = new ContentValues();

            // Each of the twenty columns follows the same rule: a null getter result is stored as
            // "", so for example a company with no FAX_NO and no EMAIL is saved with both columns
            // set to "".
            values.put("COM_NM",         (_CompanyInfo.getCOM_NM()       == null) ? "" : _CompanyInfo.getCOM_NM());
            values.put("BRA_NM",         (_CompanyInfo.getBRA_NM()       == null) ? "" : _CompanyInfo.getBRA_NM());
            values.put("BIZR_REG_NO",    (_CompanyInfo.getBIZR_REG_NO()  == null) ? "" : _CompanyInfo.getBIZR_REG_NO());
            values.put("REPR_NM",        (_CompanyInfo.getREPR_NM()      == null) ? "" : _CompanyInfo.getREPR_NM());
            values.put("POST_NO",        (_CompanyInfo.getPOST_NO()      == null) ? "" : _CompanyInfo.getPOST_NO());
            values.put("ADDR1",          (_CompanyInfo.getADDR1()        == null) ? "" : _CompanyInfo.getADDR1());
            values.put("ADDR2",          (_CompanyInfo.getADDR2()        == null) ? "" : _CompanyInfo.getADDR2());
            values.put("TEL_NO1",        (_CompanyInfo.getTEL_NO1()      == null) ? "" : _CompanyInfo.getTEL_NO1());
            values.put("TEL_NO2",        (_CompanyInfo.getTEL_NO2()      == null) ? "" : _CompanyInfo.getTEL_NO2());
            values.put("FAX_NO",         (_CompanyInfo.getFAX_NO()       == null) ? "" : _CompanyInfo.getFAX_NO());
            values.put("BIZPLC_ADDR",    (_CompanyInfo.getBIZPLC_ADDR()  == null) ? "" : _CompanyInfo.getBIZPLC_ADDR());
            values.put("BANK_NM",        (_CompanyInfo.getBANK_NM()      == null) ? "" : _CompanyInfo.getBANK_NM());
            values.put("ACCT_NO",        (_CompanyInfo.getACCT_NO()      == null) ? "" : _CompanyInfo.getACCT_NO());
            values.put("EMAIL",          (_CompanyInfo.getEMAIL()        == null) ? "" : _CompanyInfo.getEMAIL());
            values.put("NODE_CODE",      (_CompanyInfo.getNODE_CODE()    == null) ? "" : _CompanyInfo.getNODE_CODE());
            values.put("DTL_DESCR",      (_CompanyInfo.getDTL_DESCR()    == null) ? "" : _CompanyInfo.getDTL_DESCR());
            values.put("DLIVYORD_PRNT",  (_CompanyInfo.getDLIVYORD_PRNT()== null) ? "" : _CompanyInfo.getDLIVYORD_PRNT());
            values.put("CONN1",          (_CompanyInfo.getCONN1()        == null) ? "" : _CompanyInfo.getCONN1());
            values.put("CONN2",          (_CompanyInfo.getCONN2()        == null) ? "" : _CompanyInfo.getCONN2());
            values.put("CONN3",          (_CompanyInfo.getCONN3()        == null) ? "" : _CompanyInfo.getCONN3());

            // Existing rows are left alone, so inserting without clearing first adds a second
            // company row that selectAll will also return.
            dbUtil.getLocalDb().insert("GLOBAL_DATA_COMPANY_INFO", null, values);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Writes the list one element at a time, each as its own row, keeping list order; an empty
     * list returns true and writes nothing.
     */
    public boolean insert(Context _context, ArrayList<Entity_CompanyInfo> _CompanyInfoList) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            // A null list or a null element throws inside the try, so the method returns false
            // instead of passing the exception to the caller.
            for(int i = 0; i < _CompanyInfoList.size(); i++)
            {
                // A new ContentValues is made for every element, so no value from one company
                // carries into the next.
                ContentValues values = new ContentValues();

                values.put("COM_NM", (_CompanyInfoList.get(i).getCOM_NM() == null) ? "" : _CompanyInfoList.get(i).getCOM_NM());
                values.put("BRA_NM", (_CompanyInfoList.get(i).getBRA_NM() == null) ? "" : _CompanyInfoList.get(i).getBRA_NM());
                values.put("BIZR_REG_NO", (_CompanyInfoList.get(i).getBIZR_REG_NO() == null) ? "" : _CompanyInfoList.get(i).getBIZR_REG_NO());
                values.put("REPR_NM", (_CompanyInfoList.get(i).getREPR_NM() == null) ? "" : _CompanyInfoList.get(i).getREPR_NM());
                values.put("POST_NO", (_CompanyInfoList.get(i).getPOST_NO() == null) ? "" : _CompanyInfoList.get(i).getPOST_NO());
                values.put("ADDR1", (_CompanyInfoList.get(i).getADDR1() == null) ? "" : _CompanyInfoList.get(i).getADDR1());
                values.put("ADDR2", (_CompanyInfoList.get(i).getADDR2() == null) ? "" : _CompanyInfoList.get(i).getADDR2());
                values.put("TEL_NO1", (_CompanyInfoList.get(i).getTEL_NO1() == null) ? "" : _CompanyInfoList.get(i).getTEL_NO1());
                values.put("TEL_NO2", (_CompanyInfoList.get(i).getTEL_NO2() == null) ? "" : _CompanyInfoList.get(i).getTEL_NO2());
                values.put("FAX_NO", (_CompanyInfoList.get(i).getFAX_NO() == null) ? "" : _CompanyInfoList.get(i).getFAX_NO());
                values.put("BIZPLC_ADDR", (_CompanyInfoList.get(i).getBIZPLC_ADDR() == null) ? "" : _CompanyInfoList.get(i).getBIZPLC_ADDR());
                values.put("BANK_NM", (_CompanyInfoList.get(i).getBANK_NM() == null) ? "" : _CompanyInfoList.get(i).getBANK_NM());
                values.put("ACCT_NO", (_CompanyInfoList.get(i).getACCT_NO() == null) ? "" : _CompanyInfoList.get(i).getACCT_NO());
                values.put("EMAIL", (_CompanyInfoList.get(i).getEMAIL() == null) ? "" : _CompanyInfoList.get(i).getEMAIL());
                values.put("NODE_CODE", (_CompanyInfoList.get(i).getNODE_CODE() == null) ? "" : _CompanyInfoList.get(i).getNODE_CODE());
                values.put("DTL_DESCR", (_CompanyInfoList.get(i).getDTL_DESCR() == null) ? "" : _CompanyInfoList.get(i).getDTL_DESCR());
                values.put("DLIVYORD_PRNT", (_CompanyInfoList.get(i).getDLIVYORD_PRNT() == null) ? "" : _CompanyInfoList.get(i).getDLIVYORD_PRNT());
                values.put("CONN1", (_CompanyInfoList.get(i).getCONN1() == null) ? "" : _CompanyInfoList.get(i).getCONN1());
                values.put("CONN2", (_CompanyInfoList.get(i).getCONN2() == null) ? "" : _CompanyInfoList.get(i).getCONN2());
                values.put("CONN3", (_CompanyInfoList.get(i).getCONN3() == null) ? "" : _CompanyInfoList.get(i).getCONN3());

                // Each insert runs as its own statement with no transaction opened here; if the
                // third of five companies throws, the first two stay written and the loop stops.
                dbUtil.getLocalDb().insert("GLOBAL_DATA_COMPANY_INFO", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Returns all company rows as entities; with a single stored company the list has one element,
     * and with none it is empty rather than null.
     */
    public ArrayList<Entity_CompanyInfo> selectAll(Context _context) {

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        ArrayList<Entity_CompanyInfo> resultList = new ArrayList<Entity_CompanyInfo>();

        String query = "SELECT * FROM GLOBAL_DATA_COMPANY_INFO";

        // The query has no ORDER BY, so the list follows whatever order SQLite returns rather than
        // the order rows were inserted.
        Cursor cursor = dbUtil.getLocalDb().rawQuery(query, null);

        // A null cursor yields the empty list and skips the loop and the close call below.
        if (cursor == null) {
            return resultList;
        }

        // move to first row
        if (cursor.moveToFirst()) {
            // moveToFirst returning false for an empty table skips this loop, leaving the list
            // empty.
            do {
                // Binding
                Entity_CompanyInfo buff = new Entity_CompanyInfo();

                // Columns are looked up by name, so the mapping does not depend on where each
                // column sits in the table.
                try {
                    buff.setCOM_NM(cursor.getString(cursor.getColumnIndex("COM_NM")));
                    buff.setBRA_NM(cursor.getString(cursor.getColumnIndex("BRA_NM")));
                    buff.setBIZR_REG_NO(cursor.getString(cursor.getColumnIndex("BIZR_REG_NO")));
                    buff.setREPR_NM(cursor.getString(cursor.getColumnIndex("REPR_NM")));
                    buff.setPOST_NO(cursor.getString(cursor.getColumnIndex("POST_NO")));
                    buff.setADDR1(cursor.getString(cursor.getColumnIndex("ADDR1")));
                    buff.setADDR2(cursor.getString(cursor.getColumnIndex("ADDR2")));
                    buff.setTEL_NO1(cursor.getString(cursor.getColumnIndex("TEL_NO1")));
                    buff.setTEL_NO2(cursor.getString(cursor.getColumnIndex("TEL_NO2")));
                    buff.setFAX_NO(cursor.getString(cursor.getColumnIndex("FAX_NO")));
                    buff.setBIZPLC_ADDR(cursor.getString(cursor.getColumnIndex("BIZPLC_ADDR")));
                    buff.setBANK_NM(cursor.getString(cursor.getColumnIndex("BANK_NM")));
                    buff.setACCT_NO(cursor.getString(cursor.getColumnIndex("ACCT_NO")));
                    buff.setEMAIL(cursor.getString(cursor.getColumnIndex("EMAIL")));
                    buff.setNODE_CODE(cursor.getString(cursor.getColumnIndex("NODE_CODE")));
                    buff.setDTL_DESCR(cursor.getString(cursor.getColumnIndex("DTL_DESCR")));
                    buff.setDLIVYORD_PRNT(cursor.getString(cursor.getColumnIndex("DLIVYORD_PRNT")));
                    buff.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    buff.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    buff.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));

                } catch (NullPointerException e) {
                    // Only NullPointerException is caught here; other exceptions from the cursor
                    // leave the method without reaching the close below.
                    BonaCommUtil.log("DIONYSOS PMS LOG", "CompanyInfo Binding Error");
                }

                // The entity is kept even when binding failed, so a caller can receive an object
                // whose later fields were never set.
                resultList.add(buff);

            } while (cursor.moveToNext());
        }

        // Releases the cursor after the last row has been read.
        cursor.close();

        return resultList;
    }
}
