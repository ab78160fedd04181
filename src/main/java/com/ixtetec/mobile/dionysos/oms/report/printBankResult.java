/*
 * Prints a bank payment receipt as soon as it is constructed, in a fixed order: copy marker,
 * title, supplier block, recipient block, amount breakdown, transaction details and an optional
 * signature image, then the shared footer and a feed. Supplier and terminal values come from the
 * certificate entity, and recipient, amount and account values come from the result record.
 * customerFlag and reissueFlag decide the copy marker, whether fees and net deposit appear, and
 * whether the signature is printed.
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

public class printBankResult {
		
	public printBankResult(Activity_Base activity, BonaBXPrinterUtil bonaBXPrinterUtil, Entity_BankCert bankCertEntity, Entity_BankDBResult data, boolean customerFlag, boolean reissueFlag){
		
		// 시간 변환
		String authYmd = data.getDATE().substring(0,4)+"-"+ data.getDATE().substring(4,6)+"-"+  data.getDATE().substring(6,8);
		// DATE must have at least 8 characters and TIME at least 6, or substring throws before
		// anything prints; YYYYMMDD becomes YYYY-MM-DD and a time such as 143005 becomes 14:30:05.
		String authTime = data.getTIME().substring(0,2)+":"+ data.getTIME().substring(2,4)+":"+  data.getTIME().substring(4,6);
		String authYmdTime = authYmd+" "+ authTime;
		
		
		BonaPrintUtil bonaPrintUtil = new BonaPrintUtil();
		
		// 분류
		if (reissueFlag) {
			// The reissue check comes first, so a reissued slip is marked only as a reissue
			// whatever the value of customerFlag.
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
		
		// If the INVOICE_TITLE option is missing or empty, the built-in title is used; otherwise
		// the stored option replaces it.
		if(invoiceTitle==null || invoiceTitle.equals("")){
			invoiceTitleText = "주류결제 금융명세서";
		}else{
			invoiceTitleText = invoiceTitle;
		}
		
		
		bonaPrintUtil.printTitle(bonaBXPrinterUtil, invoiceTitleText, false, false, false);
		
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		// The issue time is taken from the device clock at print time, while the approval time
		// below comes from the record, so the two differ on reprints.
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "발행일시   : "+ BonaDateUtil.stringToFormatDate(BonaDateUtil.getDate()), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "승인일시   : "+ authYmdTime, false, true, false); // bold
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "공급자     : "+ bankCertEntity.getMXNM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "사업자번호 : "+ bankCertEntity.getBUSINESS_NO(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "대표자     : "+ bankCertEntity.getREPR_NM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "전화번호   : "+ bankCertEntity.getTEL_NO(), false, false, false);
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "공급받는자 : "+ data.getWR_NM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "사업자번호 : "+ data.getWR_BIZ_NO(), false, false, false);
		
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		
		
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "공급가     : ", data.getSUPP_AMT(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "부가세     : ", data.getVAT_AMT(), false, false, false);
		
		// Worked example: supply 10000 plus VAT 1000 gives a subtotal of 11000; adding a deposit
		// of 500 gives 11500.
		long full_sales = data.getSUPP_AMT() + data.getVAT_AMT();
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "소계       : ", full_sales, false, true, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "용기보증금 : ", data.getGRNT_AMT(), false, false, false);
		
		long full_grnt = full_sales + data.getGRNT_AMT();
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "매출소계   : ", full_grnt, false, true, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "용기회수금 : ", data.getRETRV_AMT(), false, false, false);
		// The amount charged is the sales subtotal minus the returned-container refund; continuing
		// the example, 11500 minus 300 gives 11200.
		long cardPay = full_grnt - data.getRETRV_AMT();
		
		// Only the merchant copy shows the fee total and net deposit; with fees of 100 and 50, the
		// net deposit is 11200 minus 150, which is 11050.
		if(!customerFlag){			
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "카드결제액 : ", cardPay, false, true, false);
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "수수료     : ", data.getCS_FEE()+data.getMX_FEE(), false, false, false);
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "실  입금액 : ", cardPay-(data.getCS_FEE()+data.getMX_FEE()), false, false, false);
		}else{
			// The customer copy prints the charged amount without bold and leaves out the fee
			// lines.
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "카드결제액 : ", cardPay, false, false, false);
			
		}
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		
		// 거래종류
		if(data.getJOB_FG().trim().equals("150")){
			// JOB_FG is trimmed before comparison and must not be null; 150 prints the cash label,
			// 170 prints the on-account label, and any other code falls through to the generic
			// payment label.
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "거래종류   : 현금결제", false, false, false);
		}else if(data.getJOB_FG().trim().equals("170")){
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "거래종류   : 외상결제", false, false, false);
		}else{
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "거래종류   : 대금결제", false, false, false);
		}
		
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "처리번호   : "+ data.getBANK_PROC_NO(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "수취은행   : "+ data.getDEP_BANK_NM(), false, false, false);
		
		if(bankCertEntity.getSYSTEM_ID().equals("BK31")){
			// When SYSTEM_ID equals BK31 the receiving account comes from the certificate entity
			// instead of the record; SYSTEM_ID must not be null.
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "수취계좌   : "+ bankCertEntity.getACC_NO(), false, false, false);
		}else{
			bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "수취계좌   : "+ data.getDEP_ACC_NO(), false, false, false);
		}
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "출금은행   : "+ data.getWR_BANK_NM(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "출금계좌   : "+ data.getWR_ACC_NO(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "가맹점번호 : "+ bankCertEntity.getMXID(), false, false, false);
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "단말기번호 : "+ bankCertEntity.getTERM_ID(), false, false, false);
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		
		/** 서명정보 **/
		if(!customerFlag && !reissueFlag){
			// The signature is printed only on a first-issue merchant copy, and it is read from a
			// fixed PNG under the external-storage DCIM folder, so it must already exist there.
			String imgFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM"+"/OMS_LAST_SIGN_BITMAP.png";
			bonaPrintUtil.printBitmap(bonaBXPrinterUtil, imgFilePath);
			bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);			
		}
		
		// The footer and the paper feed always run last, whichever copy was printed.
		bonaPrintUtil.printAdditional(activity, bonaBXPrinterUtil);
		bonaPrintUtil.feed(bonaBXPrinterUtil);
	}
	
}
