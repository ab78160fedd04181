/*
 * Drives card payment through to the gateway. On the payment screen the test enters an amount,
 * which is split into supply and VAT, then picks a customer and waits for that customer's balance.
 * Pressing run then starts the key-in screen for a result; that screen checks the card number and
 * the expiry before it returns the number. The result is fed back to the payment screen, which
 * reports that it cannot reach the server and still saves a result record. A second test certifies
 * the credit terminal and checks what the gateway's unreadable answer leaves behind.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.pick;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_CreditPay;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Key_In;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditPayTest {

    @Before
    public void setUp() throws Exception {
        // Shares BankPayTest's setup.
        new BankPayTest().setUp();
    }

    static void run(Activity_Key_In keyIn, String refusal) {
        click(keyIn, R.id.btn_key_in_RUN);
        // Only the latest toast is compared, so each refusal must be the most recent one shown.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyedInCardGoesUpToTheGatewayWhoseFailureIsShown() {
        BankPayTest.certified(); // the ERP's certificates, its credit terminal among them
        Activity_CreditPay pay = App.screen(Activity_CreditPay.class, "결제", "카드결제").get();
        click(pay, R.id.ibtn_CeditPay_Run);
        App.press(App.alertSaying("결제금액을 확인하여 주십시오."), "확인"); // no amount yet
        BankPayTest.enterAmount(pay, R.id.uedt_CeditPay_SUM_AMT, 6, 6);
        assertEquals("66,000", text(pay, R.id.uedt_CeditPay_SUM_AMT));
        // 66,000 is split into a supply of 60,000 and a VAT of 6,000, one tenth of the supply.
        assertEquals("60,000", text(pay, R.id.uedt_CeditPay_SUPP_AMT));
        assertEquals("6,000", text(pay, R.id.uedt_CeditPay_VAT_AMT));
        click(pay, R.id.ibtn_CeditPay_Run);
        // After the amount, the next refusal is for the missing customer.
        App.press(App.alertSaying("거래처를 선택해 주세요."), "확인");
        pick(pay, R.id.uedt_CeditPay_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "행복마트");
        // The customer's balance loads after the pick, so the test waits for it.
        App.waitFor("the balance", () -> text(pay, R.id.txt_CeditPay_BAL_AMT).contains("289,500"));

        click(pay, R.id.ibtn_CeditPay_Run);
        App.choosePrinter();
        // Takes the intent started with KEY_IN_REQUEST and builds that screen by hand, since the
        // test runner does not start it.
        Intent keyInIntent = BankPayTest.startedForResult(pay, Activity_CreditPay.KEY_IN_REQUEST);
        Activity_Key_In keyIn = Robolectric.buildActivity(Activity_Key_In.class, keyInIntent).setup().get();
        assertEquals("행복마트", text(keyIn, R.id.edt_key_in_CUST_CD));

        click(keyIn, R.id.edt_key_in_CSN1);
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.edt_cd_cardnumber_1)).setText("4518");
        ((EditText) card.findViewById(R.id.edt_cd_cardnumber_2)).setText("4411");
        // Only two of the four number groups are filled in, so run is refused on the card number.
        card.findViewById(R.id.btn_cd_cardnumber_ok).performClick();
        run(keyIn, "카드번호를 확인해 주세요.");
        click(keyIn, R.id.edt_key_in_CSN1);
        card = ShadowDialog.getLatestDialog();
        String[] groups = {"4518", "4411", "2233", "4455"};
        int[] fields = {R.id.edt_cd_cardnumber_1, R.id.edt_cd_cardnumber_2, R.id.edt_cd_cardnumber_3, R.id.edt_cd_cardnumber_4};
        // Fills all four groups; the expiry is still empty, so the next refusal is about the
        // expiry.
        for (int i = 0; i < 4; i++) ((EditText) card.findViewById(fields[i])).setText(groups[i]);
        card.findViewById(R.id.btn_cd_cardnumber_ok).performClick();
        run(keyIn, "카드 유효기한를 확인해 주세요.");
        click(keyIn, R.id.edt_key_in_YYMM);
        // Accepts the month wheel as it first shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_CdWheelMonth_Ok).performClick();
        click(keyIn, R.id.btn_key_in_RUN);
        assertTrue(keyIn.isFinishing());
        Intent keyed = shadowOf(keyIn).getResultIntent();
        // The four groups come back joined into one 16-digit string.
        assertEquals("4518441122334455", keyed.getStringExtra("csn"));

        // Delivers result code 1 with the key-in intent back to the payment screen, which
        // continues the payment and fails on the server connection.
        shadowOf(pay).receiveResult(keyInIntent, 1, keyed);
        App.press(App.alertSaying("서버와 통신할 수 없습니다."), "확인");
        // A result row is saved even though the payment failed, marked as a credit payment with
        // the credit terminal's merchant ID.
        Entity_BankDBResult saved = BankPayTest.lastResult(pay);
        assertEquals("CREDIT_PAY", saved.getTELEX_FG());
        assertEquals("000099000001", saved.getMX_ID());
    }

    @Test
    public void creditTerminalCertificationStopsAtTheGateway() {
        com.ixtetec.mobile.dionysos.oms.activity.Activity_Cert cert = CertTest.loaded();
        // Row 3 is the credit terminal's certificate.
        CertTest.certify(cert, 3);
        App.waitFor("the gateway's answer", () -> App.alert() != null);
        assertEquals("", App.message(App.alert())); // the reply could not be read: no message
        assertEquals("CT00010001", CertTest.saved(cert, "CD0001").getTERM_ID().trim()); // kept as the ERP has it
    }
}
