/*
 * Runs a card payment flow against an HTTP server through BonaNet.requestPostUrl: it certifies a
 * merchant by business number and terminal serial, sends a payment, and copies the payment request
 * and response into a DB result entity. Replies are parsed as one flat string, by finding each key
 * name and cutting from a fixed offset past it up to the next key, so the key order in the reply
 * matters. urlCode and pageCode must be set before either network call. Exceptions are caught and
 * printed, so a failed call returns a partly filled entity instead of throwing.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.content.Context;
import android.util.Log;

import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditCert;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditPay;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditResponse;

/**
 * 신용 카드 사용을 위한 처리
 * - 인증
 * - 결제
 * - 결과처리
 * 
 *
 */
public class BonaCreditNet {
	/**
	 * Joined as urlCode + pageCode to form the POST target for both certification and payment;
	 * both start empty.
	 */
	public String urlCode = "";
	public String pageCode = "";
	
	/**
	 * Holds the entity of the latest CreditCert call; with the entity overload this is the
	 * caller's own object, so it is filled in place.
	 */
	private Entity_CreditCert   _infoEntity	= null;
	private Entity_CreditResponse  _resEntity        = null;

	/***
	 * 신용카드 인증
	 * 신용카드는 인증 과정과 결제과정이 별도로 존재 합니다. 따라서 신용카드 인증 진행 후 결제가 이루어 질 수 있도록 하시기 바랍니다.
	 * 
	 * 신용카드 결제 약정을 맺은 사업장의 사업자번호와 단말기 번호를 전송 후 해당 사업장의 정보를 반환 받는다.
	 * 응답코드가 000이 아니면 응답 메세지만 채워진다.
	 * 
	 * @param _mxInfo 사업자번호와 단말기 번호가 설정된 인증 정보
	 */
	public Entity_CreditCert CreditCert ( Entity_CreditCert _mxInfo )
	{
		InitializeControl();
		// From here every setter writes into the object the caller passed in.
		this._infoEntity = _mxInfo;
		//서버에 데이터 전송
		try
		{
			String str= "";
			// The business number goes first with no key name, then "&v_termsn=" and the terminal
			// serial.
			str += _infoEntity.getV_mxbizno() + "&";
			str += "v_termsn="+_infoEntity.getV_termsn();
			str = BonaNet.requestPostUrl( urlCode + pageCode, str, "", null);
			// The offset 8 is the length of "v_rescd" plus one separator, and three characters are
			// taken; for example, "v_rescd=000..." gives "000". A reply too short for this cut
			// throws, and the catch below leaves the code unset.
			_infoEntity.setV_rescd(str.substring( str.indexOf("v_rescd") + 8, str.indexOf("v_rescd") + 8 + 3 )); // 응답코드
			if ( _infoEntity.getV_rescd().equals("000")	)
			{
				_infoEntity.setV_mxname(str.substring( str.indexOf("") + 9, str.indexOf("") )); //사업체명
				_infoEntity.setV_mxboss(str.substring( str.indexOf("") + 9, str.indexOf("") )); //대표자명
				_infoEntity.setV_mxaddr(str.substring( str.indexOf("") + 9, str.indexOf("") )); //사업장주소
				_infoEntity.setV_mxpostno(str.substring( str.indexOf("") + 11, str.indexOf("") )); //우편번호
				_infoEntity.setV_mxtelno(str.substring( str.indexOf("") + 10, str.indexOf("v_merchantno") )); //전화번호
				// Each field ends where the next key starts, so this relies on the order
				// v_merchantno, v_terminalid, v_secukey; 13 is the 12-character key plus one
				// separator.
				_infoEntity.setV_merchantno(str.substring( str.indexOf("v_merchantno") + 13, str.indexOf("v_terminalid") )); //상점번호
				_infoEntity.setV_terminalid( str.substring( str.indexOf("v_terminalid") + 13, str.indexOf("v_secukey") )); //터미널번호
				// v_secukey is cut to the end of the reply, so it must be the last field; 10 is
				// the 9-character key plus one.
				_infoEntity.setV_secukey(str.substring( str.indexOf("v_secukey") + 10, str.length() )); //위 변조 검증키
			}
			else
			{
				// The message is everything after "v_resmsg" and one separator character.
				_infoEntity.setV_resmsg(str.substring( str.indexOf("v_resmsg") + 9, str.length())); //코드가 000이 아닐경우 응답 메세지
			}
		}catch ( Exception ex )
		{
			// A parse or network failure is only printed; the returned entity keeps whatever
			// fields were set before the failure.
			ex.printStackTrace();
		}
		return _infoEntity;
	}
	
