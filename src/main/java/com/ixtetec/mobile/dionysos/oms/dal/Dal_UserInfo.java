/*
 * Stores Entity_UserInfo records, including the DB_UID and DB_PWD columns, in the local table
 * GLOBAL_DATA_USER_INFO. clearAll empties the table, insert appends one record with null strings
 * saved as empty strings, and selectAll reads all rows back. There is no list insert, so several
 * records mean several insert calls, and replacing the stored data means calling clearAll first.
 * Failures in the writing methods are printed and returned as false.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserInfo;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_UserInfo {

    public Dal_UserInfo(){

    }

    /**
     * Deletes every row. It returns false only when delete throws.
     */
    public boolean clearAll(Context context){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        try{
            bonaLocalDBUtil.getLocalDb().delete("GLOBAL_DATA_USER_INFO",null,null);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Adds one row with seven columns. It returns true unless an exception is thrown, ignoring the
     * row id that insert returns.
     */
    public boolean insert(Context context, Entity_UserInfo entity){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            ContentValues cv = new ContentValues();
            cv.put("CLIENT_CODE", entity.getCLIENT_CODE() == null ? "" : entity.getCLIENT_CODE());
            cv.put("USER_ID", entity.getUSER_ID() == null ? "" : entity.getUSER_ID());
            cv.put("BUSINESS_NO", entity.getBUSINESS_NO() == null ? "" : entity.getBUSINESS_NO());
            cv.put("SYSTEM_CD", entity.getSYSTEM_CD() == null ? "" : entity.getSYSTEM_CD());
            cv.put("DB_UID", entity.getDB_UID() == null ? "" : entity.getDB_UID());
            cv.put("DB_PWD", entity.getDB_PWD() == null ? "" : entity.getDB_PWD());
            cv.put("USE_YN", entity.getUSE_YN() == null ? "" : entity.getUSE_YN());

            bonaLocalDBUtil.getLocalDb().insert("GLOBAL_DATA_USER_INFO",null,cv);

            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }


        return ret;
    }

    /**
     * Builds one entity per row in cursor order, or an empty list for an empty table or a null
     * cursor. A binding NullPointerException is logged and the partly filled entity is still
     * added, so the list length matches the row count.
     */
    public ArrayList<Entity_UserInfo> selectAll(Context context){
        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        ArrayList<Entity_UserInfo> list = new ArrayList<Entity_UserInfo>();

        Cursor cursor = bonaLocalDBUtil.getLocalDb().rawQuery("SELECT * FROM GLOBAL_DATA_USER_INFO",null);
        if(cursor == null){
            return list;
        }else if(cursor.moveToFirst()){
            do{
                Entity_UserInfo entity = new Entity_UserInfo();
                try{
                    entity.setCLIENT_CODE(cursor.getString(cursor.getColumnIndex("CLIENT_CODE")));
                    entity.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    entity.setBUSINESS_NO(cursor.getString(cursor.getColumnIndex("BUSINESS_NO")));
                    entity.setSYSTEM_CD(cursor.getString(cursor.getColumnIndex("SYSTEM_CD")));
                    entity.setDB_UID(cursor.getString(cursor.getColumnIndex("DB_UID")));
                    entity.setDB_PWD(cursor.getString(cursor.getColumnIndex("DB_PWD")));
                    entity.setUSE_YN(cursor.getString(cursor.getColumnIndex("USE_YN")));
                }catch(NullPointerException npe){
                    BonaCommUtil.log("DIONYSOS PMS LOG","UserInfo Binding Error");
                }
                list.add(entity);
            }while(cursor.moveToNext());
        }
        // Reached on both the empty and the filled path. Only the null-cursor branch returns
        // earlier.
        cursor.close();

        return list;
    }
}
