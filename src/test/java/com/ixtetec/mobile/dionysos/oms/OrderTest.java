/*
 * Exercises order entry in Activity_OrderAdd and order lookup in Activity_OrderSearch against the
 * fixture that App.erp() loads before each test. newOrder opens the entry screen from the menu and
 * waits for today's order date. pickCustomer and addItem fill the order through the picker and
 * quantity dialogs. saveDueToday sets the due date and passes the two alerts that saving raises.
 * The search tests either save orders first or move the search's start date back on the wheel
 * dialog, then open a row with the run button and build the started Activity_OrderAdd from its
 * intent, pausing the search controller and resuming it later.
 */
package com.ixtetec.mobile.dionysos.oms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.findText;
import static com.ixtetec.mobile.dionysos.oms.App.pick;
import static com.ixtetec.mobile.dionysos.oms.App.tapRow;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_OrderAdd;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_OrderSearch;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
    }

    /**
     * The assert fails unless the order shows exactly name afterwards, so name must be a full
     * customer name in the fixture and not just part of one.
     */
    static void pickCustomer(Activity activity, String name) {
        pick(activity, R.id.cbo_ord_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, name);
        assertEquals(name, text(activity, R.id.cbo_ord_CUST_CD));
    }

    /** Adds an item and sets its quantity with the +/- buttons of Cd_InputQty. */
    static void addItem(Activity activity, String name, int boxes, int bottles) {
        pick(activity, R.id.btn_ord_ADD_ITM, R.id.edt_cd_item_ITEM_NM, R.id.lv_cd_item, name);
        // The quantity dialog is taken to be the latest dialog; its title starting with the item
        // name ties it to the item just picked.
        Dialog quantity = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) quantity.findViewById(R.id.txt_ul_cd_inputqty_title)).getText().toString().startsWith(name));
        // The totals later show one box per addbox press and one bottle per addea press, and a
        // count of zero presses nothing.
        for (int i = 0; i < boxes; i++) quantity.findViewById(R.id.btn_ul_cd_inputqty_addbox).performClick();
        for (int i = 0; i < bottles; i++) quantity.findViewById(R.id.btn_ul_cd_inputqty_addea).performClick();
        quantity.findViewById(R.id.btn_ul_cd_inputqty_ok).performClick();
    }

    /**
     * The label is compared as exact text, in the form "신청수량 : 2BOX / 5EA".
     */
    static void waitForTotals(Activity activity, String quantities) {
        App.waitFor("the totals " + quantities, () -> text(activity, R.id.tv_ord_TOT_QTY).equals(quantities));
    }

    /** Sets the due date to today on the calendar and saves, agreeing to send the phone number. */
    static void saveDueToday(Activity activity) {
        click(activity, R.id.cal_ord_DUE_REQ_DT);
        Dialog calendar = ShadowDialog.getLatestDialog();
        calendar.findViewById(R.id.btn_date_TODAY).performClick();
        calendar.findViewById(R.id.btn_date_OK).performClick();
        // Saving raises two alerts in turn: first the notice that the phone number is sent, which
        // must be confirmed, and then the saved message.
        click(activity, R.id.btn_ord_SAVE);
        App.press(App.alertSaying("핸드폰 번호가 전송됩니다"), "확인");
        App.alertSaying("저장되었습니다.");
    }

    static Activity_OrderAdd newOrder() {
        Activity_OrderAdd order = App.screen(Activity_OrderAdd.class, "주문관리", "주문등록").get();
        // The new order counts as ready once its order date shows today: the first eight
        // characters of BonaDateUtil.getDate(), formatted by stringToFormatDate.
        App.waitFor("a new order", () -> text(order, R.id.cal_ord_ORD_DT).equals(BonaDateUtil.stringToFormatDate(BonaDateUtil.getDate().substring(0, 8))));
        return order;
    }

    @Test
    public void newOrderWithTwoItemsIsSaved() {
        Activity_OrderAdd order = newOrder();
        // Saving before a customer is chosen is refused, with an alert asking for one.
        click(order, R.id.btn_ord_SAVE);
        App.press(App.alertSaying("거래처를 선택해 주세요."), "확인");

        pickCustomer(order, "행복마트");
        addItem(order, "참이슬", 2, 0);
        // Two boxes of 참이슬 count as 40 bottles in the amount: 44,000 for the goods, 4,400 VAT at
        // ten percent, then 4,000 for bottles and 4,000 for crates, which makes the 56,400
        // asserted below.
        waitForTotals(order, "신청수량 : 2BOX / 0EA");
        // 40 bottles at 1,100 + VAT, and 40 x 100 empty-bottle plus 2 x 2,000 crate deposits
        assertEquals("합계금액 : 56,400원", text(order, R.id.tv_ord_TOT_AMT));
        addItem(order, "카스", 0, 5);
        waitForTotals(order, "신청수량 : 2BOX / 5EA");
        // Five single bottles of 카스 raise the total by 8,900, from 56,400 to 65,300.
        assertEquals("합계금액 : 65,300원", text(order, R.id.tv_ord_TOT_AMT));

        // the second line becomes free: only its deposits stay
        ListView lines = order.findViewById(R.id.lv_ord);
        // Position 1 is the 카스 line; its row is built from the adapter, and its sale-type control
        // is clicked after settling.
        View row = lines.getAdapter().getView(1, null, lines);
        App.settle();
        row.findViewById(R.id.ul_adapter_activity_order_SAL_TYP).performClick();
        // Making the line free cuts its 8,900 down to its 650 of deposits, so 65,300 becomes
        // 57,050.
        App.waitFor("the free line", () -> text(order, R.id.tv_ord_TOT_AMT).equals("합계금액 : 57,050원"));

        // a due date before today is refused
        click(order, R.id.cal_ord_DUE_REQ_DT);
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Tapping the calendar's "<" cell and then the day "15" picks a day before today, which
        // the save below refuses.
        findText(calendar.findViewById(R.id.cal_date), "<").performClick();
        findText(calendar.findViewById(R.id.cal_date), "15").performClick();
        calendar.findViewById(R.id.btn_date_OK).performClick();
        ((EditText) order.findViewById(R.id.edt_ord_DESCR)).setText("오후 3시 이후 배송");
        click(order, R.id.btn_ord_SAVE);
        App.press(App.alertSaying("주문요청일을 오늘 이후로 설정해 주세요."), "확인");

        // The refused save keeps the lines, the totals and the description, so saving again with
        // today's due date leaves all three as the asserts after it check.
        saveDueToday(order);
        assertTrue(text(order, R.id.tv_ord_TOT_AMT).contains("57,050"));
        assertEquals(2, lines.getCount());
        assertEquals("오후 3시 이후 배송", text(order, R.id.edt_ord_DESCR));
    }

    @Test
    public void previousAndFavouriteItemsAreAdded() {
        Activity_OrderAdd order = newOrder();
        pickCustomer(order, "바다횟집");
        // 바다횟집 has no earlier order in the fixture, so adding the previous order's items only
        // raises an alert, while its favourites give one line.
        click(order, R.id.btn_ord_ADD_PRE);
        App.press(App.alertSaying("이전 거래내역이 없습니다."), "확인");
        click(order, R.id.btn_ord_ADD_FAV);
        ListView lines = order.findViewById(R.id.lv_ord);
        App.waitFor("the favourite item", () -> lines.getCount() == 1);

        pickCustomer(order, "행복마트");
        click(order, R.id.btn_ord_ADD_PRE);
        // After the customer change, the previous order of 행복마트 gives two lines totalling 4 boxes
        // and 5 bottles, with no line left from 바다횟집.
        App.waitFor("the previous order's items", () -> lines.getCount() == 2);
        waitForTotals(order, "신청수량 : 4BOX / 5EA");
        click(order, R.id.btn_ord_ADD_FAV);
        // Adding the favourites again must add no line and raise no alert, so an item already on
        // the order is skipped without a message.
        App.waitFor("no item twice", () -> App.alert() == null && lines.getCount() == 2);

        pickCustomer(order, "바다횟집"); // another customer: the lines and their totals go
        assertEquals("신청수량 : 0BOX / 0EA", text(order, R.id.tv_ord_TOT_QTY));
    }

    @Test
    public void aLineAddedAfterADeleteIsSavedWithTheOthers() {
        Activity_OrderAdd order = newOrder();
        pickCustomer(order, "행복마트");
        addItem(order, "참이슬", 1, 0);
        waitForTotals(order, "신청수량 : 1BOX / 0EA");
        addItem(order, "카스", 1, 0);
        waitForTotals(order, "신청수량 : 2BOX / 0EA");
        ListView lines = order.findViewById(R.id.lv_ord);
        App.settle();
        // Row 0 is the 참이슬 line; its button opens the quantity dialog, and that dialog's delete
        // asks for confirmation.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ul_adapter_activity_order_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ul_cd_inputqty_delete).performClick();
        App.press(App.alertSaying("삭제하시겠습니까?"), "확인");
        addItem(order, "처음처럼", 1, 0);
        // After the delete and the new 처음처럼 line there are again two boxes, one on each remaining
        // line.
        waitForTotals(order, "신청수량 : 2BOX / 0EA");
        saveDueToday(order);
        assertEquals(2, lines.getCount());
        // The two line names are joined so the check holds in either row order; with exactly two
        // rows, finding both names means the deleted 참이슬 line was not saved.
        String saved = text(lines.getAdapter().getView(0, null, lines), R.id.ul_adapter_activity_order_ITM_CD)
                + text(lines.getAdapter().getView(1, null, lines), R.id.ul_adapter_activity_order_ITM_CD);
        assertTrue(saved, saved.contains("카스") && saved.contains("처음처럼"));
    }

    @Test
    public void clearingASearchEmptiesThePicker() {
        Activity_OrderAdd order = newOrder();
        click(order, R.id.cbo_ord_CUST_CD);
        Dialog customers = ShadowDialog.getLatestDialog();
        EditText name = customers.findViewById(R.id.edt_cd_salecust_CUST_NM);
        ListView list = customers.findViewById(R.id.wv_cd_salecust);
        name.setText("행");
        // One character matches the two fixture customers, and an empty name clears the list
        // instead of listing every customer.
        App.waitFor("two customers", () -> list.getCount() == 2);
        name.setText("");
        App.waitFor("an empty list", () -> list.getCount() == 0);

        pickCustomer(order, "행복마트");
        click(order, R.id.btn_ord_ADD_ITM);
        Dialog items = ShadowDialog.getLatestDialog();
        name = items.findViewById(R.id.edt_cd_item_ITEM_NM);
        ListView itemList = items.findViewById(R.id.lv_cd_item);
        name.setText("ml");
        // The item picker follows the same rule: "ml" matches three items and an empty name leaves
        // none.
        App.waitFor("the items", () -> itemList.getCount() == 3);
        name.setText("");
        App.waitFor("an empty list", () -> itemList.getCount() == 0);
    }

    @Test
    public void aPriceLookupThatFailsIsShown() {
        Activity_OrderAdd order = newOrder();
        pickCustomer(order, "행복마트");
        addItem(order, "신제품", 0, 1);
        // The failed price lookup appears as an alert with the error code placed before its
        // message.
        App.alertSaying("2001:단가가 등록되지 않은 품목입니다.");
    }

    /** Moves the search's start date to 2026-12-01 (the data's first orders) on the wheels. */
    static Activity_OrderSearch searchFromFirstOfDecember(Activity_OrderSearch search) {
        click(search, R.id.edt_order_result_ORD_SDT);
        // Wheel items are indexes: the assert below shows that year item 26, month item 11 and day
        // item 0 give the wanted start date, so months and days count from zero.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Year)).setCurrentItem(26);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Month)).setCurrentItem(11);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Day)).setCurrentItem(0);
        wheels.findViewById(R.id.btn_CdWheelDate_Ok).performClick();
        assertEquals("2026-12-01", text(search, R.id.edt_order_result_ORD_SDT));

        click(search, R.id.edt_order_result_ORD_SDT); // opens again on the date chosen
        wheels = ShadowDialog.getLatestDialog();
        assertEquals(11, ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Month)).getCurrentItem());
        assertEquals(0, ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Day)).getCurrentItem());
        // Cancel closes the reopened dialog without changing the date.
        wheels.findViewById(R.id.btn_CdWheelDate_Cancel).performClick();
        return search;
    }

    /** A new order for 행복마트 of one box of 참이슬, due today, saved. */
    static void saveOneBoxForToday() {
        Activity_OrderAdd order = newOrder();
        pickCustomer(order, "행복마트");
        addItem(order, "참이슬", 1, 0);
        waitForTotals(order, "신청수량 : 1BOX / 0EA");
        saveDueToday(order);
    }

    @Test
    public void searchOpensAnOrderThatCanBeChangedAndSaved() {
        saveOneBoxForToday();

        ActivityController<Activity_OrderSearch> controller = App.screen(Activity_OrderSearch.class, "주문관리", "주문조회");
        Activity_OrderSearch search = controller.get();
        ListView list = search.findViewById(R.id.lv_order_result);
        // Today's search lists only the order saved above, so exactly one row is expected.
        App.waitFor("today's order", () -> list.getCount() == 1);
        click(search, R.id.btn_order_result_RUN);
        // The search is paused before the started order screen is built and resumed at the end,
        // matching leaving the search and coming back to it.
        controller.pause();
        Intent intent = shadowOf(search).getNextStartedActivity();
        Activity_OrderAdd reopened = Robolectric.buildActivity(Activity_OrderAdd.class, intent).setup().get();
        App.waitFor("the order's lines", () -> ((ListView) reopened.findViewById(R.id.lv_ord)).getCount() == 1);
        assertEquals("행복마트", text(reopened, R.id.cbo_ord_CUST_CD));

        ListView lines = reopened.findViewById(R.id.lv_ord);
        App.settle();
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ul_adapter_activity_order_btn).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        // One box press on the reopened single-box line makes it two boxes.
        quantity.findViewById(R.id.btn_ul_cd_inputqty_addbox).performClick();
        quantity.findViewById(R.id.btn_ul_cd_inputqty_ok).performClick();
        waitForTotals(reopened, "신청수량 : 2BOX / 0EA");
        click(reopened, R.id.btn_ord_SAVE);
        App.press(App.alertSaying("핸드폰 번호가 전송됩니다"), "확인");
        App.alertSaying("저장되었습니다.");

        controller.resume(); // back on the search screen
        // The row's date view also carries the quantity, so text ending in the new quantity shows
        // the list holds the changed order.
        App.waitFor("the changed order", () -> list.getCount() == 1
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ul_adapter_activity_order_ORD_DT)).getText().toString().endsWith("2BOX / 0EA"));
    }

    @Test
    public void ordersOfOthersOrConfirmedOnesCannotBeChanged() {
        Activity_OrderSearch search = searchFromFirstOfDecember(App.screen(Activity_OrderSearch.class, "주문관리", "주문조회").get());
        ListView list = search.findViewById(R.id.lv_order_result);
        // From the start date set above the fixture has two orders: row 0, written by another
        // user, and row 1, already confirmed.
        App.waitFor("the orders since December 1st", () -> list.getCount() == 2);

        tapRow(list, 0); // another user's order
        click(search, R.id.btn_order_result_DELETE);
        App.press(App.alertSaying("다른 사용자가 작성한 주문서 입니다."), "확인");

        tapRow(list, 1); // a confirmed order
        click(search, R.id.btn_order_result_DELETE);
        App.press(App.alertSaying("출고 및 확정된 주문은 삭제할 수 없습니다."), "확인");
        click(search, R.id.btn_order_result_RUN);
        // A confirmed order still opens with its two lines, but adding an item to it is refused.
        Activity_OrderAdd confirmed = Robolectric.buildActivity(Activity_OrderAdd.class, shadowOf(search).getNextStartedActivity()).setup().get();
        App.waitFor("the order's lines", () -> ((ListView) confirmed.findViewById(R.id.lv_ord)).getCount() == 2);
        click(confirmed, R.id.btn_ord_ADD_ITM);
        App.alertSaying("확정 및 출고상태의 주문은 수정할 수 없습니다.");
    }

    @Test
    public void ordersAreDeletedFromTheListOrByRemovingAllLines() {
        // Two one-box orders are saved today so the list can go from two to one to zero, one step
        // for each way of deleting.
        for (int i = 0; i < 2; i++) {
            saveOneBoxForToday();
        }
        ActivityController<Activity_OrderSearch> controller = App.screen(Activity_OrderSearch.class, "주문관리", "주문조회");
        Activity_OrderSearch search = controller.get();
        ListView list = search.findViewById(R.id.lv_order_result);
        App.waitFor("today's orders", () -> list.getCount() == 2);
        click(search, R.id.btn_order_result_DELETE);
        App.press(App.alertSaying("선택한 주문을 삭제하시겠습니까?"), "확인");
        App.waitFor("one order left", () -> list.getCount() == 1);

        click(search, R.id.btn_order_result_RUN);
        controller.pause();
        Activity_OrderAdd order = Robolectric.buildActivity(Activity_OrderAdd.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView lines = order.findViewById(R.id.lv_ord);
        App.waitFor("the order's line", () -> lines.getCount() == 1);
        App.settle();
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.ul_adapter_activity_order_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ul_cd_inputqty_delete).performClick();
        App.press(App.alertSaying("삭제하시겠습니까?"), "확인");
        // Once all its lines are removed, the order is deleted on save after its own confirmation
        // instead of being saved empty.
        click(order, R.id.btn_ord_SAVE);
        App.press(App.alertSaying("주문을 삭제하시겠습니까?"), "확인");
        App.alertSaying("처리되었습니다.");

        controller.resume();
        // Resuming the search shows the list emptied by both deletes.
        App.waitFor("no order left", () -> list.getCount() == 0);
    }
}