	//사업자 번호와 터미널 번호로 직접 인증
	public Entity_CreditCert CreditCert ( String bizNo, String termsn )
	{
		InitializeControl();
		// A fresh entity is filled with the given values before sending, so it carries them back
		// even if the request fails.
		this._infoEntity = new Entity_CreditCert();
		_infoEntity.setV_termsn(termsn);
		_infoEntity.setV_mxbizno(bizNo);
		//서버에 데이터 전송
		try
		{
			String str= "";
			// The request has the same format as the entity overload, and the reply is parsed the
			// same way.
			str += bizNo + "&";
			str += "v_termsn="+termsn;
			str = BonaNet.requestPostUrl( urlCode + pageCode, str, "", null);
			_infoEntity.setV_rescd(str.substring( str.indexOf("v_rescd") + 8, str.indexOf("v_rescd") + 8 + 3 ));
			if ( _infoEntity.getV_rescd().equals("000")	)
			{
				_infoEntity.setV_mxname(str.substring( str.indexOf("") + 9, str.indexOf("") ));
				_infoEntity.setV_mxboss(str.substring( str.indexOf("") + 9, str.indexOf("") ));
				_infoEntity.setV_mxaddr(str.substring( str.indexOf("") + 9, str.indexOf("") ));
				_infoEntity.setV_mxpostno(str.substring( str.indexOf("") + 11, str.indexOf("") ));
				_infoEntity.setV_mxtelno(str.substring( str.indexOf("") + 10, str.indexOf("v_merchantno") ));
				_infoEntity.setV_merchantno(str.substring( str.indexOf("v_merchantno") + 13, str.indexOf("v_terminalid") ));
				_infoEntity.setV_terminalid( str.substring( str.indexOf("v_terminalid") + 13, str.indexOf("v_secukey") ));
				_infoEntity.setV_secukey(str.substring( str.indexOf("v_secukey") + 10, str.length() ));
			}
			else
			{
				_infoEntity.setV_resmsg(str.substring( str.indexOf("v_resmsg") + 9, str.length()));
			}
		}catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		return _infoEntity;
	}
	
