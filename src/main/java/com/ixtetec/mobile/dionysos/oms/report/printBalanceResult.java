/*
 * Prints a balance-inquiry slip from a bank response in its constructor. The slip has a title, a
 * separator, three value lines and a closing separator, then the shared footer and a paper feed.
 */
package com.ixtetec.mobile.dionysos.oms.report;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5100;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;

public class printBalanceResult {
		
	public printBalanceResult(Activity_Base activity, BonaBXPrinterUtil bonaBXPrinterUtil, Entity_BankResp5100 resp){
		
		BonaPrintUtil bonaPrintUtil = new BonaPrintUtil();
		bonaPrintUtil.printTitle2(bonaBXPrinterUtil, "잔액조회", false, false, false);
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "계좌잔액     : ", resp.getBAL_AMT(), false, false, false);
		// The third argument selects bold, so only this second amount line prints bold.
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "미결제타점권 : ", resp.getNT_BAL_AMT(), false, true, false);
		// The processing number is joined into the label text instead of being passed as a
		// separate value, as the two amount lines above are.
		bonaPrintUtil.printOneLine(bonaBXPrinterUtil, "은행처리번호 : "+ resp.getBANK_PROC_NO(), false, false, false);
		
		bonaPrintUtil.printSolidLine(bonaBXPrinterUtil);
		bonaPrintUtil.printAdditional(activity, bonaBXPrinterUtil);
		bonaPrintUtil.feed(bonaBXPrinterUtil);
	}
	
}
