/*
 * Prints a sales ledger on a mobile printer when the object is constructed. It writes a header,
 * then walks the ledger rows printing item lines with day, month and grand totals, and ends with
 * the shared footer and a paper feed. Row 0 supplies only the opening balance. Rows from index 1
 * on are the ledger body, which must be ordered so that rows with equal SAL_DT, and with equal
 * SAL_DT_MONTH, sit next to each other. isSOP picks a basic layout (sales, payment, balance) or a
 * detailed one that splits amounts into more columns. All totals come from BonaNumberUtil sum
 * helpers called on the whole list.
 */
package com.ixtetec.mobile.dionysos.oms.report;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SaleLedger;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;

import java.util.ArrayList;

/**
 * 매출 원장 출력 로직
 */
public class printSaleLedger {

    /**
     * Constructing the object is what prints; nothing is kept afterwards. The list needs at least
     * one row, since list.get(0) is read without a check and an empty list throws
     * IndexOutOfBoundsException. With exactly one row the loop body never runs, so only the
     * opening balance and the grand totals print.
     */
    public printSaleLedger(Activity_Base activity, String salesPlace, String issuedDate, BonaBXPrinterUtil printer, ArrayList<Entity_SaleLedger> list, boolean isSOP) {
        BonaPrintUtil printUtil = new BonaPrintUtil();


        printUtil.printTitle(printer, "매출원장", false, false, false);
        printUtil.printSolidLine(printer);
        printUtil.printOneLine(printer, "발행일시   : " + issuedDate, false, false, false);
        printUtil.printOneLine(printer, "매출처     : " + salesPlace, false, false, false);

        if (isSOP) { //--기본프린트
            printUtil.printOneLine(printer, "출력기준   : 기본", false, true, false);

            // Index 0 is read only for its BAL_AMT as the prior balance, and the loop below starts
            // at 1, so this row never prints as an item line; the sum helpers are still passed the
            // whole list, not a sublist from index 1.
            printUtil.printOneLine(printer, "전일채권   : ", list.get(0).getBAL_AMT(), false, true, false);
            printUtil.printOneLine(printer, "품목", "BOX    EA", false, false, false);
            printUtil.printOneLine(printer,"  매출액     입금액", "채권잔액", false, false, false);

            // Group edges are found by comparing each row with its neighbours. Example with SAL_DT
            // values A, A, B at indexes 1 to 3: the date header prints at 1 and is skipped at 2
            // because 2 matches 1. The A day total prints after 2 because 3 differs. At 3 the B
            // header prints and, because 3 is the last index, so does the B day total.
            for (int i = 1; i < list.size(); i++){
                //가장 첫번째 일자이거나 혹은 이전과 다른 일자일 때 일자 출력
                if((i == 1 || !(i == 1) && !(list.get(i).getSAL_DT().equals( list.get(i-1).getSAL_DT())))){
                    printUtil.printOneLine(printer,"일자 : ", BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT()), false, false, true);
                }
                String m_item = list.get(i).getITM_NM();
                // Rows whose item name is exactly "[]" print no item line, but they still count in
                // the sums and still trigger date headers and subtotals. A day made only of such
                // rows therefore shows its header and totals with no items. A null ITM_NM throws
                // NullPointerException here.
                if(!m_item.equals("[]")){
                    //정상품목만 출력
                    printUtil.printOneLine(printer, m_item, BonaStringUtil.leftFill( ""+list.get(i).getBOX_QTY(), " ", 5) + BonaStringUtil.leftFill( ""+list.get(i).getBOTL_QTY(), " ", 5), false, false, false);
                }

                //LIST가 1건이거나 LIST 마지막요소의 일자이거나 다음요소와 다른 일자일 때, 일자별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT().equals( list.get(i+1).getSAL_DT())))){
                    //--일계 출력
                    printUtil.printOneLine(printer, "["+BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT())+" 일계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY", "SAL_DT", list.get(i).getSAL_DT()), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY", "SAL_DT", list.get(i).getSAL_DT()), " ", 5), true, false, false);
                    // Amount sums are filtered to rows with this row's SAL_DT across the whole
                    // list. The balance is not summed: it is this row's BAL_AMT, and the condition
                    // above fires only on the day's last row.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT", list.get(i).getSAL_DT()), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT", list.get(i).getSAL_DT()), list.get(i).getBAL_AMT(), true, true, false);

                }
                //LIST가 1건이거나 LIST 마지막요소의 월자이거나 다음요소와 다른 월자일 때, 월별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT_MONTH().equals( list.get(i+1).getSAL_DT_MONTH())))){
                    //--월계 출력
                    printUtil.printOneLine(printer, "["+list.get(i).getSAL_DT_MONTH().substring(0,4)+"-"+list.get(i).getSAL_DT_MONTH().substring(4,6)+" 월계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), " ", 5), true, false, false);
                    // Runs after the day total on the same row, so at a month edge the day
                    // subtotal prints first. The label line takes characters 0-3 and 4-5 of
                    // SAL_DT_MONTH, so that value must be at least six characters long; a value
                    // "YYYYMM" prints as "[YYYY-MM 월계]". The balance is the BAL_AMT of the month's
                    // last row.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), list.get(i).getBAL_AMT(), true, true, false);

                }

            }
            // Grand totals use the sum overloads without a key filter. BOX and EA counts are each
            // left-padded with spaces to width 5 and joined, so 12 becomes "   12" and lines up
            // under the "BOX    EA" header.
            printUtil.printOneLine(printer, "[총계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY"), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY"), " ", 5), true, false, false);
            // The closing balance is the last row's BAL_AMT, not a sum.
            printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "TOT_AMT"), BonaNumberUtil.getLongSum(list, "PAY_AMT"), list.get(list.size()-1).getBAL_AMT(), true, true, false);

        } else if (!isSOP){ //--상세프린트
            // Reached whenever isSOP is false. It repeats the grouping logic of the basic branch
            // but prints each subtotal as three lines and prints no balance column in them.
            printUtil.printOneLine(printer, "출력기준   : 상세", false, true, false);
            printUtil.printOneLine(printer, "전일채권   : ", list.get(0).getBAL_AMT(), false, true, false);
            printUtil.printOneLine(printer, "품목", "BOX    EA", false, false, false);
            // These two header rows fix the order of the four values in each amount line below.
            // The third column of each row is a combined figure, not a single field.
            printUtil.printOneLine(printer, " 공급가  부가세  보증금   합계  ", true, false, false);
            printUtil.printOneLine(printer, "  현금    카드    회수    합계  ", true, false, false);

            for (int i = 1; i < list.size(); i++){
                //가장 첫번째 일자이거나 혹은 이전과 다른 일자일 때 일자 출력
                if((i == 1 || !(i == 1) && !(list.get(i).getSAL_DT().equals( list.get(i-1).getSAL_DT())))){
                    printUtil.printOneLine(printer,"일자 : ", BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT()), false, false, true);
                }
                String m_item = list.get(i).getITM_NM();
                if(!m_item.equals("[]")){
                    printUtil.printOneLine(printer, m_item, BonaStringUtil.leftFill( ""+list.get(i).getBOX_QTY(), " ", 5) + BonaStringUtil.leftFill( ""+list.get(i).getBOTL_QTY(), " ", 5), false, false, false);
                }
                //LIST가 1건이거나 LIST 마지막요소의 일자이거나 다음요소와 다른 일자일 때, 일자별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT().equals( list.get(i+1).getSAL_DT())))){
                    //--일계 출력
                    printUtil.printOneLine(printer, "["+BonaDateUtil.stringToFormatDate(list.get(i).getSAL_DT())+" 일계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY", "SAL_DT", list.get(i).getSAL_DT()), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY", "SAL_DT", list.get(i).getSAL_DT()), " ", 5), true, false, false);
                    // The third value adds the day totals of VES_FG00 and VES_FG10 and sits under
                    // the third column of the first header row.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "SUPP_AMT", "SAL_DT", list.get(i).getSAL_DT()), BonaNumberUtil.getLongSum(list, "VAT_AMT", "SAL_DT", list.get(i).getSAL_DT()), (BonaNumberUtil.getLongSum(list, "VES_FG00", "SAL_DT", list.get(i).getSAL_DT()) + BonaNumberUtil.getLongSum(list, "VES_FG10", "SAL_DT", list.get(i).getSAL_DT())), BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT", list.get(i).getSAL_DT()), true, false, false);
                    // The third value adds the day totals of EMPTY_AMT and VES_AMT, and the last
                    // column is the PAY_AMT total.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "CASH_AMT", "SAL_DT", list.get(i).getSAL_DT()), BonaNumberUtil.getLongSum(list, "CARD_AMT", "SAL_DT", list.get(i).getSAL_DT()), (BonaNumberUtil.getLongSum(list, "EMPTY_AMT", "SAL_DT", list.get(i).getSAL_DT()) + BonaNumberUtil.getLongSum(list, "VES_AMT", "SAL_DT", list.get(i).getSAL_DT())), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT", list.get(i).getSAL_DT()), true, true, false);

                }
                //LIST가 1건이거나 LIST 마지막요소의 월자이거나 다음요소와 다른 월자일 때, 월별 합계 분리
                if(i == list.size()-1 || (!(i == list.size()-1) && !(list.get(i).getSAL_DT_MONTH().equals( list.get(i+1).getSAL_DT_MONTH())))){
                    //--월계 출력
                    printUtil.printOneLine(printer, "["+list.get(i).getSAL_DT_MONTH().substring(0,4)+"-"+list.get(i).getSAL_DT_MONTH().substring(4,6)+" 월계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), " ", 5), true, false, false);
                    // Same combined columns as the day total, filtered by SAL_DT_MONTH instead of
                    // SAL_DT.
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "SUPP_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "VAT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), (BonaNumberUtil.getLongSum(list, "VES_FG00", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()) + BonaNumberUtil.getLongSum(list, "VES_FG10", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH())), BonaNumberUtil.getLongSum(list, "TOT_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), true, false, false);
                    printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "CASH_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), BonaNumberUtil.getLongSum(list, "CARD_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), (BonaNumberUtil.getLongSum(list, "EMPTY_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()) + BonaNumberUtil.getLongSum(list, "VES_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH())), BonaNumberUtil.getLongSum(list, "PAY_AMT", "SAL_DT_MONTH", list.get(i).getSAL_DT_MONTH()), true, true, false);

                }
            }
            printUtil.printOneLine(printer, "[총계]", BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOX_QTY"), " ", 5) + BonaStringUtil.leftFill( ""+BonaNumberUtil.getIntSum(list, "BOTL_QTY"), " ", 5), true, false, false);
            // Grand totals drop the key filter but keep the same two combined columns.
            printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "SUPP_AMT"), BonaNumberUtil.getLongSum(list, "VAT_AMT"), (BonaNumberUtil.getLongSum(list, "VES_FG00") + BonaNumberUtil.getLongSum(list, "VES_FG10")), BonaNumberUtil.getLongSum(list, "TOT_AMT"), true, false, false);
            printUtil.printOneLine(printer, BonaNumberUtil.getLongSum(list, "CASH_AMT"), BonaNumberUtil.getLongSum(list, "CARD_AMT"), (BonaNumberUtil.getLongSum(list, "EMPTY_AMT") + BonaNumberUtil.getLongSum(list, "VES_AMT")), BonaNumberUtil.getLongSum(list, "PAY_AMT"), true, true, false);
        }
        // Footer and feed run in both layouts once the body is printed.
        printUtil.printAdditional(activity, printer);
        printUtil.feed(printer);

    }
}
