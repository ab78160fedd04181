/*
 * Drives Activity_Menu after App.erp() and a login through App.menu. It checks folder navigation
 * in the gvMenu list, a screen entry, a disabled entry, the sliding side panel, saving the user
 * options, and logout on back at the top level. setUp waits until the top level shows five
 * entries, so each test starts from the same root folder. Item taps go through tap, and the
 * breadcrumb text in tvMenuName shows which folder is on screen.
 */
package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Menu;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_OrderAdd;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_UserOption;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Activity_Menu menu;
    ListView list;

    @Before
    public void setUp() throws Exception {
        App.erp();
        menu = App.menu("oms", "1234");
        list = menu.findViewById(R.id.gvMenu);
        // Five entries is the top level of the fixture menu; the tests tap positions 3 and 4 of
        // it.
        App.waitFor("the top menu", () -> list.getCount() == 5);
    }

    /**
     * Settles first, then clicks with a row view built by the adapter instead of one of the list's
     * children, passing position as both the position and the id.
     */
    static void tap(ListView list, int position) {
        App.settle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * The breadcrumb is the path of folder names, each followed by " > ", so the top level reads
     * "영업 > ".
     */
    static String breadcrumb(Activity_Menu menu) {
        return ((TextView) menu.findViewById(R.id.tvMenuName)).getText().toString();
    }

    @Test
    public void foldersDrillDownAndBackGoesUp() {
        assertEquals("영업 > ", breadcrumb(menu));
        tap(list, 3); // 결제
        // The 결제 folder also holds five entries, so the breadcrumb, not the count, proves the
        // drill-down happened.
        App.waitFor("the folder", () -> list.getCount() == 5 && breadcrumb(menu).equals("영업 > 결제 > "));

        // Back inside a folder goes up one level instead of asking to log out, as it does at the
        // top in backAtTheTopLogsOut.
        menu.onBackPressed();
        App.waitFor("the top menu again", () -> breadcrumb(menu).equals("영업 > "));
        assertEquals(5, list.getCount());
    }

    @Test
    public void aScreenEntryOpensItsScreen() {
        App.tap(menu, "주문관리");
        App.tap(menu, "주문조회");
        assertEquals("com.ixtetec.mobile.dionysos.oms.activity.Activity_OrderSearch", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDisabledEntryIsRefused() {
        tap(list, 4); // 거래처관리, ENABLE_CD 0
        App.alertSaying("권한이 없습니다.");
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void sidePanelOpensAndCloses() {
        View panel = menu.findViewById(R.id.lay_menu_slide_panel);
        ListView side = menu.findViewById(R.id.lv_menu_side);
        // The side list stays disabled while the panel is closed; the panel's left margin shows
        // whether it is open (above zero) or closed (zero).
        assertFalse(side.isEnabled());
        menu.findViewById(R.id.img_menu_slide_button).performClick();
        App.waitFor("the panel to open", () -> ((FrameLayout.LayoutParams) panel.getLayoutParams()).leftMargin > 0);
        assertTrue(side.isEnabled());
        assertEquals(13, side.getCount());
        App.settle();
        side.performItemClick(side.getAdapter().getView(0, null, side), 0, 0);
        assertEquals(Activity_OrderAdd.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // With the panel open, back closes it rather than leaving the menu.
        menu.onBackPressed();
        App.waitFor("the panel to close", () -> ((FrameLayout.LayoutParams) panel.getLayoutParams()).leftMargin == 0);
        assertFalse(side.isEnabled());
    }

    @Test
    public void userOptionsAreSaved() {
        menu.findViewById(R.id.img_menu_option_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The option screen is built from the intent the menu started, so it gets whatever extras
        // the menu put there.
        ActivityController<Activity_UserOption> controller = Robolectric.buildActivity(Activity_UserOption.class, intent).setup();
        Activity_UserOption options = controller.get();
        assertEquals("Ver.1.02.064 (Build 67)", ((TextView) options.findViewById(R.id.tv_useroption_VERSION)).getText().toString());

        ((ToggleButton) options.findViewById(R.id.swc_useroption_SEND_MMS)).performClick();
        ((EditText) options.findViewById(R.id.edt_useroption_INVOICE_TITLE)).setText("거래명세표");
        // The edits are stored by taking the option screen through pause, stop and destroy: the
        // reads below expect SEND_MMS as "1" and the new title only after this step.
        controller.pause().stop().destroy();

        assertEquals("1", BonaLocalDBUtil.simpleSelectOption(menu, "SEND_MMS"));
        assertEquals("거래명세표", BonaLocalDBUtil.simpleSelectOption(menu, "INVOICE_TITLE"));
        // A second screen built from the same intent shows the stored toggle state.
        options = Robolectric.buildActivity(Activity_UserOption.class, intent).setup().get();
        assertTrue(((ToggleButton) options.findViewById(R.id.swc_useroption_SEND_MMS)).isChecked());
    }

    @Test
    public void backAtTheTopLogsOut() {
        menu.onBackPressed();
        // Confirming the logout prompt must leave the menu activity finishing.
        App.press(App.alertSaying("로그아웃 하시겠습니까?"), "확인");
        assertTrue(menu.isFinishing());
    }
}
