/*
 * Tests return instructions in Activity_RetAdd and their lookup in Activity_RetSearch against the
 * App.erp() fixture. newReturn opens the entry screen from the menu and waits for its date.
 * pickCustomer waits until the customer is shown with no alert open. addItem adds a lent item with
 * its quantity, and save passes the save confirmation and then expects the given answer. The tests
 * cover automatically adding a customer's outstanding items, refusing an item already on a return
 * of the same day, the prompt shown when the customer changes while lines are on screen, and
 * editing, emptying and deleting returns from the search list.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.pick;
import static com.ixtetec.mobile.dionysos.oms.App.tapRow;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_RetAdd;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_RetSearch;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
    }

    static Activity_RetAdd newReturn() {
        Activity_RetAdd ret = App.screen(Activity_RetAdd.class, "회수관리", "회수지시").get();
        // A ten-character date in cal_ret_DT marks the new return as loaded.
        App.waitFor("a new return", () -> text(ret, R.id.cal_ret_DT).length() == 10);
        return ret;
    }

    static void pickCustomer(Activity activity, String name) {
        pick(activity, R.id.cbo_ret_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, name);
        // Picking a customer looks up that customer's return, so the helper also waits until no
        // alert is open and settles before the next step.
        App.waitFor("the customer's return looked up", () -> App.alert() == null && text(activity, R.id.cbo_ret_CUST_CD).equals(name));
        App.settle();
    }

    /** Adds a lent item through Cd_LendItem, then its quantity with Cd_InputQty's + button. */
    static void addItem(Activity activity, String name, int quantity) {
        pick(activity, R.id.btn_ret_ADD_ITM, R.id.edt_cd_lenditem_LEND_ITEM_NM, R.id.lv_cd_lenditem, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When the box button is disabled the single-unit button is used instead, so quantity is
        // the number of presses on whichever button is enabled.
        int plus = dialog.findViewById(R.id.btn_ul_cd_inputqty_addbox).isEnabled() ? R.id.btn_ul_cd_inputqty_addbox : R.id.btn_ul_cd_inputqty_addea;
        for (int i = 0; i < quantity; i++) dialog.findViewById(plus).performClick();
        dialog.findViewById(R.id.btn_ul_cd_inputqty_ok).performClick();
    }

    static void dateToday(Activity activity) {
        click(activity, R.id.cal_ret_DT);
        Dialog calendar = ShadowDialog.getLatestDialog();
        calendar.findViewById(R.id.btn_date_TODAY).performClick();
        calendar.findViewById(R.id.btn_date_OK).performClick();
    }

    /**
     * Saving asks for confirmation first; answer is the alert that follows the confirmation,
     * either the saved message or a refusal.
     */
    static void save(Activity activity, String answer) {
        click(activity, R.id.btn_ret_SAVE);
        App.press(App.alertSaying("지시서를 저장 하시겠습니까?"), "확인");
        App.alertSaying(answer);
    }

    @Test
    public void newReturnWithOutstandingAndAddedItemsIsSaved() {
        Activity_RetAdd ret = newReturn();
        click(ret, R.id.btn_ret_ADD_AUTO);
        // Adding outstanding items requires a customer first.
        App.press(App.alertSaying("거래처를 선택해 주세요."), "확인");
        dateToday(ret);
        pickCustomer(ret, "행복마트");
        click(ret, R.id.btn_ret_ADD_AUTO);
        ListView lines = ret.findViewById(R.id.lv_ret);
        // 행복마트 has two outstanding lines in the fixture, 14 units together, and the showcase adds
        // one to make 15.
        App.waitFor("the outstanding items", () -> lines.getCount() == 2);
        assertEquals("합계수량 : 14", text(ret, R.id.tv_ret_TOT_AMT));
        addItem(ret, "쇼케이스", 1);
        App.waitFor("the added item", () -> text(ret, R.id.tv_ret_TOT_AMT).equals("합계수량 : 15"));
        save(ret, "저장되었습니다.");
        assertEquals(3, lines.getCount());

        // what is out for the customer now is what this return did not take back
        Activity_RetAdd next = newReturn();
        pickCustomer(next, "행복마트");
        click(next, R.id.btn_ret_ADD_AUTO);
        // The saved return took back everything outstanding, so a new return for 행복마트 finds
        // nothing to add.
        App.alertSaying("회수해야할 품목이 없습니다.");
    }

    @Test
    public void anItemAlreadyOnTheReturnIsRefused() {
        Activity_RetAdd first = newReturn();
        dateToday(first);
        pickCustomer(first, "행복마트");
        addItem(first, "소주", 2);
        App.waitFor("the item", () -> text(first, R.id.tv_ret_TOT_AMT).equals("합계수량 : 2"));
        save(first, "저장되었습니다.");

        Activity_RetAdd second = newReturn(); // dated tomorrow: a return of its own
        pickCustomer(second, "행복마트");
        addItem(second, "소주", 1);
        App.waitFor("the item", () -> text(second, R.id.tv_ret_TOT_AMT).equals("합계수량 : 1"));
        dateToday(second); // now on the day of the first return
        // Both returns now share the day, the customer and the 소주 item, so the second save is
        // refused.
        save(second, "이미 등록된 품목이 있습니다.");
    }

    @Test
    public void changingTheCustomerAsksFirstAndDropsTheOtherCustomersLines() {
        Activity_RetAdd ret = newReturn();
        pickCustomer(ret, "바다횟집");
        click(ret, R.id.btn_ret_ADD_AUTO);
        ListView lines = ret.findViewById(R.id.lv_ret);
        App.waitFor("the outstanding item", () -> lines.getCount() == 1);

        click(ret, R.id.cbo_ret_CUST_CD);
        // With a line on screen, changing the customer asks first; cancel keeps the customer and
        // opens no picker, so the latest dialog is the dismissed prompt.
        App.press(App.alertSaying("수정중인 내용이 있습니다."), "취소");
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals(false, before.isShowing()); // no customer picker
        click(ret, R.id.cbo_ret_CUST_CD);
        App.press(App.alertSaying("수정중인 내용이 있습니다."), "확인");
        Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) picker.findViewById(R.id.edt_cd_salecust_CUST_NM)).setText("행운식당");
        ListView customers = picker.findViewById(R.id.wv_cd_salecust);
        // The picker filters on the typed name, and 행운식당 must match exactly one customer.
        App.waitFor("the customer", () -> customers.getAdapter() != null && customers.getCount() == 1);
        tapRow(customers, 0);
        // Choosing a different customer removes the line added for 바다횟집, and the total drops to 0.
        App.waitFor("no lines of the other customer", () -> lines.getCount() == 0);
        assertEquals("합계수량 : 0", text(ret, R.id.tv_ret_TOT_AMT));
    }

    /** The search screen with its start date moved to 2026-12-01 (the data's confirmed return). */
    static ActivityController<Activity_RetSearch> searchSinceDecember() {
        ActivityController<Activity_RetSearch> controller = App.screen(Activity_RetSearch.class, "회수관리", "회수조회");
        Activity_RetSearch search = controller.get();
        click(search, R.id.edt_ret_search_SDT);
        // As in the order search, wheel items 26, 11 and 0 set the year, month and day of the
        // start date, with months and days counted from zero.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Year)).setCurrentItem(26);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Month)).setCurrentItem(11);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Day)).setCurrentItem(0);
        wheels.findViewById(R.id.btn_CdWheelDate_Ok).performClick();
        return controller;
    }

    @Test
    public void searchOpensAReturnToEditAndDeletes() {
        Activity_RetAdd ret = newReturn();
        dateToday(ret);
        pickCustomer(ret, "행복마트");
        addItem(ret, "소주", 2);
        App.waitFor("the item", () -> text(ret, R.id.tv_ret_TOT_AMT).equals("합계수량 : 2"));
        save(ret, "저장되었습니다.");

        ActivityController<Activity_RetSearch> controller = searchSinceDecember();
        Activity_RetSearch search = controller.get();
        ListView list = search.findViewById(R.id.lv_ret_search);
        // Two returns are listed from the start date: the fixture's confirmed one at row 0 and the
        // one saved above at row 1.
        App.waitFor("the returns since December 1st", () -> list.getCount() == 2);

        tapRow(list, 0); // confirmed
        click(search, R.id.btn_ret_search_DELETE);
        App.press(App.alertSaying("확정된 지시서는 삭제 할 수 없습니다."), "확인");

        tapRow(list, 1);
        click(search, R.id.btn_ret_search_RUN);
        // The search is paused before the opened screen is built and resumed at the end, matching
        // leaving the search and coming back to it.
        controller.pause();
        Activity_RetAdd opened = Robolectric.buildActivity(Activity_RetAdd.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView lines = opened.findViewById(R.id.lv_ret);
        App.waitFor("the return's line", () -> lines.getCount() == 1);
        App.settle();
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ul_adapter_activity_ret_btn).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        // One press of the box button takes the 소주 line from 2 to 3, as the total after saving
        // shows.
        quantity.findViewById(R.id.btn_ul_cd_inputqty_addbox).performClick();
        quantity.findViewById(R.id.btn_ul_cd_inputqty_ok).performClick();
        save(opened, "저장되었습니다.");
        assertEquals("합계수량 : 3", text(opened, R.id.tv_ret_TOT_AMT));

        // removing all its lines deletes the return
        App.settle();
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ul_adapter_activity_ret_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ul_cd_inputqty_delete).performClick();
        App.press(App.alertSaying("삭제하시겠습니까?"), "확인");
        // Deleting the only line leaves the total at 0, and saving then offers to delete the whole
        // return.
        assertEquals("합계수량 : 0", text(opened, R.id.tv_ret_TOT_AMT));
        click(opened, R.id.btn_ret_SAVE);
        App.press(App.alertSaying("지시서를 삭제하시겠습니까?"), "확인");
        App.alertSaying("처리되었습니다.");
        controller.resume();
        // After resume, only the confirmed fixture return is left in the list.
        App.waitFor("the confirmed return alone", () -> list.getCount() == 1);
    }

    @Test
    public void aReturnIsDeletedFromTheList() {
        Activity_RetAdd ret = newReturn();
        dateToday(ret);
        pickCustomer(ret, "바다횟집");
        click(ret, R.id.btn_ret_ADD_AUTO);
        // 바다횟집's outstanding items come to 5 units.
        App.waitFor("the outstanding item", () -> text(ret, R.id.tv_ret_TOT_AMT).equals("합계수량 : 5"));
        save(ret, "저장되었습니다.");

        Activity_RetSearch search = App.screen(Activity_RetSearch.class, "회수관리", "회수조회").get();
        ListView list = search.findViewById(R.id.lv_ret_search);
        App.waitFor("today's return", () -> list.getCount() >= 1);
        // The count is read before deleting because other returns may already be listed; the new
        // return is taken to be the last row.
        int before = list.getCount();
        tapRow(list, before - 1);
        click(search, R.id.btn_ret_search_DELETE);
        App.press(App.alertSaying("선택한 지시서를 삭제하시겠습니까?"), "확인");
        App.waitFor("the return gone", () -> list.getCount() == before - 1);
    }
}
