/*
 * Tests the login screen. It covers the consent dialog and its stored answer, the choice of target
 * server, the policy page, and a successful login that fills the local database, the global
 * variables, the menu list and a product image. It also covers a saved ID shown on the next start
 * and several ways a login is refused. Every test starts from a fresh install with the ERP
 * running, so the consent dialog shows again.
 */
package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Menu;
import com.ixtetec.mobile.dionysos.oms.activity.PolicyActivity;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
    }

    @Test
    public void consentIsStoredOrTheAppLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The neutral button declines consent, which shows a toast and stores false.
        App.press(App.alert(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("필수약관 동의 후 사용 가능합니다.", ShadowToast.getTextOfLatestToast());
        // The default passed to getBoolean is true, so this passes only if false was actually
        // written.
        assertFalse(main.getSharedPreferences("permission", 0).getBoolean("info_agree", true));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.press(App.alert(), AlertDialog.BUTTON_POSITIVE);
        // Here the default is false, so true must have been written.
        assertTrue(main.getSharedPreferences("permission", 0).getBoolean("info_agree", false));
        Robolectric.buildActivity(MainActivity.class).setup();
        // With consent stored, a third start shows no alert.
        assertEquals(null, App.alert());
    }

    @Test
    public void targetServerChoiceIsKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_btn_target_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cd_target_server_rb_oci).performClick();
        // OK stores the chosen radio button's server and closes the dialog.
        dialog.findViewById(R.id.cd_target_server_btn_OK).performClick();
        assertEquals("OCI", main.getPreferences("TARGET_SERVER"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void policyOpensInAWebView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_policy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        WebView web = policy.findViewById(R.id.policy_webview);
        // The policy screen loads this fixed page.
        assertEquals("http://www.policy-host.example/ex-privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logInLoadsTheMenuFromTheServer() {
        Activity_Menu menu = App.menu("oms", "1234");
        assertEquals("한솔주류", ((TextView) menu.findViewById(R.id.tvBizNm)).getText().toString());
        // The sales staff code, the database version and the MMS option are saved locally from the
        // login reply.
        assertEquals("S001", BonaLocalDBUtil.simpleSelectKey(menu, Config.KEY_SAL_CHRG_CD));
        assertEquals("3", BonaLocalDBUtil.simpleSelectKey(menu, Config.KEY_DB_VERSION));
        // Both server addresses are kept as global variables of the menu screen.
        assertEquals("http://www.erp-portal.example/Main", menu.getGlobalVariable("dionysos_server"));
        assertEquals("http://www.erp-portal.example/", menu.getGlobalVariable("dionysos_baseUrl"));
        assertEquals("0", BonaLocalDBUtil.simpleSelectOption(menu, "SEND_MMS"));
        // The top menu loads after the screen starts, so the test waits for its five entries.
        App.waitFor("the top menu", () -> ((ListView) menu.findViewById(R.id.gvMenu)).getCount() == 5);
        // The parent of the files folder is the app's data folder, and the product image is saved
        // under app_OMS_IMG inside it.
        assertTrue(menu.getFileStreamPath("x").getParentFile().getParentFile().toPath()
                .resolve("app_OMS_IMG/PROD_IMG.png").toFile().length() > 0);
    }

    @Test
    public void savedIdFillsTheIdOnTheNextStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.CheckBox) main.findViewById(R.id.ckb_save_id)).setChecked(true);
        App.type(main, R.id.edt_main_id, "oms");
        App.type(main, R.id.edt_main_pwd, "1234");
        main.findViewById(R.id.btnLogin).performClick();
        // The ID is saved by the time the menu screen is started, which this wait confirms.
        App.waitFor("the menu screen to start", () -> shadowOf(main).peekNextStartedActivity() != null);

        // A new login screen reads back the saved ID.
        Activity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("oms", ((EditText) next.findViewById(R.id.edt_main_id)).getText().toString());
    }

    @Test
    public void wrongPasswordAndUnknownIdAreRefused() {
        MainActivity main = App.logIn("oms", "9999");
        App.alertSaying("1001:비밀번호가 일치하지 않습니다.");
        // Dismissed so that alert() can later find the next alert as the latest one showing.
        App.alert().dismiss();

        // Only the ID changes; the password field still holds 9999.
        App.type(main, R.id.edt_main_id, "nobody");
        main.findViewById(R.id.btnLogin).performClick();
        App.alertSaying("로그인 정보를 찾을 수 없습니다.");
        // Neither refused login started the menu screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void staffWithoutSalesStaffOrMobileAccessIsRefused() {
        // App.menu returns once an alert shows even if the menu never loads, which is what happens
        // here.
        Activity_Menu menu = App.menu("nostaff", "1234");
        App.alertSaying("해당 아이디를 사용하는 영업사원이 없습니다.");
        App.press(App.alert(), "확인");
        // Confirming the alert closes the menu screen.
        assertTrue(menu.isFinishing());

        App.menu("nomobile", "1234");
        // An account without mobile access gets its own alert.
        App.alertSaying("모바일 접속 권한이 없습니다.");
    }
}
