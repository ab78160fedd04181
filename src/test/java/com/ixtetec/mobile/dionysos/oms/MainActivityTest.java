/*
 * Checks the first launch of MainActivity after App.freshInstall(): the login form's fields and
 * labels, the local database the launch leaves behind with its version key at "0", and the
 * required data-collection consent dialog shown on top. Robolectric's setup() runs the activity
 * through create, start and resume, so every assertion reads the state right after launch.
 */
package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheLoginScreenAndCopiesTheLocalDatabase() throws Exception {
        // Runs before the activity is built so the launch below starts from a first install.
        App.freshInstall();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.edt_main_id));
        assertTrue(activity.findViewById(R.id.edt_main_pwd) instanceof EditText);
        assertEquals("아이디 저장", ((CheckBox) activity.findViewById(R.id.ckb_save_id)).getText().toString());
        assertEquals("로그인", ((Button) activity.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals("서버 선택", ((Button) activity.findViewById(R.id.main_btn_target_server)).getText().toString());
        assertEquals("개인정보처리방침", ((TextView) activity.findViewById(R.id.tv_policy)).getText().toString());

        assertTrue(BonaLocalDBUtil.IsExistDB());
        assertEquals("0", BonaLocalDBUtil.simpleSelectKey(activity, Config.KEY_DB_VERSION));

        // The consent prompt is read as the most recent dialog, so no other dialog may appear
        // after it during launch.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("[필수]정보수집 동의", shadowOf(consent).getTitle().toString());
    }
}
