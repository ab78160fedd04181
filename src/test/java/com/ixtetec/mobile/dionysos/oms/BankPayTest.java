/*
 * Drives the account-payment screen end to end under Robolectric. Each payment test certifies
 * certificate rows, opens the screen with a 33,000 amount and a customer, and feeds a card through
 * the simulated magnetic or IC reader. It then walks through the password, signature, SMS receipt
 * and print dialogs. The helpers must run in the order the screen imposes: paymentOf33000, then
 * connectReader, then a swipe or insert, then approveAndFinish. Outcomes are read from the local
 * bank-result table through lastResult and from the printer's captured output; the static
 * receiptImage carries the uploaded receipt's address from approveAndFinish to the first test.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.pick;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravafen.info.TransInfo;
import com.dravafen.telegram.BonaVan_MakeBody;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_BankPay;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Cert;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserOption;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jpos.BankICCard;
import jpos.MSR;
import jpos.POSPrinter;
import jpos.SmartCardRW;

@RunWith(RobolectricTestRunner.class)
public class BankPayTest {

    /** A card's track 3 (104 digits): bank code at 5..6, account number at 8..19. */
    static String track3(String bank, String account) {
        // With a two-digit bank and a twelve-digit account the prefix is 5 + 2 + 1 + 12 = 20
        // characters, so the bank lands at indices 5..6 and the account at 8..19; other lengths
        // shift those offsets.
        String track = "01000" + bank + "0" + account;
        // A 20-character prefix is padded with 84 zeros; a prefix longer than 104 makes repeat's
        // count negative, which throws IllegalArgumentException.
        return track + "0".repeat(104 - track.length());
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same fixtures: the ERP data first, then the phone identity,
        // then a paired device that connectReader later selects through App.choosePrinter.
        App.erp();
        CertTest.phone("KT", "01055551234");
        App.pairedPrinter();
        // Makes sure the DCIM directory exists under external storage; mkdirs does nothing and
        // returns false when it is already there.
        new java.io.File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // Registers one activity for an ACTION_VIEW intent on an mmsto: address, so the package
        // manager finds a messaging app for that intent instead of none.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.messages";
        sms.activityInfo.name = "Compose";
        sms.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        sms.activityInfo.applicationInfo.packageName = "com.example.messages";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mmsto:")), sms);
    }

    /** Certifies the certificate rows (as the user does on the certification screen); the user stays known. */
    static void certified(int... rows) {
        Activity_Cert cert = CertTest.loaded();
        // Rows are certified one at a time, in the order given.
        for (int row : rows) {
            CertTest.certify(cert, row);
            // Each certification raises a success alert that must be dismissed before the next row
            // can be certified.
            App.press(App.alertSaying("정상 처리 되었습니다."), "확인");
        }
    }

    /** The message of the progress dialog on screen, or "". */
    static String progress() {
        // Returns the text of the first ProgressDialog that is still showing; returning "" rather
        // than null lets waitFor predicates call equals directly.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return shown(dialog.getWindow().getDecorView());
        }
        return "";
    }

    /** The texts of the visible text views. */
    static String shown(android.view.View view) {
        // A hidden parent hides its whole subtree, so an invisible or gone view yields "" without
        // its children being visited.
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        // Any TextView subclass, such as a Button or EditText, contributes its own text and ends
        // the recursion there.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            // Children are concatenated depth first, in layout order, with no separator.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) text.append(shown(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Enters an amount on the number pad (Cd_InputNumber) that the field opens: ten thousands, then thousands. */
    static void enterAmount(Activity activity, int field, int tenThousands, int thousands) {
        click(activity, field);
        // The latest dialog shown is taken to be the number pad that the field just opened.
        Dialog number = ShadowDialog.getLatestDialog();
        // Each tap adds one unit, so tenThousands=3 and thousands=3 give 30,000 + 3,000 = 33,000
        // before OK confirms it.
        for (int i = 0; i < tenThousands; i++) number.findViewById(R.id.btn_ul_cd_inputnumber_addtenth).performClick();
        for (int i = 0; i < thousands; i++) number.findViewById(R.id.btn_ul_cd_inputnumber_addth).performClick();
        number.findViewById(R.id.btn_ul_cd_inputnumber_ok).performClick();
    }

    /** The payment screen (receipts by SMS on) with an amount (Cd_InputNumber) and a customer (with its balance). */
    static Activity_BankPay paymentOf33000() {
        // Turns on the SEND_MMS user option so that the payment flow offers the SMS receipt that
        // approveAndFinish expects.
        new Dal_UserOption().update(RuntimeEnvironment.getApplication(), "1", "SEND_MMS", "oms");
        Activity_BankPay pay = App.screen(Activity_BankPay.class, "결제", "계좌결제").get();
        // Paying before an amount is entered must be refused with the enter-amount alert.
        click(pay, R.id.btn_bank_pay);
        App.press(App.alertSaying("금액을 입력하세요..."), "확인");

        // 33,000 entered as the total splits into a 30,000 supply amount and 3,000 VAT, ten
        // percent of the supply amount.
        enterAmount(pay, R.id.edt_bank_pay_SUM_AMT, 3, 3);
        assertEquals("30,000", text(pay, R.id.edt_bank_pay_SUPP_AMT));
        assertEquals("3,000", text(pay, R.id.edt_bank_pay_VAT_AMT));
        assertEquals("￦33,000", text(pay, R.id.edt_bank_pay_TOT_AMT));
        // With an amount but no customer, the screen refuses again, this time asking for a
        // customer.
        click(pay, R.id.btn_bank_pay);
        App.press(App.alertSaying("거래처를 선택하세요..."), "확인");

        pick(pay, R.id.edt_bank_pay_CUST_CD, R.id.edt_cd_salecust_CUST_NM, R.id.wv_cd_salecust, "행복마트");
        // The balance appears only after the pick returns, so the test waits for the 289,500
        // receivable.
        App.waitFor("the balance", () -> text(pay, R.id.txt_bank_pay_BAL_AMT).equals("채권 : ￦289,500"));
        return pay;
    }

    /** Pays: connects the reader chosen from the paired devices (once) and waits for the card. */
    static void connectReader(Activity_BankPay pay, boolean first) {
        // Each press of pay starts a reading; only the first has to select the reader from the
        // paired devices, and later presses reuse that connection.
        click(pay, R.id.btn_bank_pay);
        if (first) App.choosePrinter();
        // The card prompt in the progress dialog shows that the reader is connected and waiting.
        App.waitFor("the card prompt", () -> progress().equals("카드를 읽어 주십시오..."));
    }

    /** Types the password into the dialog that the card check opened. */
    static void password(String password) {
        // The card check opens the password dialog only after the card is read, so the test waits
        // until that dialog is the latest one and is showing.
        App.waitFor("the password dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_ul_cd_password) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_ul_cd_password)).setText(password);
        dialog.findViewById(R.id.btn_ul_cd_password_OK).performClick();
    }

    /** The address of the receipt image that the last payment uploaded. */
    static String receiptImage;

    /** The password, the VAN's approval, the ERP slip, the signature, the receipt by SMS and the print. */
    static Intent approveAndFinish(Activity_BankPay pay, String password) {
        password(password);

        App.waitFor("the signature pad", () -> ShadowDialog.getLatestDialog().findViewById(R.id.cd_signpad) != null);
        android.view.View pad = ShadowDialog.getLatestDialog().findViewById(R.id.cd_signpad);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands 10 pixels inside the top-left corner and MOVE and UP land 10 pixels
            // inside the bottom-right, drawing one diagonal stroke across the pad.
            int x = action == MotionEvent.ACTION_DOWN ? 10 : pad.getWidth() - 10, y = action == MotionEvent.ACTION_DOWN ? 10 : pad.getHeight() - 10;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_signpad_ok).performClick();
        // Declining the contact import means the compose intent checked below carries the bare
        // smsto: address with no recipient.
        App.press(App.alertSaying("결제승인 문자 수신 연락처를 가져 오시겠습니까?"), "아니오");
        // Request code 1084 picks out the SMS compose intent from the activities started for a
        // result.
        Intent sms = startedForResult(pay, 1084);
        assertEquals("smsto:", sms.getData().toString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("결제액: 33,000원") && body.contains("http://www.erp-portal.example/bill/"));
        // The third line of the body holds the uploaded receipt image's address, which is kept in
        // receiptImage for the swipe test to download.
        String image = body.split("\n")[2];
        assertTrue(image, image.startsWith("http://www.erp-portal.example/upload/invoice/"));
        receiptImage = image;
        // Returning RESULT_OK, as if the messaging app had finished, lets the flow go on to the
        // print question.
        shadowOf(pay).receiveResult(sms, Activity.RESULT_OK, null);

        App.press(App.alertSaying("인쇄하시겠습니까?"), "확인");
        App.waitFor("the result screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent results = shadowOf(pay).getNextStartedActivity();
        assertTrue(results.getComponent().getClassName().endsWith("Activity_Result"));
        return results;
    }

    /** The intent the activity started for the request code (others started before it are passed over). */
    static Intent startedForResult(Activity activity, int requestCode) {
        // A one-element array holds the match because the lambda can only capture effectively
        // final locals.
        Intent[] found = new Intent[1];
        App.waitFor("an activity started for " + requestCode, () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            // Drains the intents started for a result until one matches; those that do not match
            // are consumed and lost, and any queued after the match stay for later calls.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.requestCode == requestCode) found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the first row of an unfiltered bank-result search, which the tests treat as the
     * latest payment, or null when the table has no rows.
     */
    static Entity_BankDBResult lastResult(Activity activity) {
        List<Entity_BankDBResult> results = new Dal_Bank().searchResult(activity, null, null, null, null, null);
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void swipedCardPaysAndTheReceiptIsSentAndPrinted() throws Exception {
        certified(0);
        Activity_BankPay pay = paymentOf33000();
        connectReader(pay, true);
        MSR.swipe("", "", "0123"); // too short: the reader beeps and waits on
        App.settle();
        // The prompt is still up after settling, so the short track ended neither the reading nor
        // the dialog.
        assertEquals("카드를 읽어 주십시오...", progress());
        MSR.swipe("", "", track3("20", "100200300400"));
        approveAndFinish(pay, "1234");

        Entity_BankDBResult result = lastResult(pay);
        // 0000 means success; SLIP_YN of Y together with a slip number longer than 8 characters
        // shows that the ERP slip was written.
        assertEquals("0000", result.getERR_CD());
        assertEquals(33000, result.getTOT_AMT());
        assertEquals("Y", result.getSLIP_YN());
        assertTrue(result.getSLIP_NO().length() > 8);
        String printed = POSPrinter.printed();
        // The print must hold the customer copy, the merchant copy, the amount and the bank's
        // processing number.
        assertTrue(printed.contains("[고객용]") && printed.contains("[가맹점용]") && printed.contains("33,000"));
        assertTrue(printed.contains(result.getBANK_PROC_NO()));

        BufferedImage receipt = ImageIO.read(new URL(receiptImage)); // as the SMS's link shows it
        int signed = 0;
        // Counts dark pixels across the full width in rows 645 to 854; the low byte of getRGB is
        // the blue channel, so a pixel counts when its blue value is under 128, and the image must
        // be at least 855 pixels tall or getRGB throws.
        for (int y = 645; y < 855; y++) {
            for (int x = 0; x < receipt.getWidth(); x++) signed += (receipt.getRGB(x, y) & 0xFF) < 128 ? 1 : 0;
        }
        assertTrue("no signature under the receipt's text", signed > 100);
    }

    @Test
    public void icCardWithTwoAccountsPaysAfterPinAndAccountChoice() {
        certified(0, 1);
        Activity_BankPay pay = paymentOf33000();
        connectReader(pay, true);
        // The card carries two accounts: bank 04 first and bank 20 second.
        List<String> accounts = new ArrayList<>(List.of(track3("04", "940201112233"), track3("20", "100200300400")));
        assertEquals(1, SmartCardRW.insert(new BankICCard("123456", "0AA6FFD20BF3C79B", accounts)));

        App.waitFor("the PIN dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_ul_cd_pin) != null);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.edt_ul_cd_pin)).setText("123456");
        pin.findViewById(R.id.btn_ul_cd_pin_OK).performClick();
        App.waitFor("the account choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.wv_combo) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        ((com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView) choice.findViewById(R.id.wv_combo)).setCurrentItem(1);
        choice.findViewById(R.id.btn_CdWheelCombo_Ok).performClick();

        App.waitFor("the merchant choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_cd_mx) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_mx_ok).performClick(); // the first: BK05
        approveAndFinish(pay, "1234");
        Entity_BankDBResult result = lastResult(pay);
        assertEquals("0000", result.getERR_CD());
        assertEquals("20", result.getWR_BANK_CD());
    }

    @Test
    public void daeguTerminalPaysByItsOwnTelegram() {
        // With only row 1 certified, the payment goes through the terminal that test name refers
        // to, and the result shows deposit bank 31 and a fee of 99.
        certified(1);
        Activity_BankPay pay = paymentOf33000();
        connectReader(pay, true);
        MSR.swipe("", "", track3("20", "100200300400"));
        approveAndFinish(pay, "1234");
        Entity_BankDBResult result = lastResult(pay);
        assertEquals("0000", result.getERR_CD());
        assertEquals("0000", result.getBANK_ERR_CD());
        assertEquals("31", result.getDEP_BANK_CD());
        assertEquals(99, result.getMX_FEE());
        assertEquals("Y", result.getSLIP_YN());
    }

    @Test
    public void wrongPasswordIsABankErrorAndAnUnknownAccountAVanRefusal() {
        certified(0);
        Activity_BankPay pay = paymentOf33000();
        connectReader(pay, true);
        MSR.swipe("", "", track3("20", "100200300400"));
        password("9999");
        // A wrong password comes back as bank error 055; the attempt is still recorded but has no
        // ERP slip, so SLIP_YN stays null.
        App.press(App.alertSaying("055 : 비밀번호 오류"), "확인");
        assertEquals(null, lastResult(pay).getSLIP_YN());

        // The second attempt reuses the already connected reader, so no device choice appears.
        connectReader(pay, false);
        // Bank 88 has no account on file, so the refusal is 7001 from the VAN rather than a bank
        // error.
        MSR.swipe("", "", track3("88", "123123123123"));
        password("1234");
        App.press(App.alertSaying("7001 : 계좌 정보가 없습니다"), "확인");
        // Each failed attempt leaves a row, so the table holds exactly two.
        assertTrue(BonaLocalDBUtil.simpleSelectOne(pay, "SELECT COUNT(*) FROM BANK_RESULT").equals("2"));
    }

    @Test
    public void aOneDigitDepositBankCodeIsSentZeroPadded() {
        // A one-digit bank code of 4 must go out as the two characters 04.
        TransInfo.getInstance().setBank_code(4);
        assertEquals("04", new String(new BonaVan_MakeBody().getDepositBankCode()));
        // TransInfo is shared through getInstance, so the code is cleared to keep it from leaking
        // into other tests.
        TransInfo.getInstance().clear();
    }
}
