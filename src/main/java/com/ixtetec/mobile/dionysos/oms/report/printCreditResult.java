/*
 * Prints a card payment receipt in its constructor, following the same layout and flags as the
 * bank receipt, with a card-specific detail block. It shows one total instead of an amount
 * breakdown, and it prints the recipient block only when a name can be found. Unlike the bank
 * receipt, the signature image goes on the customer copy.
 */
package com.ixtetec.mobile.dionysos.oms.report;

import android.os.Environment;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;

public class printCreditResult {
	
	public printCreditResult(Activity_Base activity, BonaBXPrinterUtil bonaBXPrinterUtil, Entity_BankCert bankCertEntity, Entity_BankDBResult data, boolean customerFlag,boolean reissueFlag){
		
		// 시간 변환
		String authYmd = data.getDATE().substring(0,4)+"-"+ data.getDATE().substring(4,6)+"-"+  data.getDATE().substring(6,8);
		// DATE needs at least 8 characters and TIME at least 6, or substring throws; the result is
		// printed as YYYY-MM-DD HH:MM:SS.
		String authTime = data.getTIME().substring(0,2)+":"+ data.getTIME().substring(2,4)+":"+  data.getTIME().substring(4,6);
		String authYmdTime = authYmd+" "+ authTime;
		
		
		BonaPrintUtil bonaPrintUtil = new BonaPrintUtil();
		
		// 분류
		if (reissueFlag) {
			// A reissue is marked as such even when customerFlag is set, because this check comes
			// first.
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "[재발행]", false, false, false);
		} else {
			if (customerFlag) {
				bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "[고객용]", false, false, false);
			} else {
				bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "[가맹점용]", false, false, false);
			}
		}
		
		// 구분별 명세표 Title설정
		String invoiceTitle = BonaLocalDBUtil.simpleSelectOption(activity, "INVOICE_TITLE");
		String invoiceTitleText = "";
		
		// The fallback title differs from the bank receipt's, but the same INVOICE_TITLE option
		// overrides both when it is set.
		if(invoiceTitle==null || invoiceTitle.equals("")){
			invoiceTitleText = "신용결제 명세서";
		}else{
			invoiceTitleText = invoiceTitle;
		}
		
		bonaPrintUtil.printTitle(bonaBXPrinterUtil, invoiceTitleText, false, false, false);
		
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "발행일시   : "+ BonaDateUtil.stringToFormatDate(BonaDateUtil.getDate()), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "승인일시   : "+ authYmdTime, false, true, false); // bold
		
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "공급자     : "+ bankCertEntity.getMXNM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "사업자번호 : "+ bankCertEntity.getBUSINESS_NO(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "대표자     : "+ bankCertEntity.getREPR_NM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "전화번호   : "+ bankCertEntity.getTEL_NO(), false, false, false);
		
		String nm = null;
		
		// The writer name is preferred; if it is null or empty, the customer name is used instead.
		if(data.getWR_NM()==null || data.getWR_NM().equals("")){
			nm = data.getCUST_NM();
		}else{
			nm = data.getWR_NM();
		}
		
		// If both names are missing, the whole recipient block, including its separator, is
		// skipped, so the slip goes straight to the amount line.
		if(nm!=null && !nm.equals("")){
			bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "공급받는자 : ", nm, false, false, false);
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "사업자번호 : ", data.getWR_BIZ_NO(), false, false, false);
		}
		
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		// Only the record's total is printed, with no supply, VAT or fee breakdown, and it is the
		// same on both copies.
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "카드결제액 : ", data.getTOT_AMT(), false, false, false);
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "처리번호   : "+ data.getBANK_PROC_NO(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "카드코드   : "+ data.getWR_BANK_CD(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "카드종류   : "+ data.getWR_BANK_NM(), false, false, false);
		// This line prints TIME as stored, unformatted, unlike the formatted approval time near
		// the top.
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "승인시간   : "+ data.getTIME(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "승인번호   : "+ data.getTERM_COUNT(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "무이자여부 : "+ data.getCONN1(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "할부개월   : "+ data.getCONN2(), false, false, false);
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		
		/** 서명정보 **/
		if(customerFlag  && !reissueFlag){
			// The signature is printed only on a first-issue customer copy, which is the reverse
			// of the bank receipt, and it is read from the same fixed file path.
			String imgFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM"+"/OMS_LAST_SIGN_BITMAP.png";
			bonaPrintUtil.printBitmap(bonaBXPrinterUtil, imgFilePath);
			bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);			
		}
		
		bonaPrintUtil.printAdditional(activity, bonaBXPrinterUtil);
		// The footer and feed close every copy, whichever copy was printed.
		bonaPrintUtil.feed(bonaBXPrinterUtil);
	}
	
}
