/*
 * Tests the balance screen opened from the menu. Card data arrives through MSR.swipe or
 * SmartCardRW.insert once the card prompt shows, then a password is entered, and the balance
 * fields and the POSPrinter output are checked. A wrong password, and printing before any query,
 * each raise an alert.
 */
package com.ixtetec.mobile.dionysos.oms;

import static com.ixtetec.mobile.dionysos.oms.App.click;
import static com.ixtetec.mobile.dionysos.oms.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Balance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jpos.BankICCard;
import jpos.MSR;
import jpos.POSPrinter;
import jpos.SmartCardRW;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void setUp() throws Exception {
        // Runs BankPayTest's own @Before on a new instance, so these tests start from the same
        // state as its tests.
        new BankPayTest().setUp();
    }

    static void waitForCard() {
        // Card input is given only after the progress text shows the card prompt.
        App.waitFor("the card prompt", () -> BankPayTest.progress().equals("카드를 읽어 주십시오..."));
    }

    @Test
    public void swipedCardBalanceIsShownAndPrinted() {
        BankPayTest.certified(0);
        Activity_Balance balance = App.screen(Activity_Balance.class, "결제", "잔액조회").get();
        click(balance, R.id.btn_bank_balance_print);
        // Printing before any balance query is refused with this alert.
        App.press(App.alertSaying("잔액조회 후 출력해 주십시오."), "확인");

        click(balance, R.id.btn_bank_balance);
        App.choosePrinter();
        waitForCard();
        MSR.swipe("", "", BankPayTest.track3("20", "100200300400"));
        BankPayTest.password("9999");
        // A wrong password ends the query with an error alert; the query is then run again from
        // the button.
        App.press(App.alertSaying("055 : 비밀번호 오류"), "확인");

        click(balance, R.id.btn_bank_balance);
        // This second query goes to the card prompt without choosing the printer again.
        waitForCard();
        MSR.swipe("", "", BankPayTest.track3("20", "100200300400"));
        BankPayTest.password("1234");
        App.waitFor("the balance", () -> text(balance, R.id.uedt_bank_balance_AMT).equals("5,000,000"));
        assertEquals("0", text(balance, R.id.uedt_bank_balance_AMT2));

        // Clears the captured output so the wait below sees only this receipt.
        POSPrinter.clearPrinted();
        click(balance, R.id.btn_bank_balance_print);
        App.waitFor("the print", () -> POSPrinter.printed().contains("5,000,000"));
        // The receipt also carries the processing number shown on the screen.
        assertTrue(POSPrinter.printed().contains(text(balance, R.id.edt_bank_balance_PROC_NO)));
    }

    @Test
    public void daeguTerminalGivesTheBalanceOfAnIcCard() {
        BankPayTest.certified(1);
        Activity_Balance balance = App.screen(Activity_Balance.class, "결제", "잔액조회").get();
        click(balance, R.id.btn_bank_balance);
        App.choosePrinter();
        waitForCard();
        // insert is expected to return 1 for this card.
        assertEquals(1, SmartCardRW.insert(new BankICCard("123456", "0AA6FFD20BF3C79B", List.of(BankPayTest.track3("04", "940201112233")))));
        BankPayTest.password("5678");
        App.waitFor("the balance", () -> text(balance, R.id.uedt_bank_balance_AMT).equals("80,000"));
        click(balance, R.id.btn_bank_balance_print);
        App.waitFor("the print", () -> POSPrinter.printed().contains("80,000"));
        String procNo = text(balance, R.id.edt_bank_balance_PROC_NO).trim(); // the VAN's, not the request's zeros
        // Eight digits and not all zeros.
        assertTrue(procNo, procNo.matches("\\d{8}") && Long.parseLong(procNo) > 0 && POSPrinter.printed().contains(procNo));
    }
}
