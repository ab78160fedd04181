/*
 * Checks the stock, sales-ledger and slip-ledger screens against the shared ERP fixture data,
 * driving their wheel, picker and print dialogs the way a user would. Each test opens its screen
 * through App.screen, waits for the ListView to reach the expected row count, and then checks the
 * on-screen totals and the text captured by POSPrinter. setUp clears that captured text before
 * each test, and the sales-ledger test clears it again between prints so that each assertion reads
 * only the latest printout. fromNovember is shared by all three screens and moves a start date on
 * the date wheels.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.pick;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_SaleLedger;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_SlipLedger;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_StockQty;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import jpos.POSPrinter;

@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
        POSPrinter.clearPrinted();
    }

    static String totals(Activity stock) {
        // Joins the box, bottle and total stock quantities with slashes, as in "35/15/715", so one
        // assertion covers all three.
        return text(stock, R.id.tv_stock_qty_BOX_QTY) + "/" + text(stock, R.id.tv_stock_qty_BOTL_QTY) + "/" + text(stock, R.id.tv_stock_qty_STOCK_QTY);
    }

    @Test
    public void stockOfAWarehouseAndOfOneItem() {
        Activity_StockQty stock = App.screen(Activity_StockQty.class, "조회", "재고조회").get();
        // The screen opens on warehouse W02.
        assertEquals("[W02]차량창고1", text(stock, R.id.edt_stock_qty_WH_CD));
        click(stock, R.id.btn_stock_qty_SEARCH);
        ListView list = stock.findViewById(R.id.lv_stock_qty);
        // 600 soju less the 160 of the staff's orders (oldest lot first), 300 beer less 25
        App.waitFor("the van's stock", () -> list.getCount() == 3);
        assertEquals("35/15/715", totals(stock));

        click(stock, R.id.edt_stock_qty_WH_CD);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wv_combo)).setCurrentItem(0);
        wheel.findViewById(R.id.btn_CdWheelCombo_Ok).performClick();
        assertEquals("[W01]본사창고", text(stock, R.id.edt_stock_qty_WH_CD));
        pick(stock, R.id.edt_stock_qty_ITM_CD, R.id.edt_cd_item_ITEM_NM, R.id.lv_cd_item, "진로");
        click(stock, R.id.btn_stock_qty_SEARCH);
        // Narrowed to one item in W01, the list shrinks to a single row of 60 boxes, no bottles
        // and 60 in total.
        App.waitFor("one item's stock", () -> list.getCount() == 1 && totals(stock).equals("60/0/60"));

        fromNovember(stock, R.id.edt_stock_qty_DT);
        click(stock, R.id.edt_stock_qty_DT); // opens again on the date chosen
        // Reopening the date field must restore the month wheel to index 10, the position
        // fromNovember chose.
        assertEquals(10, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_CdWheelDate_Month)).getCurrentItem());
    }

    @Test
    public void stockWithoutAnyWarehouseSaysSoAndCloses() {
        // Logs in as a user whose business has no warehouse; the screen shows the alert and then
        // finishes itself.
        Activity_StockQty stock = App.screen("newbie", "1234", Activity_StockQty.class, "조회", "재고조회").get();
        App.press(App.alertSaying("사업장에 등록된 창고가 없습니다."), "확인");
        assertTrue(stock.isFinishing());
    }

    /** Moves the ledger's start date to 2026-11-01 on the wheels. */
    static void fromNovember(Activity ledger, int field) {
        click(ledger, field);
        // Each index counts from the first entry of its wheel: month index 10 is the eleventh
        // month and day index 0 is the first day.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Year)).setCurrentItem(26);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Month)).setCurrentItem(10);
        ((WheelView) wheels.findViewById(R.id.wv_CdWheelDate_Day)).setCurrentItem(0);
        wheels.findViewById(R.id.btn_CdWheelDate_Ok).performClick();
    }

    @Test
    public void salesLedgerShowsTheRunningBalanceAndPrints() throws Exception {
        App.pairedPrinter();
        Activity_SaleLedger ledger = App.screen(Activity_SaleLedger.class, "조회", "매출원장").get();
        // Printing before a customer is chosen is refused because there is nothing to print.
        click(ledger, R.id.btn_da251t0i52_PRINT);
        App.press(App.alertSaying("출력할 내용이 없습니다."), "확인");

        fromNovember(ledger, R.id.edt_da251t0i52_SDT);
        pick(ledger, R.id.edt_da251t0i52_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "행복마트");
        ListView list = ledger.findViewById(R.id.lv_da251t0i52_01);
        // carried 150,000; +141,000 sale; -100,000 paid; +82,600 and +45,900 sales; -30,000 paid
        App.waitFor("the ledger", () -> list.getCount() == 6);
        // Row 5 is the last one: 150,000 + 141,000 - 100,000 + 82,600 + 45,900 - 30,000 = 289,500.
        assertEquals("289,500", text(list.getAdapter().getView(5, null, list), R.id.txt_ul_da251t0i52_BAL_AMT));

        click(ledger, R.id.btn_da251t0i52_PRINT);
        // The first print selects the paired printer, and answering yes gives the detailed layout
        // with item lines.
        App.choosePrinter();
        App.press(App.alertSaying("상세내용을 인쇄하시겠습니까?"), "예");
        String detailed = POSPrinter.printed();
        assertTrue(detailed.contains("매출원장") && detailed.contains("출력기준   : 상세") && detailed.contains("행복마트"));
        assertTrue(detailed.contains("참이슬 360ml") && detailed.contains("150,000"));

        POSPrinter.clearPrinted();
        click(ledger, R.id.btn_da251t0i52_PRINT); // the printer is still connected
        App.press(App.alertSaying("상세내용을 인쇄하시겠습니까?"), "아니오");
        String basic = POSPrinter.printed();
        // The basic layout carries balances, including 191,000, the balance after the first
        // payment (150,000 + 141,000 - 100,000).
        assertTrue(basic.contains("출력기준   : 기본") && basic.contains("289,500") && basic.contains("191,000"));

        pick(ledger, R.id.edt_da251t0i52_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "바다횟집");
        App.waitFor("the other ledger", () -> list.getCount() == 2); // carried 42,000; 40,000 of empties returned
        POSPrinter.clearPrinted();
        click(ledger, R.id.btn_da251t0i52_PRINT);
        App.press(App.alertSaying("상세내용을 인쇄하시겠습니까?"), "예");
        // (?s) lets .* span newlines, so the two 40,000 amounts may sit anywhere, provided they
        // share one line separated by spaces.
        assertTrue(POSPrinter.printed().matches("(?s).*40,000 +40,000\n.*")); // under 회수, and in 합계

        // a price wider than its 5 columns is printed whole
        Field printer = Activity_SaleLedger.class.getDeclaredField("_printerUtil");
        printer.setAccessible(true);
        // Formatted, 100,000 takes seven characters, more than its five-column slot, yet the line
        // must still end with the whole amount and then the quantity 3.
        new BonaPrintUtil().printOneLine((BonaBXPrinterUtil) printer.get(ledger), "참이슬 360ml", 100000, 3, false, false, false);
        assertTrue(POSPrinter.printed().endsWith("100,000    3\n"));
    }

    @Test
    public void slipLedgerNeedsACustomerAndPrintsBalances() {
        App.pairedPrinter();
        Activity_SlipLedger ledger = App.screen(Activity_SlipLedger.class, "조회", "전표원장").get();
        fromNovember(ledger, R.id.edt_da251t0i53_SDT);
        ListView list = ledger.findViewById(R.id.lv_da251t0i53_01);
        App.settle();
        // Without a customer no lookup runs, so the list has no adapter at all rather than an
        // empty one.
        assertEquals(null, list.getAdapter()); // no customer yet: nothing is looked up
        click(ledger, R.id.btn_da251t0i53_PRINT);
        App.press(App.alertSaying("출력할 내용이 없습니다."), "확인");

        pick(ledger, R.id.edt_da251t0i53_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "행복마트");
        App.waitFor("the ledger", () -> list.getCount() == 5); // carried, 2 slips, 2 payments
        assertEquals("128,500", text(list.getAdapter().getView(3, null, list), R.id.txt_ul_da251t0i53_TOT_AMT));

        click(ledger, R.id.btn_da251t0i53_PRINT);
        App.choosePrinter();
        App.press(App.alertSaying("상세내용을 인쇄하시겠습니까?"), "아니오");
        String basic = POSPrinter.printed();
        // each month closes on its last balance, and the total on the final one
        assertTrue(basic.contains("채권원장") && basic.contains("191,000") && basic.contains("289,500"));
        assertFalse(basic.contains("482,000"));

        pick(ledger, R.id.edt_da251t0i53_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "바다횟집");
        App.waitFor("the other ledger", () -> list.getCount() == 2); // carried 42,000; 40,000 of empties returned
        // The returned empties appear in the retrieval column of row 1.
        assertEquals("40,000", text(list.getAdapter().getView(1, null, list), R.id.txt_ul_da251t0i53_RETRV_AMT));
    }
}
