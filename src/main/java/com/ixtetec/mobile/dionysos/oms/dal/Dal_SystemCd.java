/*
 * Keeps Entity_SystemCd records in the local table GLOBAL_DATA_SYSTEM_CD. clearAll empties the
 * table, insert adds one entity or a list, and selectAll returns every row. Inserts only append,
 * so a reload needs clearAll first. Null string fields are stored as empty strings. Write failures
 * print their stack trace and are reported as false.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_SystemCd;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_SystemCd {

    public Dal_SystemCd(){

    }

    public boolean clearAll(Context context){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        try{
            bonaLocalDBUtil.getLocalDb().delete("GLOBAL_DATA_SYSTEM_CD",null,null);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Adds one row with all six columns. True means no exception escaped, since the row id from
     * insert is not checked.
     */
    public boolean insert(Context context, Entity_SystemCd entity){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            ContentValues cv = new ContentValues();
            cv.put("STND_CD",entity.getSTND_CD() == null ? "" : entity.getSTND_CD());
            cv.put("COMM_CD",entity.getCOMM_CD() == null ? "" : entity.getCOMM_CD());
            cv.put("TF",entity.getTF() == null ? "" : entity.getTF());
            cv.put("CONN1",entity.getCONN1() == null ? "" : entity.getCONN1());
            cv.put("CONN2",entity.getCONN2() == null ? "" : entity.getCONN2());
            cv.put("CONN3",entity.getCONN3() == null ? "" : entity.getCONN3());

            bonaLocalDBUtil.getLocalDb().insert("GLOBAL_DATA_SYSTEM_CD",null,cv);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Inserts the entries in list order outside any transaction. If entry 2 of 4 throws, entry 1
     * stays stored, the rest are skipped, and false is returned. An empty list returns true with
     * no rows added, and a null list returns false.
     */
    public boolean insert(Context context, ArrayList<Entity_SystemCd> list){
        boolean ret = true;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            for(int i = 0 ; i < list.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("STND_CD", list.get(i).getSTND_CD() == null ? "" : list.get(i).getSTND_CD());
                cv.put("COMM_CD", list.get(i).getCOMM_CD() == null ? "" : list.get(i).getCOMM_CD());
                cv.put("TF", list.get(i).getTF() == null ? "" : list.get(i).getTF());
                cv.put("CONN1", list.get(i).getCONN1() == null ? "" : list.get(i).getCONN1());
                cv.put("CONN2", list.get(i).getCONN2() == null ? "" : list.get(i).getCONN2());
                cv.put("CONN3", list.get(i).getCONN3() == null ? "" : list.get(i).getCONN3());

                bonaLocalDBUtil.getLocalDb().insert("GLOBAL_DATA_SYSTEM_CD", null, cv);
            }
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Returns one entity per row, or an empty list for an empty table or a null cursor. A binding
     * NullPointerException is logged and the partial entity is kept, so the list length matches
     * the row count.
     */
    public ArrayList<Entity_SystemCd> selectAll(Context context){
        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        ArrayList<Entity_SystemCd> list = new ArrayList<Entity_SystemCd>();

        Cursor cursor = bonaLocalDBUtil.getLocalDb().rawQuery("SELECT * FROM GLOBAL_DATA_SYSTEM_CD",null);
        if(cursor == null){
            return list;
        }else if(cursor.moveToFirst()){
            do{
                Entity_SystemCd entity = new Entity_SystemCd();
                try{
                    entity.setSTND_CD(cursor.getString(cursor.getColumnIndex("STND_CD")));
                    entity.setCOMM_CD(cursor.getString(cursor.getColumnIndex("COMM_CD")));
                    entity.setTF(cursor.getString(cursor.getColumnIndex("TF")));
                    entity.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    entity.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    entity.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
                }catch(NullPointerException npe){
                    BonaCommUtil.log("DIONYSOS PMS LOG","SystemCd Binding Error");
                }
                list.add(entity);
            }while(cursor.moveToNext());
        }
        // Reached on both the empty and the filled path, so the cursor is released unless rawQuery
        // gave null.
        cursor.close();

        return list;
    }
}
