/*
 * Keeps menu definitions in the local GLOBAL_DATA_MENU table and reads them back as Entity_Menu
 * objects. The two insert methods write the fifteen text columns from each entity, storing ""
 * wherever a getter returns null. selectAll returns every stored row through the matching setters,
 * so no null written through insert comes back as null. The class has no state, and a full refresh
 * is clearAll followed by an insert, since inserting alone keeps the old rows.
 */
package com.ixtetec.mobile.dionysos.oms.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_Menu;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

/**
 * Holds no fields; every method gets the database from BonaLocalDBUtil with the context it is
 * given.
 */
public class Dal_Menu {

    /**
     * Deletes all menu rows and returns false only if the delete throws, after printing the stack
     * trace.
     */
    public boolean clearAll(Context _context) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {

            String where = null;
            // With a null where clause SQLiteDatabase.delete applies to all rows, not to a
            // matching subset.
            dbUtil.getLocalDb().delete("GLOBAL_DATA_MENU", where, null);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Adds one menu row; true means no exception escaped, because the row id from insert is not
     * checked.
     */
    public boolean insert(Context _context, Entity_Menu _Menu) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            ContentValues values = new ContentValues();

            // Null getters become "", so a top-level menu with P_MENU_ID null is stored with
            // P_MENU_ID "" and reads back as "" rather than null.
            values.put("GUBN",       (_Menu.getGUBN()     == null) ? "" : _Menu.getGUBN());
            values.put("MENU_ID",    (_Menu.getMENU_ID()   == null) ? "" : _Menu.getMENU_ID());
            values.put("P_MENU_ID",  (_Menu.getP_MENU_ID() == null) ? "" : _Menu.getP_MENU_ID());
            values.put("SYSTEM_CD",  (_Menu.getSYSTEM_CD() == null) ? "" : _Menu.getSYSTEM_CD());
            // MENU_SEQ and MENU_LEVEL are written as text like the other columns, so any numeric
            // meaning is left to how the table and its readers treat them.
            values.put("MENU_SEQ",   (_Menu.getMENU_SEQ()  == null) ? "" : _Menu.getMENU_SEQ());
            values.put("MENU_LEVEL", (_Menu.getMENU_LEVEL()== null) ? "" : _Menu.getMENU_LEVEL());
            values.put("MENU_NM",    (_Menu.getMENU_NM()   == null) ? "" : _Menu.getMENU_NM());
            values.put("FORM_PATH",  (_Menu.getFORM_PATH() == null) ? "" : _Menu.getFORM_PATH());
            values.put("FORM_ID",    (_Menu.getFORM_ID()   == null) ? "" : _Menu.getFORM_ID());
            values.put("FORM_CD",    (_Menu.getFORM_CD()   == null) ? "" : _Menu.getFORM_CD());
            values.put("MENU_TYPE",  (_Menu.getMENU_TYPE() == null) ? "" : _Menu.getMENU_TYPE());
            values.put("AUTH_CD",    (_Menu.getAUTH_CD()   == null) ? "" : _Menu.getAUTH_CD());
            values.put("ENABLE_CD",  (_Menu.getENABLE_CD() == null) ? "" : _Menu.getENABLE_CD());
            values.put("MENU_ICON",  (_Menu.getMENU_ICON() == null) ? "" : _Menu.getMENU_ICON());
            values.put("IMAGE_ID",   (_Menu.getIMAGE_ID()  == null) ? "" : _Menu.getIMAGE_ID());

            // No conflict rule is passed, so the same MENU_ID inserted twice gives two rows unless
            // the table's constraints reject the second.
            dbUtil.getLocalDb().insert("GLOBAL_DATA_MENU", null, values);

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Inserts the list element by element in list order; an empty list returns true without
     * writing, and a null list or element throws inside the try and returns false.
     */
    public boolean insert(Context _context, ArrayList<Entity_Menu> _MenuList) {

        boolean result = true;

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        try {
            // No transaction is opened in this method, so after a failure at element 3 of 5 the
            // first two menus remain written.
            for(int i = 0; i < _MenuList.size(); i++)
            {
                // A fresh ContentValues per element keeps one menu's values from leaking into the
                // next row.
                ContentValues values = new ContentValues();

                values.put("GUBN",       (_MenuList.get(i).getGUBN()      == null) ? "" : _MenuList.get(i).getGUBN());
                values.put("MENU_ID",    (_MenuList.get(i).getMENU_ID()  == null) ? "" : _MenuList.get(i).getMENU_ID());
                values.put("P_MENU_ID",  (_MenuList.get(i).getP_MENU_ID()== null) ? "" : _MenuList.get(i).getP_MENU_ID());
                values.put("SYSTEM_CD",  (_MenuList.get(i).getSYSTEM_CD()== null) ? "" : _MenuList.get(i).getSYSTEM_CD());
                values.put("MENU_SEQ",   (_MenuList.get(i).getMENU_SEQ() == null) ? "" : _MenuList.get(i).getMENU_SEQ());
                values.put("MENU_LEVEL", (_MenuList.get(i).getMENU_LEVEL()== null) ? "" : _MenuList.get(i).getMENU_LEVEL());
                values.put("MENU_NM",    (_MenuList.get(i).getMENU_NM()  == null) ? "" : _MenuList.get(i).getMENU_NM());
                values.put("FORM_PATH",  (_MenuList.get(i).getFORM_PATH()== null) ? "" : _MenuList.get(i).getFORM_PATH());
                values.put("FORM_ID",    (_MenuList.get(i).getFORM_ID()  == null) ? "" : _MenuList.get(i).getFORM_ID());
                values.put("FORM_CD",    (_MenuList.get(i).getFORM_CD()  == null) ? "" : _MenuList.get(i).getFORM_CD());
                values.put("MENU_TYPE",  (_MenuList.get(i).getMENU_TYPE()== null) ? "" : _MenuList.get(i).getMENU_TYPE());
                values.put("AUTH_CD",    (_MenuList.get(i).getAUTH_CD()  == null) ? "" : _MenuList.get(i).getAUTH_CD());
                values.put("ENABLE_CD",  (_MenuList.get(i).getENABLE_CD()== null) ? "" : _MenuList.get(i).getENABLE_CD());
                values.put("MENU_ICON",  (_MenuList.get(i).getMENU_ICON()== null) ? "" : _MenuList.get(i).getMENU_ICON());
                values.put("IMAGE_ID",   (_MenuList.get(i).getIMAGE_ID() == null) ? "" : _MenuList.get(i).getIMAGE_ID());

                dbUtil.getLocalDb().insert("GLOBAL_DATA_MENU", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Returns all menu rows in SQLite's own order, since there is no ORDER BY; sorting by MENU_SEQ
     * or building a tree from P_MENU_ID is up to the caller.
     */
    public ArrayList<Entity_Menu> selectAll(Context _context) {

        BonaLocalDBUtil dbUtil = BonaLocalDBUtil.getInstance(_context);

        ArrayList<Entity_Menu> resultList = new ArrayList<Entity_Menu>();

        String query = "SELECT * FROM GLOBAL_DATA_MENU";

        // No selection arguments are needed because the query has no placeholders.
        Cursor cursor = dbUtil.getLocalDb().rawQuery(query, null);

        // A null cursor gives back the empty list and skips both the loop and the close.
        if (cursor == null) {
            return resultList;
        }

        // move to first row
        if (cursor.moveToFirst()) {
            // Runs for the first row and repeats while moveToNext finds another.
            do {
                // Binding
                Entity_Menu buff = new Entity_Menu();

                // Only NullPointerException is caught, so other cursor exceptions leave the method
                // before the cursor is closed.
                try {
                    buff.setGUBN(cursor.getString(cursor.getColumnIndex("GUBN")));
                    buff.setMENU_ID(cursor.getString(cursor.getColumnIndex("MENU_ID")));
                    buff.setP_MENU_ID(cursor.getString(cursor.getColumnIndex("P_MENU_ID")));
                    buff.setSYSTEM_CD(cursor.getString(cursor.getColumnIndex("SYSTEM_CD")));
                    buff.setMENU_SEQ(cursor.getString(cursor.getColumnIndex("MENU_SEQ")));
                    buff.setMENU_LEVEL(cursor.getString(cursor.getColumnIndex("MENU_LEVEL")));
                    buff.setMENU_NM(cursor.getString(cursor.getColumnIndex("MENU_NM")));
                    buff.setFORM_PATH(cursor.getString(cursor.getColumnIndex("FORM_PATH")));
                    buff.setFORM_ID(cursor.getString(cursor.getColumnIndex("FORM_ID")));
                    buff.setFORM_CD(cursor.getString(cursor.getColumnIndex("FORM_CD")));
                    buff.setMENU_TYPE(cursor.getString(cursor.getColumnIndex("MENU_TYPE")));
                    buff.setAUTH_CD(cursor.getString(cursor.getColumnIndex("AUTH_CD")));
                    buff.setENABLE_CD(cursor.getString(cursor.getColumnIndex("ENABLE_CD")));
                    buff.setMENU_ICON(cursor.getString(cursor.getColumnIndex("MENU_ICON")));
                    buff.setIMAGE_ID(cursor.getString(cursor.getColumnIndex("IMAGE_ID")));

                } catch (NullPointerException e) {
                    BonaCommUtil.log("DIONYSOS PMS LOG", "Menu Binding Error");
                }

                // The entity is added even after a binding error, keeping the fields set before
                // the failure.
                resultList.add(buff);

            } while (cursor.moveToNext());
        }

        // Releases the cursor once all rows have been copied into the list.
        cursor.close();

        return resultList;
    }
}
