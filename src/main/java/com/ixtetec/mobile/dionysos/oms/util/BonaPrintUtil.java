/*
 * Builds receipt lines and sends them through printNormal to the printer held by
 * BonaBXPrinterUtil. Each line is a prefix of escape sequences from getString followed by text
 * padded or cut to a fixed column count. stringFormat and numberFormat count a multi-byte
 * character as two columns, so most lines come to 32 columns, while the rows of three or four
 * numbers come to 42 under getString(3). Every styled line sets or clears bold, underline and
 * reverse explicitly, so no style carries over from the previous line. printAdditional chains
 * these methods into the receipt footer using values read from the local database. A JposException
 * is printed and swallowed, so one failed line does not stop the later ones.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;

import jpos.JposException;

public class BonaPrintUtil {

	// 프린터 이스케이프 명령 세트

	private String getString(int i) {

		// Any number without a case gives an empty string, which adds nothing to the prefix.
		switch(i) {
			case 0 :
				return ESCAPE_CHARACTERS + "N";
			case 1 :
				return ESCAPE_CHARACTERS+"aM";
			case 2 :
				return ESCAPE_CHARACTERS+"bM";
			case 3 :
				return ESCAPE_CHARACTERS+"cM";
			case 4 :
				return ESCAPE_CHARACTERS+"lA";
			case 5 :
				return ESCAPE_CHARACTERS+"cA";
			case 6 :
				return ESCAPE_CHARACTERS+"rA";
			case 7 :  // 볼드체 설정
				return ESCAPE_CHARACTERS+"bC";
			case 8 :  // 볼드체 해제
				return ESCAPE_CHARACTERS+"!bC";
			case 9 : // 언더라인체 설정
				return ESCAPE_CHARACTERS+"uC";
			case 10 : // 언더라인체 해제
				return ESCAPE_CHARACTERS+"!uC";
			case 11 : // 반전체 설정
				return ESCAPE_CHARACTERS+"rvC";
			case 12 : // 반전체 해제
				return ESCAPE_CHARACTERS+"!rvC";
			case 13 :
				return ESCAPE_CHARACTERS+"1C";
			case 14 :
				return ESCAPE_CHARACTERS+"2C";
			case 15 :
				return ESCAPE_CHARACTERS+"3C";
			case 16 :
				return ESCAPE_CHARACTERS+"4C";
			case 17 : // 가로로 1배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"1hC";
			case 18 : // 가로로 2배 확대 설정 / 세로 1배 확대
	           return ESCAPE_CHARACTERS+"2hC";
			case 19 : // 가로로 3배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"3hC";
			case 20 : // 가로로 4배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"4hC";
			case 21 : // 가로로 5배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"5hC";
			case 22 : // 가로로 6배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"6hC";
			case 23 : // 가로로 7배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"7hC";
			case 24 : // 가로로 8배 확대 설정 / 세로 1배 확대
				return ESCAPE_CHARACTERS+"8hC";
			case 25 : // 세로 1배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"1vC";
			case 26 : // 세로 2배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"2vC";
			case 27 : // 세로 3배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"3vC";
			case 28 : // 세로 4배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"4vC";
			case 29 : // 세로 5배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"5vC";
			case 30 : // 세로 6배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"6vC";
			case 31 : // 세로 7배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"7vC";
			case 32 : // 세로 8배 설정 / 가로 1배 확대
				return ESCAPE_CHARACTERS+"8vC";
			default : return "";
		}
	}

	// 영수증 제목 출력
    public void printTitle(BonaBXPrinterUtil util, String msg, boolean isBold, boolean isUnderline, boolean isReverse) {
    	// The text is padded or cut to 32 columns under getString(15) before the style codes are
    	// put in front of it.
    	String str = getString(3)+getString(4)+getString(15);
    	str += stringFormat(msg, 32, " ") + '\n';
    	
    	try {
			// Each flag prepends either its set code or its clear code, so the finished string
			// starts with the reverse code, then underline, then bold, then the base codes and the
			// text. Clearing explicitly keeps a style from a previous line out of this one.
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
    
	}
    
    // 영수증 제목 출력 2
    public void printTitle2(BonaBXPrinterUtil util, String msg, boolean isBold, boolean isUnderline, boolean isReverse) {
    	// Works like printTitle but uses getString(16) and only 16 columns of text.
    	String str = getString(3)+getString(4)+getString(16);
    	str += stringFormat(msg, 16, " ") + '\n';
    	
    	try {
			
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
    
	}

    // 영수증 한줄 출력
    public void printOneLine(BonaBXPrinterUtil util, String msg, boolean isBold, boolean isUnderline, boolean isReverse) {
    	// Plain text padded or cut to 32 columns.
    	String str = getString(1)+getString(4)+getString(13);
    	str += stringFormat(msg, 32, " ") + '\n';
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
    
	}

	public void printOneLine(BonaBXPrinterUtil util, String text1, String text2, boolean isBold, boolean isUnderline, boolean isReverse) {
		// text1 gets one trailing space when getRealLen reports an odd width. It is then padded or
		// cut to 32 minus getRealLen(text2), which pushes text2 to the right end of the line.
		if(BonaStringUtil.getRealLen(text1)%2!=0) {
			text1 += " ";	
		}

		text1 = stringFormat(text1, 32-BonaStringUtil.getRealLen(text2), " ");
		
		System.out.println(text1+"|");
		
		String str = getString(1)+getString(4)+getString(13);
		str += text1 + text2 + '\n';
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
    }

	public void printOneLine(BonaBXPrinterUtil util, String msg, int price, int num, boolean isBold, boolean isUnderline, boolean isReverse) {
		
		String result = "";
		// msg gets 22 columns and price and num get 5 each, making 32.
		result += numberFormat(price, 5);
		result += numberFormat(num, 5);
		result += "\n";
		result = stringFormat(msg, 22, " ") + result;
		
		String str = getString(1)+getString(4)+getString(13);
		str += result;
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
    }

	public void printOneLine(BonaBXPrinterUtil util, String msg, int amound, int price, int num, boolean isBold, boolean isUnderline, boolean isReverse) {
		String result = "";
		// 17 columns for msg plus three 5-column numbers make 32.
		result += numberFormat(amound, 5);
		result += numberFormat(price, 5);
		result += numberFormat(num, 5);
		result += "\n";
		
		result = stringFormat(msg, 17, " ") + result;
		
		String str = getString(1)+getString(4)+getString(13);
		str += result;
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
	}

    // 비고항목 같은 한 줄 출력
	public void printOneLine(BonaBXPrinterUtil util, String msg, int num, boolean isBold, boolean isUnderline, boolean isReverse) {
		
		// 26 columns for msg plus 6 for num make 32. An int argument binds to this overload and a
		// long argument binds to the next one.
		String result = "";
		result += numberFormat(num, 6);
		result += "\n";
		result = stringFormat(msg, 26, " ") + result;
		
		String str = getString(1)+getString(4)+getString(13);
		str += result;
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
	}
	
	public void printOneLine(BonaBXPrinterUtil util, String msg, long num, boolean isBold, boolean isUnderline, boolean isReverse) {
		// msg is evened, then cut to leave room for the formatted number and the two-column "원".
		// The number is then left-padded to fill the rest. Example: 12000 formats to "12,000"; if
		// getRealLen gives 4 for msg, the number is padded to 32-4-2 = 26, and 4+26+2 = 32.
		String result = numberFormat(num);
		
		if(BonaStringUtil.getRealLen(msg)%2!=0) {
			msg += " ";	
		}
		
		msg = stringFormat(msg, 32-result.length()-2);
		
		msg = msg + numberFormat(num, 32-BonaStringUtil.getRealLen(msg)-2) + "원\n"; 
		
		String str = getString(1)+getString(4)+getString(13);
		
    	
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str+msg);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
	}
	
	public void printOneLine(BonaBXPrinterUtil util, long amount, long tax, long sum, long num, boolean isBold, boolean isUnderline, boolean isReverse) {
        String result = "";

		// The four columns take 11+10+10+11 = 42 characters, wider than the 32-column text lines.
		result += numberFormat(amount, 11);
		result += numberFormat(tax, 10);
		result += numberFormat(sum, 10);
		result += numberFormat(num, 11);

		result += '\n';

		String str = getString(3)+getString(4)+getString(13);
		
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str + result);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
    }

	// 3번 출력 (합계-면세) 이런식
	public void printOneLine(BonaBXPrinterUtil util, String msg, long amount, long tax, long sum, boolean isBold, boolean isUnderline, boolean isReverse) {

        String result = "";
        // msg is passed through leftFill and then cut to 10 characters, not 10 display columns.
        // The three number columns of 11, 10 and 11 follow, making 42 in all.
        msg = BonaStringUtil.leftFill(msg, " ", 10);
        if(msg.length() > 10) msg = msg.substring(0, 10);
		result += msg;

		result += numberFormat(amount, 11);
		result += numberFormat(tax, 10);
		result += numberFormat(sum, 11);
		result += '\n';

		String str = getString(3)+getString(4)+getString(13);
		
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str + result);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
    }

	// 3번 출력 (햅심합입-할인-프리미엄이런식)
	public void printOneLine(BonaBXPrinterUtil util, long amount, long sum, long tax, boolean isBold, boolean isUnderline, boolean isReverse) {

        String result = "";

		// Three 14-column numbers make 42 columns, printed in argument order: amount, sum, tax.
		result += numberFormat(amount, 14);
		result += numberFormat(sum, 14);
		result += numberFormat(tax, 14);
		result += '\n';

		String str = getString(3)+getString(4)+getString(13);
		
    	try {
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str + result);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
    }

    // 영수증 Additional Text print
    public void printMultiLine(BonaBXPrinterUtil util, String msg, boolean isBold, boolean isUnderline, boolean isReverse) {

        // The text gets no base codes and no padding or cutting, only a final newline, so any line
        // breaks inside it pass through unchanged.
        msg += '\n';
		
		String str = "";

    	try {
			
			if(isBold) str = getString(7)+str;
			else	   str = getString(8)+str;
				
			if(isUnderline) str = getString(9)+str;
			else			str = getString(10)+str;
				
			if(isReverse) str = getString(11)+str;
			else		  str = getString(12)+str;
			
			util.getPosPrinter().printNormal(2, str + msg);
		}
        catch (JposException err) {
			err.printStackTrace();
		}
        
    }
    
    // 실선 표시 (----------------------)
	public void printSolidLine(BonaBXPrinterUtil util) {
		// Bold, underline and reverse are reset before the 32 dashes, which match the 32-column
		// line width.
		String str = getString(1)+getString(4)+getString(8)+getString(10)+getString(12)+getString(13);
		for(int i=0; i<32; ++i) str+="-";
		
		try {
			util.getPosPrinter().printNormal(2, str+'\n');
		}
        catch (JposException err) {
			err.printStackTrace();
		}
		
	}
	
	// 빈 줄 두 줄 출력
	public void feed(BonaBXPrinterUtil util) {
		try{
			// Each of the two lines holds a single space after the base code.
			util.getPosPrinter().printNormal(2, getString(13)+" \n");
			util.getPosPrinter().printNormal(2, getString(13)+" \n");
		}catch(JposException e){
			e.printStackTrace();
		}
		
	}
	
	// 이미지 print
	public void printBitmap(BonaBXPrinterUtil util, String path) {

		try {
			// 4바이트를 하나의 int 값으로 묶어 전달
			ByteBuffer b = ByteBuffer.allocate(4);
			// ByteBuffer's default order is big-endian, so the first byte put becomes the most
			// significant byte of the int read by getInt(0).
			b.put((byte)2);
			b.put((byte)50);
			b.put((byte)0);
			b.put((byte)0);
			
			// printNormal과 다른 점은 Bitmap Type 과 Width 사용 필요 
			util.getPosPrinter().printBitmap(b.getInt(0), path, 384, -2);
			
		}
		catch (Exception err) {
			// Any exception here, not only JposException, is printed and swallowed.
			err.printStackTrace();
		}
	}
	
	private String numberFormat(long num) {
		return new DecimalFormat("#,###").format(num);
	}

	private String numberFormat(long num, int limit) {
		String result = new DecimalFormat("#,###").format(num);

		// Left-pads with spaces to right-align the number: 1234567 gives "1,234,567", which is 9
		// characters, so a limit of 11 adds two spaces.
		int plusSpace = limit-result.length();
		
		if(plusSpace < 0){
			// A number wider than the limit is kept whole, so the amount stays right and the line
			// runs wider.
			return result;
		}
		for(int i=0; i<plusSpace; ++i){
			result = " " + result;
		}
		
		return result;
	}

	// 출력 폭(한글 2칸) 기준으로 limit만큼 자름
	private String stringFormat(String msg, int limit) {
		// Walks msg one character at a time and counts a character that takes more than one byte
		// in the platform default charset as two columns. A wide character that would start in the
		// last column is replaced by a space. Example with limit 5 and "가나다": 가 and 나 reach 4
		// columns, 다 would need columns 5 and 6, so a space goes in and the result is "가나 ". The
		// loop stops at the limit or when substring runs past the end of msg.
		int len = 0;
		int i = 0;
		String result = "";

		while(len < limit) {				
			try{
				
				String tmp = msg.substring(i, i+1);

				if(tmp.getBytes().length > 1) { // 영문, 한글 구분자
					if(len == limit -1) {
						result = result + " ";
					}
					else {
						result = result + tmp;
					}
					++len;
				}
				else
					result = result + tmp;

				++len;
				++i;

			}
			catch(StringIndexOutOfBoundsException err){
				// Running out of text exactly one column short adds one space, so "ab" with limit
				// 3 becomes "ab ", while "a" with limit 3 stays "a".
				if(len == limit- 1)
					result += " ";
				break;
			}
		}

		return result;
	}
	
	private String stringFormat(String msg, int limit, String insert) {
		// Cuts msg to the limit and recomputes its width as the character count plus one for each
		// multi-byte character. It then appends insert once for each missing column, so "가a" with
		// limit 6 has width 3 and gets three spaces.
		msg = stringFormat(msg, limit);
		
		int realLen = 0, plusSpace = 0;
		for(int i=0; i<msg.length(); ++i){
			if(msg.substring(i, i+1).getBytes().length>1) ++realLen;
		}
		realLen += msg.length();
		
		if(realLen == limit) return msg;
		
		plusSpace = limit-realLen;
		
		for(int i=0; i<plusSpace; ++i){
			msg = msg + insert;	
		}
		
		return msg;
	}
	
	public void printAdditional(Activity_Base mActivity_Base, BonaBXPrinterUtil util){
	    // 회사명과 전화번호
	    String comNM = BonaLocalDBUtil.simpleSelectOne(mActivity_Base, "COM_NM", "GLOBAL_DATA_COMPANY_INFO") + " ";
	    // The company name ends with a space so it can share a line with the phone number. If the
	    // combined width exceeds 32, the two print on separate lines.
	    String telNO = "tel:" + BonaLocalDBUtil.simpleSelectOne(mActivity_Base, "TEL_NO1", "GLOBAL_DATA_COMPANY_INFO");
	    
	    if(BonaStringUtil.getRealLen(comNM+telNO) > 32) {
	    	printOneLine(util, comNM, false, false, false);
	    	printOneLine(util, telNO, false, false, false);
	    }
	    else {
	    	printOneLine(util, comNM+telNO, false, false, false);
	    }
	    
	    // The notice block prints only when this code value equals "Y". Its header is 12 dashes,
	    // four two-column characters and 12 dashes, exactly 32 columns.
	    String isPrint = BonaLocalDBUtil.simpleSelectOne(mActivity_Base, "SELECT CONN2 FROM GLOBAL_DATA_COMM_CD WHERE MAIN_CD = 'ABS044' AND SUB_CD = '3'");
	    if(isPrint.equals("Y")) {
	    	printOneLine(util, "------------공지사항------------", false, false, false);
	    	printMultiLine(util, BonaLocalDBUtil.simpleSelectOne(mActivity_Base, "DTL_DESCR", "GLOBAL_DATA_COMPANY_INFO"), false, false, false);
	    	printSolidLine(util);
	    }
	    
	    // postscript 
	    String additional = BonaLocalDBUtil.simpleSelectOption(mActivity_Base, "INVOICE_PS");
	    // The postscript is trimmed and printed, followed by a solid line, only when something
	    // remains after trimming.
	    additional = additional.trim();
	    if(!additional.equals("")){
	    	printMultiLine(util, additional, false, false, false);
    		printSolidLine(util);
		}
	}
	
	/**
	 * This instance field is declared last but is set at construction, before any method on the
	 * object can call getString.
	 */
	private String ESCAPE_CHARACTERS = new String(new byte[]{(byte) 0x1b, (byte) 0x7c}); // ESCAPE 문자 + "|" 문자 (ESC|)
}