	/**
	 * 신용카드 결제
	 * 
	 * 인증 후 사용자 입력을 받은 정보로 결제 서버에 결제를 실행 한다.
	 */
	public Entity_CreditResponse CreditPay ( Entity_CreditPay _pay, String SPKey )
	{
		// A new response object is made on each call, so results never carry over between
		// payments.
		_resEntity = new Entity_CreditResponse();
		try
		{
			StringBuilder sbParams = new StringBuilder();
			// Each parameter ends with "&", so the body has a trailing "&"; values are appended
			// without URL encoding.
			sbParams.append("v_merchantno="+_pay.getMERCHANT_NO() + "&");
			sbParams.append("v_terminalid="+_pay.getTERM_ID() + "&");
			sbParams.append("g_conf_site_name="+_pay.getSITE_NM() + "&");
			sbParams.append("pay_method="+_pay.getPAY_METHOD() + "&");
			sbParams.append("good_name="+_pay.getGOOD_NM() + "&");
			// Total amount, buyer name, mail and both phone numbers are sent as bare values with
			// no key names; the VAT amount is sent the same way.
			sbParams.append(_pay.getTOT_AMT() + "&");
			sbParams.append(_pay.getBUYR_NM() + "&");
			sbParams.append(_pay.getBUYR_MAIL() + "&");
			sbParams.append(_pay.getBUYR_TEL1() + "&");
			sbParams.append(_pay.getBUYR_TEL2() + "&");
			sbParams.append("req_tx="+_pay.getREQ_TX() + "&");
			sbParams.append("currency="+_pay.getCURRENTCY() + "&");
			sbParams.append("quotaopt="+_pay.getQUOTA_OPT() + "&");
			sbParams.append("v_aspamt="+_pay.getSUPP_AMT() + "&");
			sbParams.append(_pay.getVAT_AMT() + "&");
			sbParams.append("v_callamt="+_pay.getGRNT_AMT() + "&");
			sbParams.append("v_secamt="+_pay.getRETRV_AMT() + "&");
			sbParams.append("card_pay_method="+_pay.getCARD_PAY_METHOD() + "&");
			// Only the card number goes through BonaCrypt.encode with SPKey; the other fields are
			// sent as given.
			sbParams.append("card_no="+BonaCrypt.encode(_pay.getCARD_NO(), SPKey) + "&");
			sbParams.append("quota="+_pay.getQUOTA() + "&");
			sbParams.append("expiry_yy="+_pay.getEXPIRY_YY() + "&");
			sbParams.append("expiry_mm="+_pay.getEXPIRY_MM() + "&");
			sbParams.append("cardauth="+_pay.getCARD_AUTH() + "&");
			sbParams.append("cardpwd="+_pay.getCARD_PWD() + "&");

			String str = BonaNet.requestPostUrl( urlCode + pageCode, sbParams.toString(), "", null);
		
			// The reply has two formats: a present v_rescd that is not "000" marks the short error
			// form, and any other reply goes to the res_cd form. For example,
			// "v_rescd=999v_resmsg=..." stores code "999" and the rest as the message.
			if ( str.indexOf( "v_rescd" ) >= 0 &&
							! str.substring( str.indexOf("v_rescd") + 8, str.indexOf("v_rescd") + 8 + 3 ).equals("000"))
			{
				_resEntity.setRes_cd(str.substring( str.indexOf("v_rescd") + 8, str.indexOf("v_rescd") + 8 + 3 ));
				_resEntity.setRes_msg(str.substring( str.indexOf("v_resmsg") + 9, str.length()));
			}
			else
			{
				// This takes four characters after "res_cd" plus one separator; "0000" marks an
				// approval.
				_resEntity.res_cd = str.substring( str.indexOf("res_cd") + 7, str.indexOf("res_cd") + 7 + 4 );
				
				if ( _resEntity.res_cd.equals("0000") )
				{
					// This cuts the code again, from its value up to where "res_msg" starts, so it
					// keeps the full text between the two keys.
					_resEntity.res_cd = str.substring( str.indexOf("res_cd") + 7, str.indexOf("res_msg") );
					_resEntity.res_msg = str.substring( str.indexOf("res_msg") + 8, str.indexOf("") );
					_resEntity.tno = str.substring( str.indexOf("") + 4, str.indexOf("card_cd") );
					// These cuts need the keys in the order card_cd, card_name, app_time, app_no,
					// noinf, quota; each offset is the key length plus one, and quota runs to the
					// end of the reply.
					_resEntity.card_cd = str.substring( str.indexOf("card_cd") + 8, str.indexOf("card_name") );
					_resEntity.card_name = str.substring( str.indexOf("card_name") + 10, str.indexOf("app_time") );
					_resEntity.app_time = str.substring( str.indexOf("app_time") + 9, str.indexOf("app_no") );
					_resEntity.app_no = str.substring( str.indexOf("app_no") + 7, str.indexOf("noinf") );
					_resEntity.noinf = str.substring( str.indexOf("noinf") + 6, str.indexOf("quota") );
					_resEntity.quota = str.substring( str.indexOf("quota") + 6, str.length() );
				}
				else
				{
					// On a declined payment, only the code and the text after "res_msg" are kept.
					_resEntity.res_msg = str.substring( str.indexOf("res_msg") + 8, str.length() );
				}
			}
		}catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		return _resEntity;
	}
	/**
	 * 결제결과 DB처리
	 * 
	 * 결제 서버로부터 전달받은 결과값을 DB 저장용 엔티티에 실어준다. 
	 * 
	 * @param _pay
	 * @param _response
	 * @param _mx025svibc
	 */
	public Entity_BankDBResult saveCreditResult ( Context context,
											Entity_CreditPay _pay,
											Entity_CreditResponse _response,
											boolean _mx025svibc )
	{
		// No network call is made here; the result mixes amounts and customer fields from the
		// request with codes and approval data from the response.
		Entity_BankDBResult _result = new Entity_BankDBResult();
		/* [ 전표 ] ============================= */
		if(_mx025svibc)
		{
			_result.setSLIP_YN("");//전표가 발행 되게 한다.
		}
		else
		{
			_result.setSLIP_YN("");
		}		
		_result.setSLIP_NO("");
		/* [ VAN ] =============================== */
        _result.setVAN_TYP("");  //van사 코드
        /* [ 전송 처리 구분 ] =================== */
		_result.setTELEX_FG("CREDIT_PAY");
		/* [ 사업장 코드 ] ======================= */
		_result.setMX_ID(_pay.getMERCHANT_NO());
		/* [ 터미널 ID ] ========================= */
		_result.setTERM_ID(_pay.getTERM_ID());
		/* [ 기타 ] ============================== */
		//사용자 email을 입력한다.
		_result.setCS_TEL_NO(_pay.getBUYR_MAIL());
		/* [ 결과응답 ]============================== */
		_result.setERR_CD(_response.getRes_cd());
		_result.setERR_MSG(_response.getRes_msg());
		/* [ 뱅크 응답 ]============================== */
		_result.setBANK_PROC_NO(_response.getTno());//뱅크 프로세스 번호
		_result.setWR_BANK_CD(_response.getCard_cd());//카드사 코드
		_result.setWR_BANK_NM(_response.getCard_name());//신용카드사명
		try
		{
			// Characters 0–7 of app_time become DATE and 8–13 become TIME. If app_time has 8 to 13
			// characters, DATE is set here and then replaced when the TIME cut throws.
			_result.setDATE(_response.getApp_time().substring( 0, 8 ));//승인날짜
			_result.setTIME(_response.getApp_time().substring( 8, 14 ));//승인시간
		}catch ( StringIndexOutOfBoundsException ex )
		{
			// When app_time is shorter than 14 characters, the current value from
			// BonaDateUtil.getDate() is cut at the same offsets.
			_result.setDATE(BonaDateUtil.getDate().substring( 0, 8 ));//승인날짜
			_result.setTIME(BonaDateUtil.getDate().substring( 8, 14 ));//승인시간
		}
		_result.setTERM_COUNT(_response.getApp_no());//당일 거래 순번
		_result.setCONN1(_response.getNoinf());//무이자할부
		_result.setCONN2(_response.getQuota());//할부개월
		/* [ 거래 금액 총합집계 ] ========================== */
		_result.setTOT_AMT(_pay.getTOT_AMT());
		_result.setSUPP_AMT(_pay.getSUPP_AMT());
		_result.setVAT_AMT(_pay.getVAT_AMT());
		_result.setGRNT_AMT(_pay.getGRNT_AMT());
		_result.setRETRV_AMT(_pay.getRETRV_AMT());
		/* [ 거래처 파라미터 ] ========================== */
		_result.setCUST_CD(_pay.getCUST_CD()); //consumer 고객의 CD
		_result.setCUST_NM(_pay.getCUST_NM()); //consumer 고객의 Nm
		_result.setWR_BIZ_NO(_pay.getCUST_BIZ_NO());  //consumer 고객의 사업자번호
		return _result;
	}
	/**
	 * This is an ordinary void method, not a constructor, because it declares a return type and
	 * its name differs from the class in case; its body is empty.
	 */
	public void bonaCreditNet()
	{
	}
	/**
	 * Both CreditCert overloads call this first; its body is empty.
	 */
	private void InitializeControl()
	{
		
	}

}
