/*
 * Tests terminal certification. Each test starts from a fresh install with the ERP running, and
 * the phone's carrier and number are set on the TelephonyManager shadow. loaded() opens the screen
 * from the menu and loads four certificates. certify() selects a row and confirms the certificate
 * dialog. saved() reads the certificates back from the local database through Dal_Bank. The tests
 * cover success for two kinds of terminal, a refusal from the VAN, an unrecognised phone, deletion
 * by long press, and choosing the carrier by hand when the phone reports none.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Cert;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertTest {

    @Before
    public void setUp() throws Exception {
        App.erp();
        // The certification checks this carrier and number; vanRefusalAndUnknownPhoneAreShown
        // changes them partway through.
        phone("KT", "+821055551234");
    }

    static void phone(String carrier, String number) {
        // Robolectric's TelephonyManager shadow returns the values set here.
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName(carrier);
        shadowOf(telephony).setLine1Number(number);
    }

    /** The certification screen with the certificates loaded from the ERP. */
    static Activity_Cert loaded() {
        Activity_Cert cert = App.screen(Activity_Cert.class, "결제", "단말기인증").get();
        click(cert, R.id.btn_bank_cert_load);
        ListView list = cert.findViewById(R.id.lv_bank_cert);
        // The ERP supplies four certificates; rows 0 to 3 are used across these tests and
        // CreditPayTest.
        App.waitFor("the certificates", () -> list.getCount() == 4);
        return cert;
    }

    /** Certifies the certificate of the row: phone check, Cd_Cert as filled in, then the VAN. */
    static void certify(Activity_Cert cert, int row) {
        tapRow(cert.findViewById(R.id.lv_bank_cert), row);
        click(cert, R.id.btn_bank_cert);
        // The dialog may open only after the main looper has run, so the test waits until it is
        // showing before pressing OK.
        App.waitFor("the certificate dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_cert_ok) != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cd_cert_ok).performClick();
    }

    static Entity_BankCert saved(Context context, String serial) {
        // Linear search by serial; it returns null if the serial is missing, so a getter call on
        // the result then fails the test.
        for (Entity_BankCert cert : new Dal_Bank().getBankCert(context)) if (cert.getTERM_SN().equals(serial)) return cert;
        return null;
    }

    @Test
    public void bankTerminalIsCertifiedThroughTheVan() {
        Activity_Cert cert = loaded();
        certify(cert, 0);
        App.press(App.alertSaying("정상 처리 되었습니다."), "확인");
        Entity_BankCert saved = saved(cert, "BB0501");
        // Compared after trim(), so padding in the stored value does not count.
        assertEquals("7000050101", saved.getTERM_ID().trim());
        assertEquals("000005000001", saved.getMXID().trim());
        assertEquals("신한은행", saved.getBANK_NAME());
        assertEquals(96, saved.getPK().length()); // the 8600 terminal key
        assertEquals(16, saved.getMK().trim().length()); // the 4300 working key
        assertEquals("BB0501", App.text(cert, R.id.edt_bank_cert_SN).trim());
    }

    @Test
    public void daeguTerminalIsCertifiedWithItsOwnKey() {
        Activity_Cert cert = loaded();
        certify(cert, 1);
        App.press(App.alertSaying("정상 처리 되었습니다."), "확인");
        Entity_BankCert saved = saved(cert, "BB3101");
        assertEquals("7000310101", saved.getTERM_ID().trim());
        // The stored key ends in 00 and does not begin with six zeros.
        assertTrue(saved.getPK().endsWith("00") && !saved.getPK().startsWith("000000"));
    }

    @Test
    public void vanRefusalAndUnknownPhoneAreShown() {
        Activity_Cert cert = loaded();
        certify(cert, 2);
        App.press(App.alertSaying("등록되지 않은 단말기입니다"), "확인");

        // A number in a form the certification check does not accept, so certify is refused before
        // the dialog opens.
        phone("KT", "01099990000");
        tapRow(cert.findViewById(R.id.lv_bank_cert), 0);
        click(cert, R.id.btn_bank_cert);
        App.alertSaying("인증이 불가능한 핸드폰 입니다.");
    }

    @Test
    public void certificateIsDeletedByALongPress() {
        Activity_Cert cert = loaded();
        ListView list = cert.findViewById(R.id.lv_bank_cert);
        // Calls the long-click listener directly for position 2 with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        App.press(App.alertSaying("해당 인증정보를 삭제하겠습니까?"), "확인");
        // The list refreshes after the delete, so the test waits for the new count.
        App.waitFor("three certificates left", () -> list.getCount() == 3);
        List<Entity_BankCert> left = new Dal_Bank().getBankCert(cert);
        // The local database holds three certificates as well.
        assertEquals(3, left.size());
    }

    @Test
    public void unknownCarrierIsChosenByTheUser() {
        // An empty carrier name makes the screen ask the user to choose a carrier.
        phone("", "01055551234");
        Activity_Cert cert = App.screen(Activity_Cert.class, "결제", "단말기인증").get();
        App.press(App.alertSaying("단말기 통신사를 직접 선택해주세요"), "확인");
        Dialog carriers = ShadowDialog.getLatestDialog();
        ((WheelView) carriers.findViewById(R.id.wv_combo)).setCurrentItem(1);
        carriers.findViewById(R.id.btn_CdWheelCombo_Ok).performClick();
        // Choosing item 1 and confirming stores this VAN address as a preference.
        assertEquals("127.0.0.1", cert.getPreferences("Ixtetec_VanIp"));
    }
}
