/*
 * Keeps Entity_SalChrgCd records locally in GLOBAL_DATA_SAL_CHRG_CD. clearAll wipes the table, the
 * two insert overloads add one record or a whole list, and selectAll reads every row back as
 * entities. Because the inserts only append, reloading the table means calling clearAll before
 * inserting. Null string fields are stored as empty strings. Write failures print their stack
 * trace and come back as false rather than as exceptions.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_SalChrgCd;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

public class Dal_SalChrgCd {

    public Dal_SalChrgCd(){

    }

    /**
     * Deletes every row. It returns false only if delete throws, and true for an already empty
     * table.
     */
    public boolean clearAll(Context context){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        try{
            bonaLocalDBUtil.getLocalDb().delete("GLOBAL_DATA_SAL_CHRG_CD",null,null);
            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Adds one row. Unlike the list overload, it does not write MOB_UZ_YN, so for rows added here
     * selectAll returns whatever default the table holds for that column rather than the entity's
     * value.
     */
    public boolean insert(Context context, Entity_SalChrgCd entity){
        boolean ret;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            ContentValues cv = new ContentValues();
            cv.put("SAL_CHRG_CD",entity.getSAL_CHRG_CD() == null ? "" : entity.getSAL_CHRG_CD());
            cv.put("SAL_CHRG_NM",entity.getSAL_CHRG_NM() == null ? "" : entity.getSAL_CHRG_NM());
            cv.put("WH_CD",entity.getWH_CD() == null ? "" : entity.getWH_CD());
            cv.put("WK_WH_CD",entity.getWK_WH_CD() == null ? "" : entity.getWK_WH_CD());
            cv.put("USER_ID",entity.getUSER_ID() == null ? "" : entity.getUSER_ID());
            cv.put("PDA_SAL_REG_YN",entity.getPDA_SAL_REG_YN() == null ? "" : entity.getPDA_SAL_REG_YN());
            cv.put("PDA_SAL_UPDT_YN",entity.getPDA_SAL_UPDT_YN() == null ? "" : entity.getPDA_SAL_UPDT_YN());
            cv.put("PDA_SAL_DEL_YN",entity.getPDA_SAL_DEL_YN() == null ? "" : entity.getPDA_SAL_DEL_YN());
            cv.put("CONN1", entity.getCONN1() == null ? "" : entity.getCONN1());
            cv.put("CONN2", entity.getCONN2() == null ? "" : entity.getCONN2());
            cv.put("CONN3", entity.getCONN3() == null ? "" : entity.getCONN3());

            // The row id from insert is discarded, so true only means that no exception was
            // thrown.
            bonaLocalDBUtil.getLocalDb().insert("GLOBAL_DATA_SAL_CHRG_CD",null,cv);

            ret = true;
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Adds each list entry as a row, in list order and outside any transaction. An exception on
     * entry 3 of 5 leaves entries 1 and 2 stored, skips 4 and 5, and returns false. An empty list
     * inserts nothing and returns true. A null list fails at size(), and the catch turns that into
     * false.
     */
    public boolean insert(Context context, ArrayList<Entity_SalChrgCd> list){
        boolean ret = true;

        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);

        try{
            for(int i = 0 ; i < list.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("SAL_CHRG_CD", list.get(i).getSAL_CHRG_CD() == null ? "" : list.get(i).getSAL_CHRG_CD());
                cv.put("SAL_CHRG_NM", list.get(i).getSAL_CHRG_NM() == null ? "" : list.get(i).getSAL_CHRG_NM());
                cv.put("WH_CD", list.get(i).getWH_CD() == null ? "" : list.get(i).getWH_CD());
                cv.put("WK_WH_CD", list.get(i).getWK_WH_CD() == null ? "" : list.get(i).getWK_WH_CD());
                cv.put("USER_ID", list.get(i).getUSER_ID() == null ? "" : list.get(i).getUSER_ID());
                cv.put("PDA_SAL_REG_YN", list.get(i).getPDA_SAL_REG_YN() == null ? "" : list.get(i).getPDA_SAL_REG_YN());
                cv.put("PDA_SAL_UPDT_YN", list.get(i).getPDA_SAL_UPDT_YN() == null ? "" : list.get(i).getPDA_SAL_UPDT_YN());
                cv.put("PDA_SAL_DEL_YN", list.get(i).getPDA_SAL_DEL_YN() == null ? "" : list.get(i).getPDA_SAL_DEL_YN());
                cv.put("CONN1", list.get(i).getCONN1() == null ? "" : list.get(i).getCONN1());
                cv.put("CONN2", list.get(i).getCONN2() == null ? "" : list.get(i).getCONN2());
                cv.put("CONN3", list.get(i).getCONN3() == null ? "" : list.get(i).getCONN3());
                // MOB_UZ_YN is written only on this path, not by the single-entity insert.
                cv.put("MOB_UZ_YN", list.get(i).getMOB_UZ_YN() == null ? "" : list.get(i).getMOB_UZ_YN());

                bonaLocalDBUtil.getLocalDb().insert("GLOBAL_DATA_SAL_CHRG_CD", null, cv);
            }
        }catch(Exception e){
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Maps each row onto a new entity in cursor order, and returns an empty list for an empty
     * table or a null cursor. A NullPointerException while binding is logged and the partial
     * entity is still added, so the list keeps one element per row.
     */
    public ArrayList<Entity_SalChrgCd> selectAll(Context context){
        BonaLocalDBUtil bonaLocalDBUtil = BonaLocalDBUtil.getInstance(context);
        ArrayList<Entity_SalChrgCd> list = new ArrayList<Entity_SalChrgCd>();

        Cursor cursor = bonaLocalDBUtil.getLocalDb().rawQuery("SELECT * FROM GLOBAL_DATA_SAL_CHRG_CD",null);
        if(cursor == null){
            return list;
        }else if(cursor.moveToFirst()){
            do{
                Entity_SalChrgCd entity = new Entity_SalChrgCd();
                try{
                    entity.setSAL_CHRG_CD(cursor.getString(cursor.getColumnIndex("SAL_CHRG_CD")));
                    entity.setSAL_CHRG_NM(cursor.getString(cursor.getColumnIndex("SAL_CHRG_NM")));
                    entity.setWH_CD(cursor.getString(cursor.getColumnIndex("WH_CD")));
                    entity.setWK_WH_CD(cursor.getString(cursor.getColumnIndex("WK_WH_CD")));
                    entity.setUSER_ID(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    entity.setPDA_SAL_REG_YN(cursor.getString(cursor.getColumnIndex("PDA_SAL_REG_YN")));
                    entity.setPDA_SAL_UPDT_YN(cursor.getString(cursor.getColumnIndex("PDA_SAL_UPDT_YN")));
                    entity.setPDA_SAL_DEL_YN(cursor.getString(cursor.getColumnIndex("PDA_SAL_DEL_YN")));
                    entity.setCONN1(cursor.getString(cursor.getColumnIndex("CONN1")));
                    entity.setCONN2(cursor.getString(cursor.getColumnIndex("CONN2")));
                    entity.setCONN3(cursor.getString(cursor.getColumnIndex("CONN3")));
                    entity.setMOB_UZ_YN(cursor.getString(cursor.getColumnIndex("MOB_UZ_YN")));
                }catch(NullPointerException npe)   {
                    BonaCommUtil.log("DIONYSOS PMS LOG","SalCrhgCd Binding Error");
                }
                list.add(entity);
            }while(cursor.moveToNext());
        }
        // Reached on both the empty and the filled path. Only the null-cursor branch returns
        // before this point.
        cursor.close();

        return list;
    }
}
