/*
 * Seeds the local database after login and reports each step through the activity's handler.
 * checkUserOption picks the server from the TARGET_SERVER preference. It then writes or overwrites
 * the global variables derived from that server and from string resources, adds any missing
 * per-user option with its default, and posts the finish message. checkLocalDb copies the
 * DB_VERSION intent extra into DB_INFO when it differs from the stored version, then posts either
 * the finish message or the error message.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.content.ContentValues;

import com.ixtetec.mobile.dionysos.oms.Config;
import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserOption;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Variable;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserOption;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Variable;

/**
 * Prepares the local database after a login: the global variables and the user's options
 * (then message 310), and the DB version the server sent (then 311, or -316 on failure).
 */
public class BonaProgramCheckUtil {

	/** User option codes with the value a new user starts with. */
	private static final String[][] USER_OPTIONS = {
			{"DA121T0P01_01", "0"}, {"DA150T0P01_01", "0"}, {"DA150T0P01_02", "0"}, {"DA150T0P01_03", "0"},
			{"COMM_0001", "0"}, {"COMM_0002", "0"}, {"SEND_MMS", "0"}, {"INVOICE_TITLE", ""},
			{"INVOICE_PS", ""}, {"AUTO_CONNECT_DEVICE", ""}, {"DA404T0E02_01", "0"}};

	private final Activity_Base _activity;

	public BonaProgramCheckUtil(Activity_Base activity) {
		_activity = activity;
	}

	public void checkUserOption() {
		String targetServer = _activity.getPreferences("TARGET_SERVER", "KT");
		// Any preference value other than KT or OCI falls through to the DOS server string.
		int serverId = targetServer.equals("KT") ? R.string.setting_server_KT
				: targetServer.equals("OCI") ? R.string.setting_server_OCI : R.string.setting_server_DOS;
		String server = _activity.getString(serverId);
		// baseUrl keeps everything up to and including the last '/', so a/b/c gives a/b/; when
		// there is no '/', lastIndexOf returns -1 and baseUrl is empty.
		String baseUrl = server.substring(0, server.lastIndexOf('/') + 1);

		String[][] variables = {
				{"dionysos_server", server}, {"dionysos_baseUrl", baseUrl},
				{"dionysos_billUrl", baseUrl + _activity.getString(R.string.setting_bill_page)},
				{"dionysos_push_key", ""}, {"TEMP_ORD_DT", ""}, {"TEMP_ORD_NO", ""}, {"TEMP_CUST_CD", ""},
				{"TEMP_SAL_CHRG_CD", ""}, {"NEW_MASTER_INSERTED", "0"},
				{"Ixtetec_VanIp_SK", _activity.getString(R.string.setting_Ixtetec_VanIp_SK)},
				{"Ixtetec_VanIp_KT", _activity.getString(R.string.setting_Ixtetec_VanIp_KT)},
				{"Ixtetec_VanIp_LG", _activity.getString(R.string.setting_Ixtetec_VanIp_LG)},
				{"Ixtetec_VanPort_KT_CH", _activity.getString(R.string.setting_Ixtetec_VanPort_KT_CH)},
				{"Ixtetec_VanPort_KT_DG", _activity.getString(R.string.setting_Ixtetec_VanPort_KT_DG)},
				{"Ixtetec_VanPort_KT_WR", _activity.getString(R.string.setting_Ixtetec_VanPort_KT_WR)},
				{"Ixtetec_VanKey_0591", _activity.getString(R.string.setting_Ixtetec_VanKey_0591)},
				{"Ixtetec_PG_Url", _activity.getString(R.string.setting_Ixtetec_PG_Url)},
				{"Ixtetec_PG_PayPage", _activity.getString(R.string.setting_Ixtetec_PG_PayPage)},
				{"Ixtetec_PG_CertPage", _activity.getString(R.string.setting_Ixtetec_PG_CertPage)}};

		Dal_Variable dalVariable = new Dal_Variable();
		for (String[] variable : variables) {
			// Variables are upserted: existing rows get the new value, so a change of target
			// server takes effect on the next run.
			if (dalVariable.select(_activity, variable[0]).isEmpty())
				dalVariable.insert(_activity, new Entity_Variable(variable[0], variable[1], "", "", "", ""));
			else
				dalVariable.update(_activity, variable[1], variable[0], "");
		}

		String userId = BonaLocalDBUtil.simpleSelectKey(_activity, Config.KEY_USER_ID);
		Dal_UserOption dalUserOption = new Dal_UserOption();
		for (String[] option : USER_OPTIONS) {
			// Options are only inserted when they are absent, so values the user has already
			// changed are kept.
			if (dalUserOption.select(_activity, userId, option[0]).isEmpty())
				dalUserOption.insert(_activity, new Entity_UserOption(userId, option[0], option[1], "", "", "", ""));
		}
		// Posted only after both loops have written their rows.
		_activity._basehandler.sendEmptyMessage(Config.HANDLER_CHECK_USER_OPTION_FIN);
	}

	public void checkLocalDb() {
		String serverVersion = _activity.getIntent().getStringExtra("DB_VERSION");
		try {
			// A null extra or an equal stored version skips the update, and success is still
			// reported.
			if (serverVersion != null && !serverVersion.equals(BonaLocalDBUtil.simpleSelectKey(_activity, Config.KEY_DB_VERSION))) {
				ContentValues values = new ContentValues();
				values.put("DATA", serverVersion);
				// update returns the count of rows changed; any count other than one is thrown,
				// and the catch turns it into the error message.
				if (BonaLocalDBUtil.getInstance(_activity).getLocalDb().update("DB_INFO", values, "CODE=?", new String[] {"DB_VERSION"}) != 1)
					throw new IllegalStateException("No DB_VERSION row in DB_INFO");
			}
			_activity._basehandler.sendEmptyMessage(Config.HANDLER_CHECK_LOCAL_DB_FIN);
		} catch (Exception e) {
			e.printStackTrace();
			_activity._basehandler.sendEmptyMessage(Config.HANDLER_ALTER_DB_ERROR);
		}
	}
}
