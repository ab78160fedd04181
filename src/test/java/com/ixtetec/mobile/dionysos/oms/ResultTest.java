/*
 * Tests the payment result screen, Activity_Result, reusing BankPayTest's setup and helpers to
 * create payments before the screen is opened. The first test pays 33,000 from a swiped card and
 * checks that the stored result can be resent by SMS, reprinted and queried, each action first
 * asking for a merchant that firstMerchant confirms. The second test writes three result rows
 * directly through Dal_Bank and checks that the inquiry is refused for each, clearing BANK_RESULT
 * after every row so the next screen lists only the new one.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_BankPay;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Result;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jpos.MSR;
import jpos.POSPrinter;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Before
    public void setUp() throws Exception {
        new BankPayTest().setUp();
    }

    /** Picks the first merchant in the Cd_Mx picker that the action opened. */
    static void firstMerchant() {
        // Waits until the latest dialog is the merchant choice and is showing, then presses its OK
        // without tapping a row.
        App.waitFor("the merchant choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_cd_mx) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_mx_ok).performClick();
    }

    /** The result screen as the payment opens it, with the latest payment tapped. */
    static Activity_Result results(Intent intent) {
        Activity_Result results = Robolectric.buildActivity(Activity_Result.class, intent).setup().get();
        shadowOf(results).setIsTaskRoot(false);
        ListView list = results.findViewById(R.id.lv_bank_result);
        // The wait for the list's adapter comes first because row 0 cannot be built before the
        // adapter is set.
        App.waitFor("the results", () -> list.getAdapter() != null);
        App.tapRow(list, 0);
        return results;
    }

    @Test
    public void aPaymentIsQueriedResentAndReprinted() {
        BankPayTest.certified(0, 1);
        Activity_BankPay pay = BankPayTest.paymentOf33000();
        BankPayTest.connectReader(pay, true);
        MSR.swipe("", "", BankPayTest.track3("20", "100200300400"));
        firstMerchant();
        Activity_Result results = results(BankPayTest.approveAndFinish(pay, "1234"));
        Entity_BankDBResult paid = BankPayTest.lastResult(results);
        // One payment was made, so exactly one result is listed, and the name field shows the name
        // stored with it.
        assertEquals(1, ((ListView) results.findViewById(R.id.lv_bank_result)).getCount());
        assertEquals(paid.getWR_NM(), text(results, R.id.edt_bank_result_WR_NM));

        click(results, R.id.btn_bank_result_send); // the receipt again, by SMS
        firstMerchant();
        // The SMS send starts an activity for result with request code 1084, and that activity's
        // sms_body carries the paid amount.
        Intent sms = BankPayTest.startedForResult(results, 1084);
        assertTrue(sms.getStringExtra("sms_body").contains("결제액: 33,000원"));

        // Clearing the printed text first means the checks below see only the reprint, marked
        // "[재발행]" and carrying the stored BANK_PROC_NO.
        POSPrinter.clearPrinted();
        click(results, R.id.btn_bank_result_print);
        firstMerchant();
        App.choosePrinter();
        App.waitFor("the reprint", () -> POSPrinter.printed().contains("[재발행]"));
        assertTrue(POSPrinter.printed().contains(paid.getBANK_PROC_NO()));

        click(results, R.id.btn_bank_result); // the inquiry asks the VAN, after the sends and prints
        firstMerchant();
        App.waitFor("the VAN's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.lay_cd_result) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(paid.getBANK_PROC_NO(), text(answer.findViewById(R.id.lay_cd_result), R.id.edt_cd_bank_result_BANK_PROC_NO).trim());
        assertEquals("33,000", text(answer.findViewById(R.id.lay_cd_result), R.id.uedt_cd_bank_result_TOT_AMT));
        // The fee shown is the sum of the stored CS_FEE and MX_FEE.
        assertEquals(Long.toString(paid.getCS_FEE() + paid.getMX_FEE()), text(answer.findViewById(R.id.lay_cd_result), R.id.uedt_cd_bank_result_FEE));
    }

    @Test
    public void inquiryIsRefusedForCreditDaeguAndFailedRows() {
        BankPayTest.certified(0);
        Activity_BankPay pay = BankPayTest.paymentOf33000();
        Dal_Bank bank = new Dal_Bank();
        // Each row differs from a normal result in one field: a VAN type of "BBCD", a deposit bank
        // code of "31", or a bank error code of "055".
        for (String[] row : new String[][] {{"BBCD", "21", "0000"}, {"BB", "31", "0000"}, {"BB", "21", "055"}}) {
            Entity_BankDBResult result = new Entity_BankDBResult();
            result.setVAN_TYP(row[0]);
            result.setDEP_BANK_CD(row[1]);
            result.setBANK_ERR_CD(row[2]);
            result.setERR_CD("0000");
            result.setERR_MSG("정상처리");
            result.setDATE("20261213");
            result.setTIME("101500");
            bank.insertPayResult(pay, result);
            // Each pass builds a new result screen from the payment activity, so row 0 is the row
            // just inserted.
            Activity_Result results = results(new Intent(pay, Activity_Result.class));
            click(results, R.id.btn_bank_result);
            // The expected refusal is chosen in the same order as the rows: the "BBCD" VAN type
            // first, then bank code "31", and otherwise the error-code row, which gets the message
            // that the inquiry works for normal payments only.
            String refusal = row[0].equals("BBCD") ? "신용카드 결과조회 사용 불가." : row[1].equals("31") ? "대구은행 가맹점은 사용이 불가능합니다." : "정상결제시 사용 가능합니다..";
            App.press(App.alertSaying(refusal), "확인");
            // Deleting every BANK_RESULT row keeps each pass to the one row it inserted.
            BonaLocalDBUtil.getInstance(pay).getLocalDb().delete("BANK_RESULT", null, null);
        }
    }
}
