/*
 * Stores a single order locally, with a header row in ORDER_MASTER and item rows in ORDER_DETAIL,
 * each read and written through the database handle from BonaLocalDBUtil.getInstance. The writers
 * copy entity fields into ContentValues and turn null strings into empty strings, so those fields
 * read back as "" rather than null. The readers map every column back onto fresh entities. select
 * reads only the first header row, so keeping one order means calling clearAll before
 * insertMaster. The writing methods print the stack trace and return false on an exception instead
 * of throwing.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_OrderDetail;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_OrderMaster;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_Order {

    /**
     * Empties the header table first, then the detail table. If the header delete throws, the
     * detail rows are untouched and false is returned. The two deletes are not wrapped in a
     * transaction here, so if the second one fails, the headers are already gone while the details
     * remain.
     */
    public boolean clearAll(Context context){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        try{
            bonaLocalDBUtil.getLocalDb().delete("ORDER_MASTER",null,null);
            bonaLocalDBUtil.getLocalDb().delete("ORDER_DETAIL",null,null);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Deletes every detail row whose ITM_CD matches, duplicates included, and returns true even
     * when nothing matched. String.valueOf turns a null code into the text "null". A null argument
     * therefore matches only rows holding that literal text, and never a line that insertDetail
     * wrote with a null code, since those are stored as "".
     */
    public boolean deleteDetailOne(Context context, String _ITM_CD){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        try{
            bonaLocalDBUtil.getLocalDb().delete("ORDER_DETAIL","ITM_CD=?",new String[]{ String.valueOf(_ITM_CD) });
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Adds one header row with a plain insert. The result is true whenever no exception escapes,
     * because the row id that insert returns is discarded.
     */
    public boolean insertMaster(Context context, Entity_OrderMaster entity){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            ContentValues cv = new ContentValues();
            cv.put("NODE_CODE", entity.getNODE_CODE() == null ? "" : entity.getNODE_CODE());
            // Reads in select use the NODE_NAME column too.
            cv.put("NODE_NAME", entity.getNODE_NAME() == null ? "" : entity.getNODE_NAME());
            cv.put("ORD_DT", entity.getORD_DT() == null ? "" : entity.getORD_DT());
            cv.put("DUE_REQ_DT", entity.getDUE_REQ_DT() == null ? "" : entity.getDUE_REQ_DT());
            cv.put("CUST_CD", entity.getCUST_CD() == null ? "" : entity.getCUST_CD());
            cv.put("CUST_NM", entity.getCUST_NM() == null ? "" : entity.getCUST_NM());
            cv.put("SAL_CHRG_CD", entity.getSAL_CHRG_CD() == null ? "" : entity.getSAL_CHRG_CD());
            cv.put("SAL_CHRG_NM", entity.getSAL_CHRG_NM() == null ? "" : entity.getSAL_CHRG_NM());
            cv.put("DESCR", entity.getDESCR() == null ? "" : entity.getDESCR());
            cv.put("CONN1", entity.getCONN1() == null ? "" : entity.getCONN1());
            cv.put("CONN2", entity.getCONN2() == null ? "" : entity.getCONN2());
            cv.put("CONN3", entity.getCONN3() == null ? "" : entity.getCONN3());

            bonaLocalDBUtil.getLocalDb().insert("ORDER_MASTER",null,cv);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Adds one item line. BOX_QTY and BOTL_QTY go in as given, and the text fields get the same
     * null-to-empty mapping as the header. No column written here links a line to a header, so
     * selectDetailAll returns every line in the table.
     */
    public boolean insertDetail(Context context, Entity_OrderDetail entity){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            ContentValues cv = new ContentValues();
            cv.put("ITM_CD", entity.getITM_CD() == null ? "" : entity.getITM_CD());
            cv.put("BOX_QTY", entity.getBOX_QTY());
            cv.put("BOTL_QTY", entity.getBOTL_QTY());
            cv.put("CONN1", entity.getCONN1() == null ? "" : entity.getCONN1());
            cv.put("CONN2", entity.getCONN2() == null ? "" : entity.getCONN2());
            cv.put("CONN3", entity.getCONN3() == null ? "" : entity.getCONN3());

            bonaLocalDBUtil.getLocalDb().insert("ORDER_DETAIL",null,cv);

            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Returns one entity per ORDER_DETAIL row in cursor order, or an empty list when the table is
     * empty or the cursor is null. If a setter throws NullPointerException, the error is logged
     * and the partly filled entity is still added, so the list length equals the row count unless
     * some other exception escapes.
     */
    public ArrayList<Entity_OrderDetail> selectDetailAll(Context context){
        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        ArrayList<Entity_OrderDetail> list = new ArrayList<Entity_OrderDetail>();

        Cursor cursor = bonaLocalDBUtil.getLocalDb().rawQuery("SELECT * FROM ORDER_DETAIL",null);
        if(cursor == null){
            return list;
        }else if(cursor.moveToFirst()){
            do{
                Entity_OrderDetail entity = new Entity_OrderDetail();
                try{
                    entity.setITM_CD(cursor.getString(cursor.getColumnIndex("ITM_CD")));
                    entity.setBOX_QTY(cursor.getInt(cursor.getColumnIndex("BOX_QTY")));
                    entity.setBOTL_QTY(cursor.getInt(cursor.getColumnIndex("BOTL_QTY")));
                    entity.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    entity.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    entity.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
                }catch(NullPointerException npe){
                    BonaCommUtil.log("DIONYSOS PMS LOG","Order Detail Binding Error");
                }
                list.add(entity);
            }while(cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the first ORDER_MASTER row as an entity. It returns a blank entity when the table is
     * empty or the cursor is null, so callers always get an object and never null. Any further
     * header rows are ignored.
     */
    public Entity_OrderMaster select(Context context){
        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        Entity_OrderMaster entity = new Entity_OrderMaster();

        Cursor cursor = bonaLocalDBUtil.getLocalDb().rawQuery("SELECT * FROM ORDER_MASTER ",null);
        if(cursor == null){
            return entity;
        }else if(cursor.moveToFirst()){
            // Swaps the blank default for a fresh object before binding, which ends the same as
            // filling the default would.
            entity = new Entity_OrderMaster();
            try{
                entity.setNODE_CODE(cursor.getString(cursor.getColumnIndex("NODE_CODE")));
                entity.setNODE_NAME(cursor.getString(cursor.getColumnIndex("NODE_NAME")));
                entity.setORD_DT(cursor.getString(cursor.getColumnIndex("ORD_DT")));
                entity.setDUE_REQ_DT(cursor.getString(cursor.getColumnIndex("DUE_REQ_DT")));
                entity.setCUST_CD(cursor.getString(cursor.getColumnIndex("CUST_CD")));
                entity.setCUST_NM(cursor.getString(cursor.getColumnIndex("CUST_NM")));
                entity.setSAL_CHRG_CD(cursor.getString(cursor.getColumnIndex("SAL_CHRG_CD")));
                entity.setSAL_CHRG_NM(cursor.getString(cursor.getColumnIndex("SAL_CHRG_NM")));
                entity.setDESCR(cursor.getString(cursor.getColumnIndex("DESCR")));
                entity.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                entity.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                entity.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
            }catch(NullPointerException npe){
                // After a binding NullPointerException, the fields set so far are kept and the
                // entity is still returned.
                BonaCommUtil.log("DIONYSOS PMS LOG","OrderMaster Binding Error");
            }
        }
        cursor.close();

        return entity;
    }
}
