/*
 * Prints a receivables ledger on a mobile printer when the object is constructed. It writes a
 * header, the opening balance from row 0, one entry per row from index 1, and a month subtotal
 * whenever SAL_DT_MONTH changes, then grand totals, the shared footer and a paper feed. There are
 * no day groups or item lines here; each row is already a dated entry. isSOP chooses a basic
 * layout with one line per row or a detailed layout with three lines per row. Rows must be ordered
 * so that each month's rows are adjacent, or that month gets several subtotals.
 */
package com.ixtetec.mobile.dionysos.oms.report;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SlipLedger;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;

import java.util.ArrayList;

public class printSlipLegder {

    /**
     * Needs a non-empty list, because list.get(0) is read without a check. With a single row the
     * loops never run, so only the opening balance and the totals print.
     */
    public printSlipLegder(Activity_Base activity, String salesPlace, String issuedDate, BonaBXPrinterUtil printer, ArrayList<Entity_SlipLedger> list, boolean isSOP) {
        BonaPrintUtil printUtil = new BonaPrintUtil();

        printUtil.printTitle(printer, "채권원장", false, false, false);
        printUtil.printSolidLine(printer);
        printUtil.printOneLine(printer, "발행일시   : " + issuedDate, false, false, false);
        printUtil.printOneLine(printer, "매출처     : " + salesPlace, false, false, false);

        if (isSOP) { //--기본프린트
            printUtil.printOneLine(printer, "출력기준   : 기본", false, true, false);

            printUtil.printOneLine(printer, "전일채권   : ", list.get(0).getBAL_AMT(), false, true, false);
            printUtil.printOneLine(printer, "일자      매출액 입금액 채권잔액", true, false, false);

            // Month totals print after the row that is last or whose next row has a different
            // SAL_DT_MONTH. With months M1, M1, M2 at indexes 1 to 3, this gives an M1 subtotal
            // after index 2 and an M2 subtotal after index 3. The label uses characters 0-5 of
            // SAL_DT_MONTH, so a shorter value throws.
            for (int i = 1; i < list.size(); i++){
                // Each row prints its own sales, payment and balance values as they are, without
                // summing.
                printUtil.printOneLine(printer, BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT()), list.get(i).getTOT_AMT(), list.get(i).getPAY_AMT(), list.get(i).getBAL_AMT(), false, false, false);

                //LIST가 1건이거나 LIST 마지막요소의 월자이거나 다음요소와 다른 월자일 때, 월별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT_MONTH().equals( list.get(i+1).getSAL_DT_MONTH())))){
                    //--월계 출력
                    printUtil.printOneLine(printer, "["+list.get(i).getSAL_DT_MONTH().substring(0,4)+"-"+list.get(i).getSAL_DT_MONTH().substring(4,6)+"] 월계 ", false, false, true);
                    // The balance column is the BAL_AMT of the month's last row.
                    printUtil.printOneLine(printer, " ", BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), list.get(i).getBAL_AMT(), false, true, false);
                }
            }
            // The label prints on its own line, and the totals follow on a line whose first column
            // is a blank, the same shape as the month subtotal.
            printUtil.printOneLine(printer, "총계", false, false, true);
            // The closing balance is the final row's BAL_AMT.
            printUtil.printOneLine(printer, " ", BonaNumberUtil.getLongSum(list, "TOT_AMT"), BonaNumberUtil.getLongSum(list, "PAY_AMT"), list.get(list.size()-1).getBAL_AMT(), false, true, false);
        } else if (!isSOP){ //--상세프린트
            printUtil.printOneLine(printer, "출력기준   : 상세", false, true, false);
            printUtil.printOneLine(printer, "전일채권   : ", list.get(0).getBAL_AMT(), false, true, false);
            // These headers set the layout of each entry: date with balance, then four sale
            // amounts, then four payment amounts.
            printUtil.printOneLine(printer, "일자", "채권잔액", false, false, false);
            printUtil.printOneLine(printer, " 공급가  부가세  보증금   합계  ", false, false, false);
            printUtil.printOneLine(printer, "  현금    카드    회수    합계  ", false, true, false);

            for (int i = 1; i < list.size(); i++){
                // Each row takes three lines in the order of the three header rows, with values
                // read straight from the row's fields.
                printUtil.printOneLine(printer, BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT()), list.get(i).getBAL_AMT(), false, false, false);
                printUtil.printOneLine(printer, list.get(i).getSUPP_AMT(), list.get(i).getVAT_AMT(), list.get(i).getGRNT_AMT(), list.get(i).getTOT_AMT(), false, false, false);
                printUtil.printOneLine(printer, list.get(i).getCASH_AMT(), list.get(i).getCARD_AMT(), list.get(i).getRETRV_AMT(), list.get(i).getPAY_AMT(), false, true, false);
                //LIST가 1건이거나 LIST 마지막요소의 월자이거나 다음요소와 다른 월자일 때, 월별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT_MONTH().equals( list.get(i+1).getSAL_DT_MONTH())))){
                    //--월계 출력
                    printUtil.printOneLine(printer, "["+list.get(i).getSAL_DT_MONTH().substring(4,6)+"] 월계", list.get(i).getBAL_AMT(), false, false, true);
                    // The label line before this shows only characters 4-5 of SAL_DT_MONTH, the
                    // two digits after the year, and the BAL_AMT of the month's last row. These
                    // sums are filtered by that same month key.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "SUPP_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "VAT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "GRNT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), false, false, false);
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "CASH_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "CARD_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "RETRV_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), false, true, false);
                }
            }
            // The closing balance is the last row's BAL_AMT, printed beside the label. The two
            // lines below sum each field over the whole list.
            printUtil.printOneLine(printer, "총계", list.get(list.size()-1).getBAL_AMT(), false, false, true);
            printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "SUPP_AMT"), BonaNumberUtil.getLongSum(list, "VAT_AMT"), BonaNumberUtil.getLongSum(list, "GRNT_AMT"), BonaNumberUtil.getLongSum(list, "TOT_AMT"), false, false, false);
            printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "CASH_AMT"), BonaNumberUtil.getLongSum(list, "CARD_AMT"), BonaNumberUtil.getLongSum(list, "RETRV_AMT"), BonaNumberUtil.getLongSum(list, "PAY_AMT"), false, true, false);
        }
        // Footer and feed follow in both layouts.
        printUtil.printAdditional(activity, printer);
        printUtil.feed(printer);

    }
}
