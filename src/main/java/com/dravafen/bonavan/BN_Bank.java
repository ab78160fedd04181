/*
 * Static entry point that turns a caller's banking or payment request into a telegram sent through
 * Process, using class-wide connection settings and one shared listener. Setters keep the server
 * address, port, key bytes, system id, timeouts and listener in static fields. setSystemId and
 * setOnResponseListener need to run before any request, because each request copies systemId into
 * PDAInfo and hands listener to Process. Every request method follows the same path: collect its
 * required arguments, stop with an info log if Util.getValidationCheck rejects them, write the
 * transaction code and fields into PDAInfo and the object from TransInfo.getInstance(), then call
 * sendTelegram, or sendDgTelegram for the bnVD methods. An exception from these steps goes to
 * TelegramTransfer.setFail as KSC5601 bytes, with non-BonaVan exceptions wrapped under code 999,
 * and getResponse reads whatever TelegramTransfer holds.
 */
package com.dravafen.bonavan;

import android.content.Context;
import android.util.Log;

import com.dravafen.exception.BonaVanException;
import com.dravafen.info.PDAInfo;
import com.dravafen.info.PuDataInfo;
import com.dravafen.info.TransInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.util.Crypt;
import com.dravafen.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BN_Bank
{
	/**
	 * Server address and port are held exactly as given; nothing in this class parses or checks
	 * them, and they are only exposed again through getIp and getPort.
	 */
	private static String ip = "";
	private static String port = "";
	/**
	 * Holds the bytes Crypt.hex2Asc produced from the text given to setKeyData; it stays null
	 * until that setter runs.
	 */
	private static byte[] keyData;
	/**
	 * Copied into PDAInfo at the start of every request, so a change affects only requests started
	 * afterwards. In bnV2100 and bnV2101 the value BK05 also changes the transaction code that is
	 * sent.
	 */
	private static String systemId = "";
	/**
	 * Null until setOnResponseListener runs. Every request passes this reference to Process, so a
	 * request made before that call hands Process a null listener.
	 */
	private static OnResponseListener listener;
	/**
	 * Set in the same call as the listener and only returned by getContext; no other code in this
	 * class reads it.
	 */
	private static Context context;
	/**
	 * Fetched once, when the class loads. All failure reports go to it through setFail, and
	 * getResponse reads from it, so every request and every caller share this one object.
	 */
	private static TelegramTransfer telegramTransfer = TelegramTransfer.getInstance();
	/**
	 * Both timeouts default to 10000 and are only stored here; this class never reads them itself
	 * and just exposes them through the getters below.
	 */
	private static int timeOut = 10000;
	private static int readTimeOut = 10000;
	
	/**
	 * A plain flag with no logic attached in this class; its meaning comes entirely from the code
	 * that calls setIsFirst and getIsFirst.
	 */
	private static boolean isFirst = false;

    /**
     * 서버 ip 세팅
     */
    public static void setIp(String ip)
    {
    		// The field is static, so the new address applies class-wide to everything that reads
    		// getIp afterwards; no format check is made.
    		BN_Bank.ip = ip;
    }
    
    /**
     * 서버 ip 얻기
     */
	public static String getIp()
	{
		return ip;
	}
	
    public static void setPort(String Port)
    {
    		// Stored as text, not as a number, so a value such as 8080 is kept as the string
    		// "8080" and never range-checked here.
    		BN_Bank.port = Port;
    }
    
    /**
     * @return 	port
     */
	public static String getPort()
	{
		return port;
	}
	
    public static void setKeyData(String hexAscii)
    {
    		// Crypt.hex2Asc runs right here at call time, so any exception it throws reaches the
    		// caller directly instead of going through the setFail path the request methods use.
    		keyData = Crypt.hex2Asc(hexAscii);
    }
    
	public static byte[] getKeyData()
	{
		// Returns the stored array itself, not a copy, so writing into the returned array changes
		// the key that later readers of getKeyData see.
		return keyData;
	}
	
	public static void setSystemId(String systemId)
    {
		// Only the field changes here; the value reaches PDAInfo when the next request method
		// runs, so a request already in progress keeps the id it copied.
		BN_Bank.systemId = systemId;
    }
    
	public static String getSystemId()
	{
		return systemId;
	}
	
	
    /**
     * @return 		Context
     */
	public static Context getContext(){
		return context;
	}
	
	/**
	 * @param context		Context
	 * @param listener		Listener
	 */
    public static void setOnResponseListener(final Context context,OnResponseListener listener)
    {
    		// The listener is given both to telegramTransfer and, later, to each Process, so it
    		// should be set once before the first request; calling this again replaces it in both
    		// places.
    		BN_Bank.listener = listener;
    		telegramTransfer.setListener(listener);
    		BN_Bank.context = context;
    }
    
    public static int getTimeOut(){
    	// Returns the stored value unchanged; with no setter call it is the default 10000.
    	return BN_Bank.timeOut;
    }
    
    public static void setTimeOut(int timeOut){
    	// Accepts any int, including zero or negative values, without checking.
    	BN_Bank.timeOut = timeOut;
    }
    
    public static int getReadTimeOut(){
    	// Same default of 10000 as the connect timeout, held in a separate field.
    	return BN_Bank.readTimeOut;
    }
    
    public static void setReadTimeOut(int readTimeOut){
    	BN_Bank.readTimeOut = readTimeOut;
    }
    
    /**
     * 전문 전송 후 서버로 부터 받은 데이타
     */
	public static byte[] getResponse(){
		
		// Delegates to the shared TelegramTransfer and returns whatever that object currently
		// holds; this method starts no request of its own.
		return telegramTransfer.getResponse();
	}

	public static void setIsFirst(boolean isFirst){
		// Only stores the flag; nothing in this class branches on it.
		BN_Bank.isFirst = isFirst;
	}
	
	public static boolean getIsFirst(){
	
		return isFirst;
	}
	
    /**
     * 단말기 설정정보 요구
     */
	public static void bnV4500(String prod_sn, String corp_no){
		// Sends transaction code 4500 with the product serial and corp number. It sets neither id
		// nor mcht_no, so PDAInfo keeps whatever values earlier code put there; nothing in this
		// method clears them.
		try
		{
			// Only values placed in this list go through validation; everything set on PDAInfo and
			// TransInfo below is taken as given.
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(prod_sn);
			paramList.add(corp_no);
			
			// On rejection the method logs at info level and returns before touching PDAInfo or
			// TransInfo, and it calls neither setFail nor Process, so the listener gets no
			// callback for this request.
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV4500------------------");
				return;
			}
			
			// Process receives only the listener, so the request data reaches it through the
			// shared PDAInfo and TransInfo state written here; these writes must all come before
			// the send.
			TransInfo info = TransInfo.getInstance();
			
			// systemId is read at this moment, so a setSystemId call made while this request runs
			// does not change what this request sent.
			PDAInfo.setSys_id(systemId);
			info.setTr_code(4500);
			PDAInfo.setProd_sn(prod_sn);
			PDAInfo.setCorp_no(corp_no);
			
			// A new Process is created for every request; no Process instance is kept or reused
			// between calls.
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
        	// A BonaVanException keeps its own code. Its toString text is encoded as KSC5601 and
        	// passed to setFail together with a tag naming this request's code.
        	try{
        		telegramTransfer.setFail("BN_Bank 4500", bex.toString().getBytes("KSC5601"));
        	}catch(UnsupportedEncodingException e){
        		
        	}
        	
		}
        catch(Exception ex)
		{
			// Any other exception is wrapped with code 999 so setFail always receives
			// BonaVanException text. If the KSC5601 charset were unsupported, the encoding error
			// is caught and nothing is reported for this request.
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 4500", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
        }
	}
	
	
    /**
     * 단말기 프로그램 다운로드
     */
	public static void bnV4400(String id, String mcht_no, String prod_sn, String corp_no, String caldate){
		// Sends code 4400; all five arguments, including caldate, must pass validation before any
		// field is written.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(prod_sn);
			paramList.add(corp_no);
			paramList.add(caldate);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV4400------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(4400);
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			PDAInfo.setProd_sn(prod_sn);
			PDAInfo.setCorp_no(corp_no);
			// caldate goes on the TransInfo object while id, mcht_no, product serial and corp
			// number go on PDAInfo; both holders must be filled before sendTelegram.
			info.setCaldate(caldate);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			// Failures from this method carry the tag BN_Bank 4400, matching the transaction code
			// set above.
			try{
				telegramTransfer.setFail("BN_Bank 4400", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
		}
        catch(Exception ex)
        {
			// Runtime errors inside sendTelegram also land here and are reported under code 999.
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 4400", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
        }
	}
	
    /**
     * 단말기 대상 카드정보 다운로드
     */
	public static void bnV4700(String answerCd, String bankCuStno, long amount, long alcAmt, 
			long alcVat, String owner, String corpName, long repAmt,
			long guaAmt, long fee, String mcStNo,
			String goodcd_1, long sub_1, int cnt_1,
			String goodcd_2, long sub_2, int cnt_2,
			String goodcd_3, long sub_3, int cnt_3,
			String goodcd_4, long sub_4, int cnt_4,
			String goodcd_5, long sub_5, int cnt_5,
			String goodcd_6, long sub_6, int cnt_6,
			String goodcd_7, long sub_7, int cnt_7,
			String goodcd_8, long sub_8, int cnt_8,
			String goodcd_9, long sub_9, int cnt_9,
			String goodcd_10, long sub_10, int cnt_10
			){
		// Sends code 4700. Validation covers only answerCd, owner, corpName and mcStNo; the
		// amounts, bankCuStno and the ten item groups are passed on without that check.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(answerCd);
			paramList.add(owner);
			paramList.add(corpName);
			paramList.add(mcStNo);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV4700------------------");
				return;
			}
			
			
			
			// Item codes are put under keys goodcd_1 to goodcd_10 so the loop below can look each
			// one up by building the key from its index.
			Map<String, String> map = new HashMap<String, String>();
			
			map.put("answerCd", answerCd);
			map.put("bank_custno", owner);
			map.put("ower", corpName);
			map.put("comSn", mcStNo);
			
			map.put("goodcd_1", goodcd_1);
			map.put("goodcd_2", goodcd_2);
			map.put("goodcd_3", goodcd_3);
			map.put("goodcd_4", goodcd_4);
			map.put("goodcd_5", goodcd_5);
			map.put("goodcd_6", goodcd_6);
			map.put("goodcd_7", goodcd_7);
			map.put("goodcd_8", goodcd_8);
			map.put("goodcd_9", goodcd_9);
			map.put("goodcd_10", goodcd_10);
			
			// sub_N holds Long values, cnt_N holds Integer values
			Map<String, Object> subCnt = new HashMap<String, Object>();
			
			subCnt.put("sub_1", sub_1);
			subCnt.put("cnt_1", cnt_1);
			subCnt.put("sub_2", sub_2);
			subCnt.put("cnt_2", cnt_2);
			subCnt.put("sub_3", sub_3);
			subCnt.put("cnt_3", cnt_3);
			subCnt.put("sub_4", sub_4);
			subCnt.put("cnt_4", cnt_4);
			subCnt.put("sub_5", sub_5);
			subCnt.put("cnt_5", cnt_5);
			subCnt.put("sub_6", sub_6);
			subCnt.put("cnt_6", cnt_6);
			subCnt.put("sub_7", sub_7);
			subCnt.put("cnt_7", cnt_7);
			subCnt.put("sub_8", sub_8);
			subCnt.put("cnt_8", cnt_8);
			subCnt.put("sub_9", sub_9);
			subCnt.put("cnt_9", cnt_9);
			subCnt.put("sub_10", sub_10);
			subCnt.put("cnt_10", cnt_10);
			
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(4700);
			info.setAnswerCode(answerCd);
			// String.valueOf of a null bankCuStno yields the text null, so no exception is thrown
			// at this step.
			info.setRelayNo(String.valueOf(bankCuStno));
			info.setAmount(amount);
			info.setAlc_amt(alcAmt);
			info.setAlc_vat(alcVat);
			// owner is stored as the corp number and corpName as the corp name on the TransInfo
			// object, while mcStNo goes to PDAInfo as the merchant number.
			info.setCorp_no(owner);
			info.setCorp_name(corpName);
			info.setRep_amt(repAmt);
			info.setGua_amt(guaAmt);
			info.setFee(fee);
			PDAInfo.setMcht_no(mcStNo);
			
			
			// The loop writes slots 0 to 9, so the array from PuDataInfo.getInstance() must hold
			// at least ten entries; a shorter array throws ArrayIndexOutOfBoundsException, which
			// is reported under code 999.
			PuDataInfo[] puDataInfo = PuDataInfo.getInstance();
			
			// i runs from 1 to 10 to match the key suffixes, and i-1 is the array index; for i = 3
			// the loop reads goodcd_3, sub_3 and cnt_3 into puDataInfo[2].
			for(int i = 1 ; i<=10 ; i++){
				
				// Each slot gets a fresh PuDataInfo, so items left by an earlier 4700 request are
				// cleared even when this call leaves the slot empty.
				puDataInfo[i-1] = new PuDataInfo();
				
				// An empty item code leaves the slot blank. For example goodcd_2 = "" leaves
				// puDataInfo[1] empty, while goodcd_1 = "A1", sub_1 = 5000, cnt_1 = 2 fills
				// puDataInfo[0] with data type 1, code A1, sub 5000 and count 2. A null item code
				// throws NullPointerException here, reported under code 999.
				if(map.get("goodcd_"+i).length() > 0){
					puDataInfo[i-1].setDataType("1");
					puDataInfo[i-1].setGoodCd(map.get("goodcd_"+i));
					puDataInfo[i-1].setSub((Long) subCnt.get("sub_"+i));
					puDataInfo[i-1].setGoodCnt((Integer) subCnt.get("cnt_"+i));
				}
			}
			
			// Sent only after all ten slots are written, since Process reaches the item data
			// through the shared PuDataInfo array rather than through an argument.
			new Process().sendTelegram(listener);
		}
        catch(BonaVanException bex)
        {
			// Failures are tagged BN_Bank 4700; a problem in any of the ten item slots is reported
			// as one failure for the whole request.
			try{
				telegramTransfer.setFail("BN_Bank 4700", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
		}
        catch(Exception ex)
        {
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 4700", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
        }
	}
		
    /**
     * 단말기 카드정보 삭제 요청
     */
	public static void bnV8600(String id, String mcht_no){
		// Sends code 8600 with id and mcht_no; it is the only request in this class that also sets
		// isotrack on the TransInfo object.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV8600------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(8600);
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			// The isotrack value 3 is fixed rather than taken from a parameter, so every 8600
			// request carries the same value.
			info.setIsotrack(3);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
        	// BonaVanException text keeps its own code and is tagged BN_Bank 8600.
        	try{
				telegramTransfer.setFail("BN_Bank 8600", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
        {
        	BonaVanException bex = new BonaVanException("999", ex);
        	try{
        		telegramTransfer.setFail("BN_Bank 8600", bex.toString().getBytes("KSC5601"));
        	}catch(UnsupportedEncodingException e){
        	}
        }
	}
    /**
     * 결제 대기건에 대한 처리
     */
	public static void bnV4300(String id, String mcht_no){
		// Sends code 4300 with only id and mcht_no. No other TransInfo field is set, so values
		// earlier requests left on that object stay there; this method does not reset them.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV4300------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(4300);
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			// Failures are tagged BN_Bank 4300, matching the code set above.
			try{
				telegramTransfer.setFail("BN_Bank 4300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
				
			}
		}
        catch(Exception ex)
        {
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 4300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    /**
     * @param id 			가맹점 번호 (14자)
     * @param mcht_no 		tid 번호 (10자)
     * @param msr_data 		마그네틱 정보
     * @param passwd 		비밀번호 (암호화)
     * @param auth_key 		TPK cipher data
     * 현금 인출
     */
	public static void bnV5100(String id, String mcht_no, String msr_data, String passwd, String auth_key){
		// Sends code 5100. Card data and password go on the TransInfo object and auth_key on
		// PDAInfo; all five arguments must pass validation before any of them is stored.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV5100------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(5100);
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			// auth_key is set through a static PDAInfo method, so it remains there after this
			// request; a later request that does not set it finds this value, since nothing here
			// clears it.
			PDAInfo.setAuth_key(auth_key);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 5100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 5100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	/**
     * 현금 인출 (IC카드)
     */
	public static void bnV5101(String id, String mcht_no, String msr_data, String passwd, String auth_key, String icdata){
		// Sends code 5101 with the same fields as bnV5100 plus icdata, which is also required by
		// validation.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(icdata);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV5101------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(5101);
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			// icdata is the only field that differs from bnV5100; it is set last, just before the
			// send.
			info.setIc_data(icdata);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 5101", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 5101", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
    /**
     * @param id 			가맹점 번호 (14자)
     * @param mcht_no 		tid 번호 (10자)
     * @param msr_data 		마그네틱 정보
     * @param passwd 		비밀번호 (암호화)
     * @param auth_key 		tpk 정보
     * @param bank_code 	은행 코드 (01~99)
     * @param account 		계좌번호 (20자)
     * @param tot_amt 		총 금액 (원단위)
     * 입금
     */
	public static void bnV5200(String id, String mcht_no, String msr_data, String passwd, String auth_key, String bank_code, String account, long tot_amt){
		// Sends code 5200 with bank_code, account and tot_amt in addition to the card fields.
		// tot_amt is turned into text only so it can join the validation list.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(bank_code);
			paramList.add(account);
			paramList.add(String.valueOf(tot_amt));
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV5200------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(5200);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			// bank_code is parsed as a decimal int, so "07" becomes 7 and the leading zero is
			// dropped; text such as "A7" throws NumberFormatException, reported under code 999
			// after the earlier setters have already written their fields.
			info.setBank_code(Integer.parseInt(bank_code));
			info.setAccount(account);
			info.setTot_amt(tot_amt);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 5200", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 5200", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    /**
     * @param id 			가맹점 번호 (14자)
     * @param mcht_no 		tid 번호 (10자)
     * @param msr_data 		마그네틱 정보
     * @param passwd 		비밀번호 (암호화)
     * @param auth_key 		tpk 정보
     * @param bank_code 	은행 코드 (01~99)
     * @param account 		계좌번호 (20자)
     * @param tot_amt 		총 금액 (원단위)
     * 입금
     */
	public static void bnV2200(String id, String mcht_no, String msr_data, String passwd, String auth_key, String bank_code, String account, long tot_amt){
		// Takes the same arguments and sets the same fields as bnV5200; only the transaction code
		// 2200 and the failure tag differ.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(bank_code);
			paramList.add(account);
			paramList.add(String.valueOf(tot_amt));
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV2200------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(2200);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			// Same parsing as bnV5200: "12" becomes 12, and non-digit text sends the request to
			// the code 999 failure path.
			info.setBank_code(Integer.parseInt(bank_code));
			info.setAccount(account);
			info.setTot_amt(tot_amt);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 2200", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 2200", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    /**
     * @param msr_data 		마그네틱 정보
     * @param passwd 		비밀번호 (암호화)
     * @param auth_key 		tpk 정보
     * @param alc_amt 		입금금액
     * @param alc_vat 		수수료금액
     * @param service_type 	서비스 구분 (BK05 시스템에서 2이면 거래코드 1200)
     * 입금
     */
	public static void bnV2100(String id, String mcht_no, String msr_data, String passwd, String auth_key, long tot_amt, long alc_amt, long alc_vat, int service_type){
		// Sends code 2100 with card data and three amounts. service_type is validated as text but
		// never stored; it only decides the code switch below.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(String.valueOf(tot_amt));
			paramList.add(String.valueOf(alc_amt));
			paramList.add(String.valueOf(alc_vat));
			paramList.add(String.valueOf(service_type));
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV2100------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(2100);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			info.setTot_amt(tot_amt);
			info.setAlc_amt(alc_amt);
			info.setAlc_vat(alc_vat);
			
			// transfer type
			if(PDAInfo.getSys_id().equals("BK05") && service_type == 2)	info.setTr_code(1200);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 2100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 2100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param msr_data 		마그네틱 정보
     * @param auth_key 		tpk 정보
     * @param icdata 		IC data
     * 입금 (IC카드)
     */
	public static void bnV2101(String id, String mcht_no, String msr_data, String passwd, String auth_key, long tot_amt, long alc_amt, long alc_vat, int service_type, String icdata){
		// Same as bnV2100 with icdata added and a base code of 2101; icdata is also part of
		// validation.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(String.valueOf(tot_amt));
			paramList.add(String.valueOf(alc_amt));
			paramList.add(String.valueOf(alc_vat));
			paramList.add(String.valueOf(service_type));
			paramList.add(icdata);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV2101------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(2101);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			info.setTot_amt(tot_amt);
			info.setAlc_amt(alc_amt);
			info.setAlc_vat(alc_vat);
			
			info.setIc_data(icdata);
			
			// transfer type
			if(PDAInfo.getSys_id().equals("BK05") && service_type == 2)	info.setTr_code(1200);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 2101", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 2101", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    /**
     * @param msr_data 		마그네틱 정보
     * @param bank_code 	은행 코드 (01~99)
     * @param account 		계좌번호 (20자)
     * 수표입금
     */
	public static void bnV2300(String id, String mcht_no, String msr_data, String passwd, String auth_key,String bank_code,String account, long tot_amt, long alc_amt, long alc_vat){
		// Sends code 2300, combining the bank code and account of bnV5200 with the alc_amt and
		// alc_vat amounts; all ten arguments, numbers as text, go through validation.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(auth_key);
			paramList.add(bank_code);
			paramList.add(account);
			paramList.add(String.valueOf(tot_amt));
			paramList.add(String.valueOf(alc_amt));
			paramList.add(String.valueOf(alc_vat));
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV2300------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(2300);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			PDAInfo.setAuth_key(auth_key);
			// bank_code parsing follows bnV5200: "03" becomes 3, and non-digit text ends in a code
			// 999 failure.
			info.setBank_code(Integer.parseInt(bank_code));
			info.setAccount(account);
			info.setTot_amt(tot_amt);
			
			info.setAlc_amt(alc_amt);
			info.setAlc_vat(alc_vat);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 2300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 2300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * 거래내역 및 취소거래
     */
	public static void bnV5400(String id, String mcht_no,String tr_orgno, String auth_key){
		// Sends code 5400 and derives sch_flag from tr_orgno, while tr_orgno itself is passed
		// along unchanged as well.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(tr_orgno);
			paramList.add(auth_key);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnV5400------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(5400);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			// An empty tr_orgno, or one of exactly ten zeros, gives flag 1; any other value, such
			// as 0000001234, gives flag 2. The match is exact, so nine zeros also give flag 2.
			if("".equals(tr_orgno) || "0000000000".equals(tr_orgno))
				info.setSch_flag(1);
			else
				info.setSch_flag(2);
			
			info.setTr_orgno(tr_orgno);
			PDAInfo.setAuth_key(auth_key);
			
			Process proc = new Process();
			proc.sendTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 5400", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 5400", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    /**
     * @param id 			단말 id (vider id)
     * 
     * VAN 상태정보 요청
     */
	public static void bnVD400(String id){
		// The code sent is 4100, through sendDgTelegram, with only id; the failure tag below uses
		// 4100 too.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD400------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			// Only sys_id, the transaction code and id are written; other PDAInfo and TransInfo
			// fields keep whatever earlier requests left.
			info.setTr_code(4100);
			
			PDAInfo.setId(id);
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 4100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 4100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param id 			단말 id (vider id)
     * 
     * 키 다운로드 
     */
	public static void bnVD300(String id, String msr_data, String passwd){
		// Sends code 300 through sendDgTelegram with id, card data and password; no mcht_no is
		// set.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(msr_data);
			paramList.add(passwd);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD300------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(300);
			
			PDAInfo.setId(id);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 300", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	/**
     * @param id 			단말 id (vider id)
     * @param msr_data 		mcr정보
     * @param icdata 		ic data
     * 
     * 변경 키 다운로드 
     */
	public static void bnVD301(String id, String msr_data, String passwd, String icdata){
		// Sends code 301 through sendDgTelegram: the fields of bnVD300 plus icdata, which
		// validation also requires.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(icdata);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD301------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(301);
			
			PDAInfo.setId(id);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setIc_data(icdata);
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 301", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 301", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 결제
     */
	public static void bnVD100(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 100 through sendDgTelegram. Amounts and society_flag arrive as text, are
		// validated as given, and are parsed into numbers only after validation passes.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD100------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(100);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			// Long.valueOf parses base-10 text: "15000" becomes 15000, while "15,000" or an empty
			// string throws NumberFormatException, which the generic catch reports under code 999.
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			// society_flag must be int text, so "1" gives 1 and anything non-numeric fails the
			// same way as a bad amount.
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 결제 (ICC)
     */
	public static void bnVD101(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag,
			                   String ic_data
			                   ){
		// Sends code 101 through sendDgTelegram: the fields of bnVD100 plus ic_data, which is set
		// after all amounts are parsed.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			paramList.add(ic_data);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD101------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(101);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			// Each amount is parsed in field order, so a bad gua_amt fails only after alc_amt and
			// alc_vat are already stored on the TransInfo object.
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			info.setIc_data(ic_data);
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 100", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 취소
     */
	public static void bnVD110(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 110 through sendDgTelegram with the same eleven text arguments and the same
		// parsing as bnVD100.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD110------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(110);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			// If alc_vat is bad, alc_amt has already been written when the exception is thrown,
			// and that value stays on the TransInfo object.
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 110", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 110", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 취소
     */
	public static void bnVD150(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 150 through sendDgTelegram; arguments, validation and parsing match bnVD100.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD150------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(150);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			// tot_amt is parsed on its own and never compared with the other amounts, so alc_amt
			// 1000 and alc_vat 100 with tot_amt 5000 are sent as given.
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 150", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 150", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 취소 (ICC)
     * VAN 거래
     */
	public static void bnVD151(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag,
			                   String ic_data
			                   ){
		// Sends code 151 through sendDgTelegram: the fields of bnVD150 plus ic_data.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			paramList.add(ic_data);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD151------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(151);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			// ic_data is the last field written, so a parse failure in any amount leaves it unset
			// by this call.
			info.setIc_data(ic_data);
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 151", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 151", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 구매
     */
	public static void bnVD160(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 160 through sendDgTelegram; arguments, validation and parsing match bnVD100.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD160------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(160);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			// A negative text such as "-500" parses without error, because no sign or range check
			// is made here.
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 160", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 160", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 환불
     */
	public static void bnVD170(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 170 through sendDgTelegram; arguments, validation and parsing match bnVD100.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD170------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(170);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			// rep_amt is parsed like the other amounts; "0" gives zero and is sent as zero.
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 170", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 170", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 환불 VAN거래
     */
	public static void bnVD171(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag,
			                   String ic_data
			                   ){
		// Sends code 171 through sendDgTelegram: the fields of bnVD170 plus ic_data, which
		// validation also requires.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			paramList.add(ic_data);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD171------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(171);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			// ic_data is stored as given, with no length or format check in this method.
			info.setIc_data(ic_data);
			
			Process proc = new Process();
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 171", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 171", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
	/**
     * @param id			가맹점 번호 (14자)
     * @param mcht_no		제품 번호 (10자)
     * @param msr_data		track II (암호화)
     * @param passwd		비밀번호 (암호화)
     * @param corp_no		사업자번호
     * @param alc_amt		결제금액
     * @param alc_vat		VAT
     * @param gua_amt		면세금액
     * @param rep_amt		환불금액
     * 
     * 환불
     */
	public static void bnVD180(String id, 
			                   String mcht_no,
			                   String msr_data, 
			                   String passwd,
			                   String corp_no,
			                   String alc_amt,
			                   String alc_vat,
			                   String gua_amt, 
			                   String rep_amt, 
			                   String tot_amt,
			                   String society_flag
			                   ){
		// Sends code 180 through sendDgTelegram; arguments, validation and parsing match bnVD100.
		try
		{
			List<String> paramList = new ArrayList<String>();
			
			paramList.add(id);
			paramList.add(mcht_no);
			paramList.add(msr_data);
			paramList.add(passwd);
			paramList.add(corp_no);
			paramList.add(alc_amt);
			paramList.add(alc_vat);
			paramList.add(gua_amt);
			paramList.add(rep_amt);
			paramList.add(tot_amt);
			paramList.add(society_flag);
			
			if(Util.getValidationCheck(paramList) == false){
				Log.i("BN_Bank", "Call Error : bnVD180------------------");
				return;
			}
			
			TransInfo info = TransInfo.getInstance();
			
			PDAInfo.setSys_id(systemId);
			info.setTr_code(180);
			
			PDAInfo.setId(id);
			PDAInfo.setMcht_no(mcht_no);
			info.setMsr_data(msr_data);
			info.setPasswd(passwd);
			info.setCorp_no(corp_no);
			info.setAlc_amt(Long.valueOf(alc_amt));
			info.setAlc_vat(Long.valueOf(alc_vat));
			info.setGua_amt(Long.valueOf(gua_amt));
			info.setRep_amt(Long.valueOf(rep_amt));
			info.setTot_amt(Long.valueOf(tot_amt));
			info.setSociety_flag(Integer.parseInt(society_flag));
			
			
			Process proc = new Process();
			// Exceptions raised inside sendDgTelegram reach the same two catch blocks as parse
			// errors and are reported with the tag BN_Bank 180.
			proc.sendDgTelegram(listener);
			
		}
        catch(BonaVanException bex)
        {
			try{
				telegramTransfer.setFail("BN_Bank 180", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
        catch(Exception ex)
		{
			BonaVanException bex = new BonaVanException("999", ex);
			try{
				telegramTransfer.setFail("BN_Bank 180", bex.toString().getBytes("KSC5601"));
			}catch(UnsupportedEncodingException e){
			}
        }
	}
	
    
}//class END
