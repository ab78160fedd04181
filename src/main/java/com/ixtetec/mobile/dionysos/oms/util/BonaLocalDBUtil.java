/*
 * Opens one SQLite database file in the app's data directory and answers single-value or
 * single-row lookups from it, mostly through static helpers that go through a shared instance
 * created on first use. Each select reads only the first row of its cursor and closes the cursor
 * before returning, and the static helpers turn SQL NULL into "". Integer keys map to fixed
 * queries through getKeyQuery, and copyDB overwrites the database file with a copy packaged in the
 * app's assets.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BonaLocalDBUtil
{
	private static BonaLocalDBUtil _instance;
	private Context _context;
	private SQLiteDatabase _localDb;

	private BonaLocalDBUtil(Context context)
	{
		_context = context;

		LoadDB();
	}

	/**
	 * The instance keeps the context from the first call; later calls return the same instance and
	 * ignore their argument. The constructor opens the database, so the first call opens or
	 * creates the file.
	 */
	public static BonaLocalDBUtil getInstance(Context context)
	{
		if(_instance==null) _instance = new BonaLocalDBUtil(context);
		return _instance;
	}

	// STATIC SELECT 다수 함수
	public static String[] simpleSelect(Context context, String query)
	{
		// Returns every column of the first result row, with NULLs as "", or returns null when the
		// query yields no rows.
		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, null);
		if (cursor == null)
			return null;

		if (cursor.moveToFirst())
		{
			String[] rows = new String[cursor.getColumnCount()];

			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				rows[i] = cursor.getString(i) == null ? "" : cursor.getString(i);
			}

			cursor.close();

			return rows;
		}
		cursor.close();
		return null;
	}

	// STATIC UPDATE 함수
	public static void simpleUpdateDbInfo(Context context, String code, String data)
	{
		try {
			SQLiteDatabase locDb = getInstance(context).getLocalDb();

			ContentValues values = new ContentValues();
			values.put("DATA", data);

			// Only updates an existing DB_INFO row with that CODE; when none matches, nothing is
			// written and no error is raised. Failures are printed, not thrown.
			locDb.update("DB_INFO", values, "CODE=?", new String[] { String.valueOf(code) });

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// STATIC SELECT 함수
	public static String simpleSelectOne(Context context, String query)
	{
		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, null);
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String result = "";

			result = cursor.getString(0) == null ? "" : cursor.getString(0);

			cursor.close();
			return result;
		}
		cursor.close();
		return "";
	}

	// STATIC SELECT 함수 > 컬럼 + 테이블 지정 쿼리
	public static String simpleSelectOne(Context context, String column, String query)
	{
		// The column and the rest of the query are joined as raw text, so column "DATA" and query
		// "DB_INFO WHERE CODE='X'" give "SELECT DATA FROM DB_INFO WHERE CODE='X'". The caller's
		// text must already be valid SQL after FROM.
		query = "SELECT " + column + " FROM " + query;
		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, null);
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String result = "";

			result = cursor.getString(0) == null ? "" : cursor.getString(0);

			cursor.close();
			return result;
		}
		cursor.close();
		return "";
	}

	// STATIC SELECT 함수 > system 설정 옵션 쿼리
	public static String simpleSelectSystemOption(Context context, String index)
	{
		// Only rows flagged TF='1' count, and the index is bound as a parameter. When several rows
		// match, the first row the cursor returns wins.
		String query = "SELECT COMM_CD FROM GLOBAL_DATA_SYSTEM_CD WHERE STND_CD=? AND TF='1'";

		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, new String[] { String.valueOf(index) });
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String result = "";

			result = cursor.getString(0) == null ? "" : cursor.getString(0);

			cursor.close();
			return result;
		}
		cursor.close();
		return "";
	}

	// STATIC SELECT 함수 > Local option 설정 옵션 쿼리
	public static String simpleSelectOption(Context context, String index)
	{
		// The option belongs to the user stored in the GLOBAL_DATA_USER_INFO row with ROWID 1.
		// When that row is absent, the subquery yields NULL, the equality never holds, and "" is
		// returned.
		String query =	"SELECT DATA FROM GLOBAL_DATA_USER_OPTION WHERE USER_ID = "
				+ 		"(SELECT USER_ID FROM GLOBAL_DATA_USER_INFO WHERE ROWID=1) AND CODE=?";
		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, new String[] { String.valueOf(index) });
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String result = "";

			result = cursor.getString(0) == null ? "" : cursor.getString(0);

			cursor.close();
			return result;
		}
		cursor.close();
		return "";
	}

	public static String simpleSelectVariable(Context context, String index)
	{
		String query =	"SELECT DATA FROM GLOBAL_VARIABLES WHERE CODE=?";
		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, new String[] { String.valueOf(index) });
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String result = "";

			result = cursor.getString(0) == null ? "" : cursor.getString(0);

			cursor.close();
			return result;
		}
		cursor.close();
		return "";
	}

	// VARIABLE STATIC UPDATE 함수
	public static void simpleSetVariable(Context context, String key, String value)
	{
		// Like simpleUpdateDbInfo, this only updates an existing CODE row, but exceptions are not
		// caught here and reach the caller.
		SQLiteDatabase locDb = getInstance(context).getLocalDb();

		ContentValues values = new ContentValues();
		values.put("DATA", value);

		locDb.update("GLOBAL_VARIABLES", values, "CODE=? ", new String[] { String.valueOf(key) });
	}

	// VARIABLE STATIC CLEARING 함수
	public static void simpleClearExtraVariable(Context context)
	{
		// Each of the four variables is blanked by its own update with no transaction around them,
		// so a failure part way leaves the earlier ones already cleared.
		simpleSetVariable(context, "TEMP_ORD_DT", "");
		simpleSetVariable(context, "TEMP_ORD_NO", "");
		simpleSetVariable(context, "TEMP_CUST_CD", "");
		simpleSetVariable(context, "TEMP_SAL_CHRG_CD", "");
	}

	public String[] simpleSelect(String query)
	{
		// Unlike the static simpleSelect, this keeps NULL columns as null in the returned array.
		Cursor cursor = _localDb.rawQuery(query, null);
		if (cursor == null)
			return null;

		if (cursor.moveToFirst())
		{
			String[] rows = new String[cursor.getColumnCount()];

			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				rows[i] = cursor.getString(i);
			}

			cursor.close();

			return rows;
		}
		cursor.close();
		return null;
	}

	public SQLiteDatabase getLocalDb()
	{
		return _localDb;
	}

	// NEW STATIC SELECT 함수
	public static String simpleSelectKey(Context context, int key)
	{
		// Example: key 7004 selects DATA from DB_INFO where CODE is 'DB_VERSION'. A key outside
		// 7001 to 7008 runs "SELECT ''", which returns one row holding an empty string, so the
		// result is "".
		String query = getKeyQuery(key);

		SQLiteDatabase locDb = getInstance(context).getLocalDb();
		Cursor cursor = locDb.rawQuery(query, null);
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String[] rows = new String[cursor.getColumnCount()];

			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				rows[i] = cursor.getString(i) == null ? "" : cursor.getString(i);
			}

			cursor.close();

			// The whole first row is copied, but only column 0 is returned; each mapped query
			// selects a single column.
			return rows[0];
		}
		cursor.close();
		return "";
	}

	// NEW SELECT 함수
	public String simpleSelectKey(int key)
	{
		// Runs the same lookup as the static overload, but through this instance's database
		// handle.
		String query = getKeyQuery(key);

		Cursor cursor = _localDb.rawQuery(query, null);
		if (cursor == null)
			return "";

		if (cursor.moveToFirst())
		{
			String[] rows = new String[cursor.getColumnCount()];

			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				rows[i] = cursor.getString(i) == null ? "" : cursor.getString(i);
			}

			cursor.close();

			return rows[0];
		}
		cursor.close();
		return "";
	}

	// NEW 쿼리 함수
	private static String getKeyQuery(int casekey)
	{
		// Five of the eight mapped queries have no WHERE clause, so their value comes from the
		// first row the cursor yields for that table.
		String TargeQuery = "";

		switch(casekey)
		{
			case 7001: {
				// 사용자 ID
				TargeQuery = "SELECT USER_ID FROM GLOBAL_DATA_USER_INFO";
				break;
			}
			case 7002: {
				// 회사 노드 ID 값
				TargeQuery = "SELECT NODE_CODE FROM GLOBAL_DATA_COMPANY_INFO";
				break;
			}
			case 7003: {
				// 회사 사업자번호
				TargeQuery = "SELECT BIZR_REG_NO FROM GLOBAL_DATA_COMPANY_INFO";
				break;
			}
			case 7004: {
				// Sync Table DB 버전
				TargeQuery = "SELECT DATA FROM DB_INFO WHERE CODE='DB_VERSION'";
				break;
			}
			case 7005: {
				// DB 고유 ID 값
				TargeQuery = "SELECT DB_UID FROM GLOBAL_DATA_USER_INFO";
				break;
			}
			case 7006: {
				// Server REST ID 값
				TargeQuery = "SELECT CLIENT_CODE FROM GLOBAL_DATA_USER_INFO";
				break;
			}
			case 7007: {
				// 담당자 CD 값
				TargeQuery = "SELECT SAL_CHRG_CD FROM GLOBAL_DATA_SAL_CHRG_CD WHERE ROWID=1";
				break;
			}
			case 7008: {
				// 창고 코드 값
				TargeQuery = "SELECT WK_WH_CD FROM GLOBAL_DATA_SAL_CHRG_CD WHERE ROWID=1";
				break;
			}
			default: {
				TargeQuery = "SELECT '' ";
				break;
			}
		}

		return TargeQuery;
	}

	// Database 초기화
	public void LoadDB()
	{
		// openOrCreateDatabase creates an empty database when the file is missing. Calling this
		// again points _localDb at a newly opened handle.
		_localDb = SQLiteDatabase.openOrCreateDatabase(new StringBuilder().append("/data/data/com.ixtetec.mobile.dionysos.oms/").append("LocalDB.db").toString(), null);
	}

	public static boolean IsExistDB()
	{
		// Checks only that the file exists, not what it holds. Once getInstance has run,
		// openOrCreateDatabase has created the file, so this reports true even for an empty
		// database.
		File file = new File("/data/data/com.ixtetec.mobile.dionysos.oms/LocalDB.db");
		if (file.exists())
			return true;
		else
			return false;
	}

	/**
	 * Copies the asset into place in 1024-byte chunks, creating the directory when needed and
	 * deleting any existing file first. The shared instance opened its handle when it was created,
	 * so that handle is not reopened by a later copy.
	 */
	public static void copyDB(Context context) {
		AssetManager manager = context.getAssets();
		File folder = new File("/data/data/com.ixtetec.mobile.dionysos.oms/");
		File file = new File("/data/data/com.ixtetec.mobile.dionysos.oms/LocalDB.db");
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream os = null;
		BufferedOutputStream bos = null;

		try {
			is = manager.open("db/LocalDB.db");
			bis = new BufferedInputStream(is);

			if (folder.exists()) {
			} else {
				folder.mkdirs();
			}

			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}

			os = new FileOutputStream(file);
			bos = new BufferedOutputStream(os);

			// 1024바이트씩 읽어서 파일 저장
			byte[] buffer = new byte[1024];
			int len;
			while ((len = bis.read(buffer, 0, 1024)) != -1) {
				bos.write(buffer, 0, len);
			}
			bos.flush();

			bos.close();
			os.close();
			bis.close();
			is.close();

		} catch (IOException e) {
			// The IOException is logged by its message and not rethrown, so callers cannot tell a
			// failed copy from a successful one.
			Log.e("localDB : ", e.getMessage());
		}
	}
}
