/*
 * Runs a bank-account payment screen: the user picks a customer, enters amounts, has an account
 * read from a card, and the approval is sent through BN_Bank. The pay button starts the printer
 * util in MSR mode, and its connect message opens the card wait. A magnetic track arrives as
 * message 6204; an IC card arrives through icCardStatusUpdated and the 6043/6044/6045 messages.
 * Either path reaches onCardReadMsrData, then certificate selection, the password dialog and
 * startBalance. BN_Bank callbacks then drive, through _handler, the local save, vanUpdate, the
 * server upload, the sign pad, the optional SMS and printout, and finally the result screen.
 * _entityBankReq2100 holds the request, _entityBankCert the chosen certificate,
 * _entityBankDBResult the approval, and _cardWorkingState picks the IC or magnetic branch
 * throughout.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_InputNumber;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Mx;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Password;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Pin;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SaleCust;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SignPad;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelCombo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankReq2100;
import com.ixtetec.mobile.dionysos.oms.report.printBankResult;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil.WORK_TARGET;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecNet;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil.CARD_WORKING_STATE;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaMmsUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.fenvilia.smartcardrw.util.SmartCardCash;
import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.PDAInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.receiver.BonaVanBroadcastReceiver;
import com.dravafen.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jpos.events.StatusUpdateEvent;

import org.json.simple.JSONObject;

/**
 * Implements OnResponseListener so BN_Bank replies land in callBackResponse and callBackFail, and
 * ICStatusUpdateListener so IC card insertion reaches icCardStatusUpdated.
 */
public class Activity_BankPay extends Activity_Base implements View.OnClickListener, OnResponseListener, SmartCardCash.ICStatusUpdateListener, IActivity_Bluetooth, Icd_Pin{
	
	TextView 			  _txtBalAmt;
	EditText 			  _edtCustCd;
	uc_EditText_NumberComma 		  _uedtSuppAmt, _uedtVatAmt, _uedtSumAmt, _uedtGrntAmt, _uedtRetrvAmt;
	TextView _uedtTotAmt;
	Button				  _btnPay;
	Cd_SaleCust 		  _cdCust;
	Cd_Password			  _cdPwd;
	Cd_Mx				  _cdMx;	
	Cd_InputNumber		  _cdInputNumber;
	Cd_SignPad			  _cdSign;
	Cd_Bluetooth		  _cdBluetooth;
	Dal_Bank 		  	  _dalBank;
	Entity_BankCert 	  _entityBankCert;
	SoundPool  	    	  _sound;
	int 				  _succSound = 0;
	int 				  _failSound = 0;
	/**
	 * Request being built: amounts typed by the user, the chosen customer and balances, then the
	 * track data, password or IC data added during the card step.
	 */
	Entity_BankReq2100	  _entityBankReq2100;
	IxteTecNet 		  _ixteTecNet; 
	/**
	 * Approval result parsed from the BN_Bank reply; it is replaced on each approval reply and is
	 * read by saving, vanUpdate, upload, SMS and printing.
	 */
	Entity_BankDBResult   _entityBankDBResult;
	BonaVanBroadcastReceiver _receiver;
	/**
	 * Certificates of van type "BB" loaded once in loadHeader; its size decides whether the
	 * merchant dialog is skipped after a card read.
	 */
	ArrayList<Entity_BankCert>  _arrEntityBankCert;
	ViewGroup             _layBack;
	BonaMmsUtil 		  _mmsUtil;
	String 				  _mmsOption;
	ArrayList<Entity_Bluetooth> _arrEntityBlueTooth;
	/**
	 * Job flag derived from the certificate's CONN2 in startBalance and later sent as JOB_FG in
	 * uploadDionysos.
	 */
	String 				  _crdtFg;
	/**
	 * Set to BXL_MSR on message 6204 and to BXL_IC in icCardStatusUpdated; the password, PIN,
	 * combo and dialog callbacks branch on it.
	 */
	IxteTecUtil.CARD_WORKING_STATE _cardWorkingState;
	ArrayList<Entity_Combo> _arrEntityAccount;
	BonaBXPrinterUtil     _bxlPrinterUtil;
	BluetoothDevice 	  _btDevice;
	/**
	 * Handler code for a failed BN_Bank reply; msg.obj carries the text shown in the alert.
	 */
	final int             HANDLER_BANK_PAY_CALLBACK_ERR = -1;
	/**
	 * Handler code for the balance reply produced by getPreBal.
	 */
	final int			  HANDLER_GET_PRE_BAL			= 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
	
		super.onCreate(savedInstanceState);
				
		// The layout must exist before loadResponse fills its fields, so the order of these three
		// calls matters.
		initLayout();
		loadHeader();
		loadResponse();		
	}
	
	private void initLayout(){
		
		setContentView(R.layout.activity_bankpay);

		_layBack = (ViewGroup)findViewById(R.id.lay_activity_bankpay);
		BonaThemeUtil.setBackground(this, _layBack);
		
		_txtBalAmt = (TextView)findViewById(R.id.txt_bank_pay_BAL_AMT);
		
		_edtCustCd	= (EditText)findViewById(R.id.edt_bank_pay_CUST_CD);
		_uedtSumAmt = (uc_EditText_NumberComma)findViewById(R.id.edt_bank_pay_SUM_AMT);
		_uedtSuppAmt = (uc_EditText_NumberComma)findViewById(R.id.edt_bank_pay_SUPP_AMT);
		_uedtVatAmt = (uc_EditText_NumberComma)findViewById(R.id.edt_bank_pay_VAT_AMT);
		_uedtGrntAmt = (uc_EditText_NumberComma)findViewById(R.id.edt_bank_pay_GRNT_AMT);
		_uedtRetrvAmt = (uc_EditText_NumberComma)findViewById(R.id.edt_bank_pay_RETRV_AMT);
		_uedtTotAmt = (TextView)findViewById(R.id.edt_bank_pay_TOT_AMT);
		
		_btnPay = (Button)findViewById(R.id.btn_bank_pay);
		
		_edtCustCd.setOnClickListener(this);
		
		_btnPay.setOnClickListener(this);
		
		_uedtSumAmt.setOnClickListener(this);
		_uedtSuppAmt.setOnClickListener(this);
		_uedtVatAmt.setOnClickListener(this);
		_uedtGrntAmt.setOnClickListener(this);
		_uedtRetrvAmt.setOnClickListener(this);
		
		// Pool of at most one stream on the alarm stream, so a new beep replaces a playing one;
		// the ids below are what play() later receives.
		_sound = new SoundPool(1,AudioManager.STREAM_ALARM,0);
		_succSound = _sound.load(this, R.raw.beep_succ, 1);
		_failSound = _sound.load(this, R.raw.beep_fail, 1);
	}
	
	@SuppressWarnings("deprecation")
	private void loadHeader(){
		
		_receiver = new BonaVanBroadcastReceiver();
		_dalBank = new Dal_Bank();	
		_ixteTecNet = new IxteTecNet();
		_entityBankReq2100 = new Entity_BankReq2100();
		_entityBankDBResult = new Entity_BankDBResult();
		// Only certificates of this type are listed, matching the VAN_TYP that saveResult stamps
		// on stored results.
		_arrEntityBankCert = _dalBank.getBankCertByVanType(this, "BB"); // BB 타입 인증서만 조회
		_cdMx = new Cd_Mx(this, _arrEntityBankCert);
		// Registers this activity as the reply listener; without it no approval or failure
		// callback would arrive.
		BN_Bank.setOnResponseListener(this, this);
		// Both timeouts are 60000 ms, so a silent host leaves the progress dialog up for about a
		// minute before a failure.
		BN_Bank.setReadTimeOut(60000);
		BN_Bank.setTimeOut(60000);
		
		// Watches connectivity changes for the lifetime of the screen; onDestroy unregisters this
		// same receiver.
		IntentFilter intent = new IntentFilter();
		intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(_receiver, intent);					
		Util.getNetworkCheck(this);
		
		_mmsOption = BonaLocalDBUtil.simpleSelectOption(this, "SEND_MMS");
		
		// The printer util reports back through _handler; codes not handled here are passed back
		// to it by the handler's last branch.
		_bxlPrinterUtil = new BonaBXPrinterUtil(this, _handler, false);
		_mmsUtil = new BonaMmsUtil(this);
		
		// With no certificate the payment cannot go on; the "back" tag makes onAlertDialog call
		// onBackPressed.
		if ( _arrEntityBankCert.size() == 0 ){
			showAlert(StringDoc.ERROR_NO_CERT, "back", false);
		}
	}
		
	/**
	 * Sends the approval request for the current card and certificate. Preconditions:
	 * _entityBankCert is chosen and the request holds MS_DATA plus either a password (magnetic) or
	 * IC_DATA (IC).
	 */
	private void startBalance(){

		BN_Bank.setIp(_ixteTecNet.get_bankUtil().getVanIp(this));
		BN_Bank.setSystemId(_entityBankCert.getSYSTEM_ID());
		
		String bxlVanPort = "";
		String txtBillOffice = "";
		
		// SYSTEM_ID picks the port variable and the two-digit bank code given to PDAInfo; any id
		// not listed falls to the last branch with code "20".
		if ( _entityBankCert.getSYSTEM_ID().equals("BK05") ){
			bxlVanPort = getGlobalVariable("Ixtetec_VanPort_KT_CH");
			txtBillOffice = "21";
		}
		else if ( _entityBankCert.getSYSTEM_ID().equals("BK91") ){
			bxlVanPort = getGlobalVariable("Ixtetec_VanPort_KT_CH");
			txtBillOffice = "11";
		}
		else if ( _entityBankCert.getSYSTEM_ID().equals("BK31") ){
			bxlVanPort = getGlobalVariable("Ixtetec_VanPort_KT_DG");
			txtBillOffice = "31";
		}
		else{
			bxlVanPort = getGlobalVariable("Ixtetec_VanPort_KT_WR");
			txtBillOffice = "20";			
		}
		
		PDAInfo.setBank_code(txtBillOffice);
		
		BN_Bank.setPort(bxlVanPort);
		BN_Bank.setKeyData(_entityBankCert.getPK());
		
		// Stays up until the BN_Bank reply; callBackResponse and callBackFail paths hide it.
		showProgressDialog("결제요청 중입니다...");
		
		// Default flag for the non-"31" branch; the "31" branch below overrides it by CONN2.
		_crdtFg = "1";
		
		// For code "31", CONN2 "0" or "1" gives flag "1", "2" gives "3" and "3" gives "2". Any
		// other CONN2 sends nothing and leaves the progress dialog showing.
		if( txtBillOffice.equals("31") ){ 
		// DGB(BK31)는 CONN2 값에 따라 별도 전문으로 처리
			if ( _entityBankCert.getCONN2().equals("0") || _entityBankCert.getCONN2().equals("1") ){
				_crdtFg = "1";
					if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
						// The IC variant takes IC_DATA and a blank four-character password; the
						// magnetic variant passes the entered password. The merchant id is cut to
						// characters 2 to 11 and padded with one space, so MXID must be at least
						// 12 characters long.
						BN_Bank.bnVD101(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), "    ", "          ",
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(),  _entityBankReq2100.getRETRV_AMT(),
								_entityBankReq2100.getTOT_AMT(), "0", _entityBankReq2100.getIC_DATA());			
					}
					else{
						BN_Bank.bnVD100(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), _entityBankReq2100.getPWD(), "          ", 
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(), _entityBankReq2100.getRETRV_AMT(), _entityBankReq2100.getTOT_AMT(), "0");
					}	
			}
			else if ( _entityBankCert.getCONN2().equals("2") ){
				_crdtFg = "3";
					if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
						BN_Bank.bnVD151(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), "    ", "          ",
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(),  _entityBankReq2100.getRETRV_AMT(),
								_entityBankReq2100.getTOT_AMT(), "0", _entityBankReq2100.getIC_DATA());			
					}
					else{
						BN_Bank.bnVD150(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), _entityBankReq2100.getPWD(), "          ",
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(), _entityBankReq2100.getRETRV_AMT(), _entityBankReq2100.getTOT_AMT(), "0");
					}			
			}
			else if ( _entityBankCert.getCONN2().equals("3") ){
				_crdtFg = "2";
					if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
						BN_Bank.bnVD171(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), "    ", "          ",
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(),  _entityBankReq2100.getRETRV_AMT(),
								_entityBankReq2100.getTOT_AMT(), "0", _entityBankReq2100.getIC_DATA());			
					}
					else{
						BN_Bank.bnVD170(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID().substring(2, 12) + " ", _entityBankReq2100.getMS_DATA(), _entityBankReq2100.getPWD(), "          ",
								_entityBankReq2100.getSUPP_AMT(), _entityBankReq2100.getVAT_AMT(), _entityBankReq2100.getGRNT_AMT(), _entityBankReq2100.getRETRV_AMT(), _entityBankReq2100.getTOT_AMT(), "0");
					}
			}
		}
		else{
			if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
				// Here amounts go as numbers, so TOT_AMT, SUPP_AMT and VAT_AMT must parse as longs
				// and CONN2 as an int, or the call throws before anything is sent. BK35 sends
				// "0000" in place of the blank password field.
				BN_Bank.bnV2101(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID(), _entityBankReq2100.getMS_DATA(), 
						(_entityBankCert.getSYSTEM_ID().equals("BK35") ? "0000" : "    "), _entityBankCert.getMK(),
						Long.parseLong(_entityBankReq2100.getTOT_AMT()),
						Long.parseLong(_entityBankReq2100.getSUPP_AMT()),
						Long.parseLong(_entityBankReq2100.getVAT_AMT()),
						Integer.parseInt(_entityBankCert.getCONN2()),
						_entityBankReq2100.getIC_DATA());			
			}
			else{
				BN_Bank.bnV2100(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID(), _entityBankReq2100.getMS_DATA(), _entityBankReq2100.getPWD(), 
						_entityBankCert.getMK(), Long.parseLong(_entityBankReq2100.getTOT_AMT()), 
						Long.parseLong(_entityBankReq2100.getSUPP_AMT()), 
						Long.parseLong(_entityBankReq2100.getVAT_AMT()), 
						Integer.parseInt(_entityBankCert.getCONN2()));
			}			
		}		
	}
	
	/**
	 * Sends the follow-up record of a successful approval (job "000") built from
	 * _entityBankDBResult, with guarantee and retrieval amounts taken from the request.
	 */
	private void vanUpdate(){
			
		String wr_biz_no = "";
		String wr_nm = "";
		
		// Business number is cut to 10 characters and the name to at most 15. A field that is too
		// short or null throws here, and the catch leaves any not-yet-set value as the empty
		// string.
		try{
			wr_biz_no = _entityBankDBResult.getWR_BIZ_NO().substring(0, 10);//사업자번호
			wr_nm = _entityBankDBResult.getWR_NM().substring(0, _entityBankDBResult.getWR_NM().length()<=15 ? _entityBankDBResult.getWR_NM().length() : 15);//이름
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		BN_Bank.bnV4700("000",
				_entityBankDBResult.getCTR_NO(),  																	// 밴사 거래번호
				_entityBankDBResult.getTOT_AMT(), 																	// 총 결제금액
				_entityBankDBResult.getSUPP_AMT(),
				_entityBankDBResult.getVAT_AMT(), 																	// 부가세
				wr_biz_no, 																									// 사업자번호
				wr_nm,
				Long.parseLong(_entityBankReq2100.getRETRV_AMT()),
				Long.parseLong(_entityBankReq2100.getGRNT_AMT()),
				_entityBankDBResult.getCS_FEE() + _entityBankDBResult.getMX_FEE(), 												// 수수료
				_entityBankDBResult.getMX_ID(), 																	// 가맹점번호
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0,
				"", 0, 0);
	}	
	
	/**
	 * Refreshes the balance label and every amount field from _entityBankReq2100. It runs at
	 * start, after each calAmt, after failed approvals and after a configuration change, so the
	 * entity is the single source of what the screen shows.
	 */
	private void loadResponse(){
		
		System.out.println("LoadResponse!!!");
		System.out.println("" + _entityBankReq2100.getSUM_AMT());
		System.out.println("" + _entityBankReq2100.getSUPP_AMT());
		System.out.println("" + _entityBankReq2100.getVAT_AMT());
		
		showPreBal();
		
		_edtCustCd.setText(_entityBankReq2100.getCUST_NM());
		_uedtSumAmt.setText(_entityBankReq2100.getSUM_AMT());
		_uedtSuppAmt.setText(_entityBankReq2100.getSUPP_AMT());
		_uedtVatAmt.setText(_entityBankReq2100.getVAT_AMT());
		_uedtGrntAmt.setText(_entityBankReq2100.getGRNT_AMT());
		_uedtRetrvAmt.setText(_entityBankReq2100.getRETRV_AMT());
		// The total is a plain TextView, so it gets a won sign and comma grouping here rather than
		// from the number-comma widget.
		_uedtTotAmt.setText("￦" + BonaNumberUtil.stringToStringComma(_entityBankReq2100.getTOT_AMT()));
		
		System.out.println("" + _uedtSumAmt.getText());
		System.out.println("" + _uedtSuppAmt.getText());
		System.out.println("" + _uedtVatAmt.getText());
		
	}
	
	/**
	 * With no customer chosen the label is cleared. Otherwise system option B210 = "Y" shows two
	 * balances (A/B), and any other value shows the single PRE_BAL.
	 */
	private void showPreBal(){
		
		String prodHerbMilkYn = BonaLocalDBUtil.simpleSelectSystemOption(this, "B210");
	
		if ( _entityBankReq2100.getCUST_CD()==null || _entityBankReq2100.getCUST_CD().equals("") ){
			_txtBalAmt.setText("");
		}
		else{
			if ( prodHerbMilkYn.equals("Y") ){
				String a = _entityBankReq2100.getA_PRE_BAL();
				String b = _entityBankReq2100.getB_PRE_BAL();
				_txtBalAmt.setText("상품/용공채권 : ￦" + BonaNumberUtil.stringToStringComma(a) + "/￦" + BonaNumberUtil.stringToStringComma(b));
			}
			else{
				String pre_bal = _entityBankReq2100.getPRE_BAL();
				_txtBalAmt.setText("채권 : ￦" + BonaNumberUtil.stringToStringComma(pre_bal));
			}
		}
	}
	
	/**
	 * Called only from message 6200, after the upload set SLIP_NO and SLIP_YN on the result and
	 * just before leaving for the result screen.
	 */
	private void upateResult() {
		_dalBank.updateBankResultSuccessSlip(this, _entityBankDBResult);		
	}
	
	/**
	 * Stores every approval outcome, failed ones included (messages 21008/21009), tagged "BB" with
	 * the customer from the request. Pruning with deleteOldResult(this, 5) happens before the
	 * insert.
	 */
	private void saveResult() {
		_entityBankDBResult.setVAN_TYP("BB");
		_entityBankDBResult.setCUST_CD(_entityBankReq2100.getCUST_CD());
		_entityBankDBResult.setCUST_NM(_entityBankReq2100.getCUST_NM());
		
		_dalBank.deleteOldResult(this, 5);
		_dalBank.insertPayResult(this, _entityBankDBResult);
	}
	
	/**
	 * Posts the approved payment to the server on a worker thread. Success or failure both end at
	 * the sign pad (1404 or 1405); only SLIP_NO and SLIP_YN differ, and they are later written by
	 * upateResult.
	 */
	private void uploadDionysos(){

		showProgressDialog("입금 반영 중입니다...");
		
		BonaJsonManager reqManager = new BonaJsonManager();
				
		reqManager.setHeaderAttribute("CUST_CD", _entityBankDBResult.getCUST_CD());//거래처코드
		// These header values are read from the local key table by numeric key.
		reqManager.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
		reqManager.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		reqManager.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		reqManager.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		
		reqManager.setHeaderAttribute("SLIP_DT", _entityBankDBResult.getDATE());
		reqManager.setHeaderAttribute("CARD_SUPP_AMT", _entityBankDBResult.getSUPP_AMT());
		reqManager.setHeaderAttribute("CARD_VAT_AMT", _entityBankDBResult.getVAT_AMT());
		reqManager.setHeaderAttribute("CARD_FEE_AMT", _entityBankDBResult.getMX_FEE() + _entityBankDBResult.getCS_FEE());
		reqManager.setHeaderAttribute("GRNT_AMT", _entityBankDBResult.getGRNT_AMT());
		reqManager.setHeaderAttribute("RETRV_AMT", _entityBankDBResult.getRETRV_AMT());
		reqManager.setHeaderAttribute("CARD_TOT_AMT", _entityBankDBResult.getTOT_AMT());
		reqManager.setHeaderAttribute("BIZR_REG_NO", _entityBankDBResult.getWR_BIZ_NO());
		reqManager.setHeaderAttribute("CUST_NM", _entityBankDBResult.getWR_NM());
		reqManager.setHeaderAttribute("TERM_ID", _entityBankDBResult.getTERM_ID());
		// JOB_FG comes from the CONN2 mapping made in startBalance.
		reqManager.setHeaderAttribute("JOB_FG", _crdtFg);
		reqManager.setHeaderAttribute("BANK_PROC_NO", _entityBankDBResult.getBANK_PROC_NO());
		
		new Thread(new Runnable(){
			public void run(){
				
				try{
					String dionysosServerUrl = getGlobalVariable("dionysos_server");
					
					String[] resp = BonaFspNet.transaction(dionysosServerUrl, "oms", "da311t0e01_i02", reqManager.getJSONString());
					
					// On rejection the slip is marked "N" with an empty number, and the payment
					// flow still goes on.
					if (checkRespMsg(resp) == false){
						hideProgressDialog();
						_entityBankDBResult.setSLIP_NO("");
						_entityBankDBResult.setSLIP_YN("N");
						_handler.sendEmptyMessage(1405);
					}
					else{
						// The slip number is read from the second element of the response.
						BonaJsonManager resManager = new BonaJsonManager(resp[1]);
						_entityBankDBResult.setSLIP_NO(resManager.getHeaderAttributeToString("SLIP_NO"));
						_entityBankDBResult.setSLIP_YN("Y");
						
						Message msg = new Message();
						msg.obj = resp;
						msg.what = 1404;	
						_handler.sendMessage(msg);
					}					
				}
				catch(Exception e){
					e.printStackTrace();
					hideProgressDialog();
					_entityBankDBResult.setSLIP_NO("");
					_entityBankDBResult.setSLIP_YN("N");
					_handler.sendEmptyMessage(1405);
				}
			}
		}).start();
	}
	
	/**
	 * Fetches the chosen customer's outstanding balance on a worker thread and hands the raw
	 * response to the handler as HANDLER_GET_PRE_BAL.
	 */
	private void getPreBal(){
		
		showProgressDialog("채권 불러오는 중...");
		
		BonaJsonManager reqManager = new BonaJsonManager();
				
		reqManager.setHeaderAttribute("CUST_CD", _entityBankReq2100.getCUST_CD());//거래처코드
		reqManager.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		reqManager.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		
		new Thread(new Runnable(){
			public void run(){
				
				try{
					String dionysosServerUrl = getGlobalVariable("dionysos_server");
					
					String[] resp = BonaFspNet.transaction(dionysosServerUrl, "oms", "getPreBal" , reqManager.getJSONString());
					
					Message msg = new Message();
				    msg.obj = resp;
					msg.what = HANDLER_GET_PRE_BAL;					
					_handler.sendMessage(msg);				
				}
				catch(Exception e){
					e.printStackTrace();
					hideProgressDialog();
				}
			}
		}).start();
	}	
	
	@Override
	public void onClick(View v) {
		
		// The amount check comes first: a null, empty or "0" total stops here before the customer
		// is checked. Passing both starts the printer util in MSR mode, whose connect message 6201
		// then opens the card wait through goMsr.
		if ( v.getId() == R.id.btn_bank_pay ){			
			if ( (_entityBankReq2100.getTOT_AMT()==null || _entityBankReq2100.getTOT_AMT().equals("") || _entityBankReq2100.getTOT_AMT().equals("0") ) ){
				showAlert("금액을 입력하세요...");
				return;
			}			
			if ( (_entityBankReq2100.getCUST_CD()==null || _entityBankReq2100.getCUST_CD().equals("") ) ){
				showAlert("거래처를 선택하세요...");
				return;
			}
			else{
				_bxlPrinterUtil.startWork(WORK_TARGET.MSR);
			}
		}
		else if ( v.getId() == R.id.edt_bank_pay_SUM_AMT ){
			// Each amount field opens a number dialog tagged with its kind; onNumberCdDialogReturn
			// gets the kind back and passes it to calAmt.
			_cdInputNumber = new Cd_InputNumber(this, "SUM_AMT");
			_cdInputNumber.show();
		}
		else if ( v.getId() == R.id.edt_bank_pay_SUPP_AMT ){
			_cdInputNumber = new Cd_InputNumber(this, "SUPP_AMT");
			_cdInputNumber.show();
		}
		else if ( v.getId() == R.id.edt_bank_pay_VAT_AMT ){
			_cdInputNumber = new Cd_InputNumber(this, "VAT_AMT");
			_cdInputNumber.show();
		}
		else if ( v.getId() == R.id.edt_bank_pay_GRNT_AMT ){
			_cdInputNumber = new Cd_InputNumber(this, "GRNT_AMT");
			_cdInputNumber.show();
		}
		else if ( v.getId() == R.id.edt_bank_pay_RETRV_AMT ){
			_cdInputNumber = new Cd_InputNumber(this, "RETRV_AMT");
			_cdInputNumber.show();
		}
		else if ( v.getId() == R.id.edt_bank_pay_TOT_AMT ){
			//수정못하게!
		}
		else if ( v.getId() == R.id.edt_bank_pay_CUST_CD ){
			// The chosen customer comes back through onSaleCustDialogReturn.
			_cdCust = new Cd_SaleCust(this, "SLIP");
			_cdCust.show();
		}
	}
	
	/**
	 * Starts the certificate check for _entityBankCert; its replies arrive as the BNC3080
	 * messages, which end with the password dialog.
	 */
	private void checkCertInfo(){
		
		_ixteTecNet.get_bankUtil().getCertInfo(this, _handler, _entityBankCert);
	}
	
	/**
	 * Recomputes dependent amounts after field kind changed, writes all six back to the entity and
	 * refreshes the screen. Null counts as 0, but each value must be a digit string or parseLong
	 * throws.
	 */
	public void calAmt(String kind){
		
		long sum_amt = Long.parseLong((_entityBankReq2100.getSUM_AMT()==null ? "0" : _entityBankReq2100.getSUM_AMT()));
		long retrv_amt = Long.parseLong((_entityBankReq2100.getRETRV_AMT()==null ? "0" : _entityBankReq2100.getRETRV_AMT()));
		long grnt_amt = Long.parseLong((_entityBankReq2100.getGRNT_AMT()==null ? "0" : _entityBankReq2100.getGRNT_AMT()));
		long supp_amt = Long.parseLong((_entityBankReq2100.getSUPP_AMT()==null ? "0" : _entityBankReq2100.getSUPP_AMT()));
		long vat_amt = Long.parseLong((_entityBankReq2100.getVAT_AMT()==null ? "0" : _entityBankReq2100.getVAT_AMT()));
		long tot_amt = Long.parseLong((_entityBankReq2100.getTOT_AMT()==null ? "0" : _entityBankReq2100.getTOT_AMT()));
		
		// Example: sum 11000, guarantee 2000, retrieval 500 gives supply 11000*10/11 = 10000, VAT
		// 1000 and total 11000+2000-500 = 12500. The supply uses integer division, so any
		// remainder goes to VAT.
		if ( kind.equals("SUM_AMT") ){
			tot_amt = sum_amt + grnt_amt - retrv_amt;				
			supp_amt = sum_amt * 10 / 11;		
			vat_amt = sum_amt - supp_amt;
			
			_uedtSuppAmt.setText(Long.toString(supp_amt));
			_uedtVatAmt.setText(Long.toString(vat_amt));
			_uedtTotAmt.setText("￦" + BonaNumberUtil.longToStringComma(tot_amt));
		}
		else if ( kind.equals("GRNT_AMT") ){
			// Guarantee and retrieval only move the total: total = sum + guarantee - retrieval.
			tot_amt = sum_amt + grnt_amt - retrv_amt;				
			_uedtTotAmt.setText("￦" + BonaNumberUtil.longToStringComma(tot_amt));
		}
		else if ( kind.equals("RETRV_AMT") ){
			tot_amt = sum_amt + grnt_amt - retrv_amt;					
			_uedtTotAmt.setText("￦" + BonaNumberUtil.longToStringComma(tot_amt));
		}
		else if ( kind.equals("SUPP_AMT") ){
			// VAT is a tenth of supply by integer division: supply 10000 gives VAT 1000 and sum
			// 11000; supply 10005 also gives VAT 1000 and sum 11005.
			vat_amt = Math.round(supp_amt/10);
			sum_amt = supp_amt + vat_amt;
			tot_amt = sum_amt + grnt_amt - retrv_amt;				
			grnt_amt = tot_amt - sum_amt + retrv_amt;
			
			_uedtVatAmt.setText(Long.toString(vat_amt));
			_uedtSumAmt.setText(Long.toString(sum_amt));
			_uedtTotAmt.setText("￦" + BonaNumberUtil.longToStringComma(tot_amt));						
		}
		else if ( kind.equals("VAT_AMT") ){
			// With VAT typed directly, the sum is supply plus that VAT, and supply stays as it
			// was.
			sum_amt = supp_amt + vat_amt;
			tot_amt = sum_amt + grnt_amt - retrv_amt;

			_uedtSumAmt.setText(Long.toString(sum_amt));
			_uedtTotAmt.setText("￦" + BonaNumberUtil.longToStringComma(tot_amt));			
		}
		
		_entityBankReq2100.setSUPP_AMT(Long.toString(supp_amt));
		_entityBankReq2100.setVAT_AMT(Long.toString(vat_amt));
		_entityBankReq2100.setSUM_AMT(Long.toString(sum_amt));
		_entityBankReq2100.setGRNT_AMT(Long.toString(grnt_amt));
		_entityBankReq2100.setRETRV_AMT(Long.toString(retrv_amt));
		_entityBankReq2100.setTOT_AMT(Long.toString(tot_amt));
		
		loadResponse();
	}	

	/**
	 * Failed BN_Bank reply. Null or fewer than 5 bytes only hides the progress dialog with no
	 * alert. An empty job code shows the whole reply as text. A job code not 4 long is shown as
	 * is. Otherwise bytes 4 to 7 form the code and the 32 bytes from offset 8 are decoded as
	 * ksc5601 for the message, so the reply must be at least 40 bytes.
	 */
	@Override
	public void callBackFail(byte[] arg0) {
		
		hideProgressDialog();
		if(arg0==null || arg0.length<5){
		}
		else{
			String jobCode = _ixteTecNet.getJobCd(arg0);
			Message msg = new Message();
			msg.what = HANDLER_BANK_PAY_CALLBACK_ERR;
			if(jobCode.equals("")){
				msg.obj = new String(arg0);
			}
			else{
				if ( jobCode.length() != 4 ){
					msg.obj = jobCode;
				}
				else{
					try {
						msg.obj = new String(arg0,4,4) + new String(arg0,8,32,"ksc5601");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						msg.obj = "결제중 에러";
					}	
				}
			}
			_handler.sendMessage(msg);
		}
	}

	/**
	 * Job codes "2100" and "0210" are approval replies. The result is parsed by the BK31-specific
	 * parser or the general one. ERR_CD "0000" plus BANK_ERR_CD "000"/"0000" means success
	 * (21000). A bank error gives 21008 and any other ERR_CD gives 21009. Every other job code
	 * posts 1401, which starts uploadDionysos.
	 */
	@Override
	public void callBackResponse(byte[] arg0) {
		
		String jobCode = _ixteTecNet.getJobCd(arg0);
		if(jobCode.equals("2100") || jobCode.equals("0210")){
			//승인통신 결과
			if ( _entityBankCert.getSYSTEM_ID().equals("BK31")){
				_entityBankDBResult = _ixteTecNet.createEntityBankDBResult_DGB(arg0, _entityBankReq2100);
			}
			else{
				_entityBankDBResult = _ixteTecNet.createEntityBankDBResult(arg0, _entityBankReq2100);
			}
				
			if(_entityBankDBResult.getERR_CD().equals("0000")){
				
				if(_entityBankDBResult.getBANK_ERR_CD().equals("000") || _entityBankDBResult.getBANK_ERR_CD().equals("0000")){
					//DB저장
					_handler.sendEmptyMessage(21000);
				}
				else{
					_handler.sendEmptyMessage(21008);
				}				
			}
			else{
				_handler.sendEmptyMessage(21009);
			}
		}
		else{
			_handler.sendEmptyMessage(1401);
		}
	}
	
	@Override
	public void onDestroy() {
		
		// Pending handler messages are dropped first so queued steps such as the result-screen
		// switch do not run after destruction.
		_handler.removeCallbacksAndMessages(null);
		
		if ( _bxlPrinterUtil != null ){
			_bxlPrinterUtil.Destroy();
		}
		// Pairs with registerReceiver in loadHeader.
		unregisterReceiver(_receiver);
		_receiver.releaseNetworkRequest((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
		super.onDestroy();
	}

	/**
	 * Config 변경시 호출
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Both orientations rebuild the views and refill them from the entity. reloadHeader does
		// nothing, so the receiver, DAL, certificates and printer util from loadHeader are kept.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initLayout();
			reloadHeader();
			loadResponse();
		}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			initLayout();
			reloadHeader();
			loadResponse();
		}	
	}
	
	private void reloadHeader(){
	}

	/**
	 * Stores the picked customer and immediately reloads that customer's balance.
	 */
	@Override
	public void onSaleCustDialogReturn(JSONObject obj) {
		_entityBankReq2100.setCUST_CD(obj.get("CUST_CD").toString());
		_entityBankReq2100.setCUST_NM(obj.get("CUST_NM").toString());
		_edtCustCd.setText(_entityBankReq2100.getCUST_NM());
		
		getPreBal(); // 채권 가져오기
	}

	@Override
	public void onCertDialogReturn(String desc, String desc2, String use) {

	}

	/**
	 * In IC mode the password goes to the printer util's IC step, and startBalance is later
	 * reached from message 6045. In magnetic mode it is stored and the approval is sent at once.
	 */
	@Override
	public void onDialogPasswordReturn(String pwd) {	
		if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
			_bxlPrinterUtil.endICStep(pwd);
		}
		else{
			_entityBankReq2100.setPWD(pwd);
			startBalance();
		}
	}

	/**
	 * The typed string is stored as the field's new value before calAmt derives the others from
	 * it.
	 */
	@Override
	public void onNumberCdDialogReturn(String amt, long amtlong, String kind) {
		
		if ( kind.equals("SUM_AMT") ){
			_entityBankReq2100.setSUM_AMT(amt);
		}
		else if ( kind.equals("GRNT_AMT") ){
			_entityBankReq2100.setGRNT_AMT(amt);
		}
		else if ( kind.equals("RETRV_AMT") ){
			_entityBankReq2100.setRETRV_AMT(amt);
		}
		else if ( kind.equals("SUPP_AMT") ){
			_entityBankReq2100.setSUPP_AMT(amt);
		}
		else if ( kind.equals("VAT_AMT") ){
			_entityBankReq2100.setVAT_AMT(amt);
		}

		calAmt(kind);
	}

	/**
	 * Takes track 3 from the reader, strips every character 28, and keeps exactly the first 104
	 * characters. A shorter track makes substring throw, which turns into null and a fail beep
	 * with nothing else done.
	 */
	@Override
	public void onCardReadMsrData(String[] track) {
		
		Log.d("RESULT", "MSR_TRACK1 length : " + (track[0] == null ? 0 : track[0].length()));
		Log.d("RESULT", "MSR_TRACK2 length : " + (track[1] == null ? 0 : track[1].length()));
		Log.d("RESULT", "MSR_TRACK1 length : " + (track[2] == null ? 0 : track[2].length()));
		
		String cardrData = null;
		
		try{
			String substring = new Character((char) 28).toString();
			cardrData = track[2].replace(substring, "");				
			cardrData = cardrData.substring(0, 104);
		}
		catch(Exception e){
			e.printStackTrace();
			cardrData = null;
		}
		
		if ( cardrData == null || cardrData.equals("") ){
			_sound.play(_failSound, 0.2F, 0.2F, 1, 0, 1.0F);
			return;
		}
		
		if ( cardrData != null && (cardrData.equals("") == false) ){
			
			// Clears MSR_WAITING so repeated reads or account choices do not re-enter this method.
			_bxlPrinterUtil.setWorkTarget(WORK_TARGET.NONE);
			hideProgressDialog();
			
			try{
				_entityBankReq2100.setMS_DATA(cardrData.substring(0, 104));		
			}
			catch(Exception e){
				e.printStackTrace();
			}
				
			_sound.play(_succSound,1,1,1,0,1f);
			
			_cdPwd = new Cd_Password(this);
			
			// A single certificate with PAY_TYP "0" skips the merchant dialog, forces CONN2 to "0"
			// and goes straight to the certificate check. Otherwise the user picks in Cd_Mx, which
			// returns through onDialogMxReturn.
			if ( _arrEntityBankCert.size() == 1 ){
				_entityBankCert = _arrEntityBankCert.get(0);
				
				if ( _entityBankCert.getPAY_TYP().equals("0") ){
					_entityBankCert.setCONN2("0");
					checkCertInfo();
				}
				else{
					_cdMx.show();
				}
			}
			else{
				_cdMx.show();				
			}
		}	
	}

	/**
	 * After signing, the SMS question is asked only when option SEND_MMS is "1" and MMS is
	 * available; otherwise 1080 goes straight to the print question.
	 */
	@Override
	public void onSignPadReturn(String imgPath) {
		
		if ( _mmsOption.equals("1") && _mmsUtil.aviliableMms(this) ){
			showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YNC, "결제승인 문자 수신 연락처를 가져 오시겠습니까?", "SUCCESS");
		}
		else {
			_handler.sendEmptyMessage(1080);
		}
	}

	@Override
	public void onBluetoothDeviceReturn(BluetoothDevice arg0, String tag) {
		_bxlPrinterUtil.bluetoothDeviceReturn(arg0, tag);
	}

	@Override
	public void onBluetoothDismiss(String arg0) {
		_bxlPrinterUtil.bluetoothDismiss(arg0);		
	}

	/**
	 * The PIN is only used in IC mode, where it feeds the printer util's PIN step.
	 */
	@Override
	public void onDialogPinReturn(String pin) {
		if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
			_bxlPrinterUtil.pinICStep(pin);
		}
	}

	@Override
	public void onDialogPinCancel() {
		if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
			_bxlPrinterUtil.endInsertion();
		}
	}

	/**
	 * Index is the 1-based code given to each account in message 6044, so 1 is subtracted. The
	 * account bytes as hex, minus their first three characters, are handed to onCardReadMsrData as
	 * track 3, which then takes the first 104 characters.
	 */
	@Override
	public void onComboDialogReturn(String index, String code, String date, String caller) {
		if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
			int indexValue = Integer.parseInt(index) - 1;
			if(_bxlPrinterUtil.getWorkTarget() == WORK_TARGET.MSR_WAITING){			
				String[] track = new String[3];
				track[0] = "";
				track[1] = "";
				track[2] = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[indexValue]).substring(3);
				onCardReadMsrData(track);
			}
		}
	}
	
	/**
	 * The merchant chosen in the Cd_Mx dialog becomes the active certificate for the check and for
	 * startBalance.
	 */
	@Override
	public void onDialogMxReturn(Entity_BankCert arg0, String arg1) {
		_entityBankCert = arg0;
		
		checkCertInfo();
	}

	@Override
	public void onAlertCancel(DialogInterface arg0, String tag) {
		
		// Cancelling the print question finishes the payment (6200); cancelling the SMS question
		// goes to the print question (1080).
		if ( tag == "PRINT_YN" ){
			_handler.sendEmptyMessage(6200);
		}
		else if ( tag == "SUCCESS" ){
			_handler.sendEmptyMessage(1080);
		}
	}

	@Override
	public void onAlertDialog(DialogInterface arg0, int arg1, String tag) {
		
		// "back" leaves the screen when no certificate exists. For "SUCCESS", positive opens the
		// contact picker (request 1080), negative sends the SMS with an empty number, and any
		// other button goes to the print question.
		if ( tag.equals("back") ){
			onBackPressed();
		}
		else if ( tag.equals("SUCCESS") ){
			if ( arg1 == DialogInterface.BUTTON_POSITIVE ){ // 문자
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
				startActivityForResult(intent, 1080);
			}
			else if ( arg1 == DialogInterface.BUTTON_NEGATIVE ){
				sendMms("");
			}
			else{ // 출력 여부 확인
				_handler.sendEmptyMessage(1080);
			}
		}
		else if ( tag == "PRINT_YN" ){
			// Positive starts the printer util in PRINTER mode and returns before the base
			// handler; the connect message 6201 then calls goPrint, which ends with 6200.
			if ( arg1 == DialogInterface.BUTTON_POSITIVE ){
				_bxlPrinterUtil.startWork(WORK_TARGET.PRINTER);
				return;
			}
			else{
				_handler.sendEmptyMessage(6200);
			}
		}
		
		super.onAlertDialog(arg0, arg1, tag);
	}	

	@Override
	public void onProgressDialogCancel(DialogInterface arg0, String tag) {
		
		Log.d("IC TEST", "PROGRESS DIALOG CANCEL");
		// Cancelling the card wait stops insertion; in IC mode the target is also reset to NONE so
		// later card messages are ignored.
		if ( tag.equals("CARD_WAITING") ){
			_bxlPrinterUtil.endInsertion();
			if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
				_bxlPrinterUtil.setWorkTarget(WORK_TARGET.NONE);
			}
			else{
				CARD_WORKING_STATE state = CARD_WORKING_STATE.CARD_WORKING_BXL_MSR;
			}
		}
		super.onProgressDialogCancel(arg0, tag);
	}

	@Override
	public void onProgressDialogDismiss(DialogInterface arg0, String tag) {
		
		Log.d("IC TEST", "PROGRESS DIALOG DISMISS");
		// Closing the reader search drops any pending 6207 message.
		if ( tag.equals("SEARCHING_READER") ){
			_handler.removeMessages(6207);
		}
		else if ( tag.equals("CARD_WAITING") ){
			if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_IC){
				_bxlPrinterUtil.endInsertion();
			}
			else if(_cardWorkingState==CARD_WORKING_STATE.CARD_WORKING_BXL_MSR){
				_bxlPrinterUtil.setWorkTarget(WORK_TARGET.NONE);
				_bxlPrinterUtil.endInsertion();
			}
		}
		super.onProgressDialogDismiss(arg0, tag);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		
		String name = "";
		String number = "";		
		Cursor cursor = null;
		
		// Contact pick: for each returned contact row the last phone number found wins, and
		// sendMms runs once per row with it. A cancelled pick goes to the print question instead.
		if ( requestCode == 1080 ){
			if ( resultCode == RESULT_OK ){
				cursor = managedQuery(data.getData(), null, null, null, null);
				
				while (cursor.moveToNext()) {
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
	 
					// HAS_PHONE_NUMBER is "1" when the contact has a number; other values skip the
					// phone query, and number keeps its previous value.
					boolean status = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
					if (status) {
						Cursor phones = getContentResolver().query(
										ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
						while (phones.moveToNext()) {
							number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						phones.close();
					}
					sendMms(number);
				}
			
				Log.d("test", "name: " + name);
				Log.d("test", "number: " + number);				
			}
			else{
				_handler.sendEmptyMessage(1080);
			}
		}
		else if (requestCode == 1084){
			_handler.sendEmptyMessage(1080);
		}
		else if(requestCode == 6206){
			_bxlPrinterUtil.activityResult(requestCode, resultCode, data);
		}		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The CARD_WAITING tag ties this dialog to the cancel and dismiss handlers. MSR_WAITING is the
	 * state that messages 6204, 6043 and the account combo check before passing a track on.
	 */
	private void goMsr() {
		showProgressDialog("카드를 읽어 주십시오...", true, "CARD_WAITING");
		_bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING);
		_bxlPrinterUtil.startInsertion();		
	}

	/**
	 * Prints the result twice, with the fourth flag true and then false, then posts 6200 to
	 * finish. Thread.sleep pauses the calling thread, here the handler's, for 3000 ms between the
	 * two printouts.
	 */
	private void goPrint() {
		
		new printBankResult(this, _bxlPrinterUtil, _entityBankCert, _entityBankDBResult, true, false);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		new printBankResult(this, _bxlPrinterUtil, _entityBankCert, _entityBankDBResult, false, false);
		
		_handler.sendEmptyMessage(6200);
	}	
	
	/**
	 * Single dispatcher for the payment flow: BN_Bank callbacks, worker threads and the printer
	 * util all post codes here, so every UI step runs on this handler's thread in posting order.
	 */
	@SuppressLint("HandlerLeak") 
	Handler _handler = new Handler(){
		public void handleMessage(android.os.Message msg) {

			if (msg.what == HANDLER_BANK_PAY_CALLBACK_ERR){
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, (String)msg.obj);
			}
			else if (msg.what == 21009){
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankDBResult.getERR_CD() + " : " + _entityBankDBResult.getERR_MSG());
				
				loadResponse();
				saveResult();
			}
			else if ( msg.what == 21008 ){
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankDBResult.getBANK_ERR_CD() + " : " + _entityBankDBResult.getERR_MSG());
				loadResponse();
				saveResult();
			}
			else if ( msg.what == 21000 ){
				saveResult();
				showProgressDialog("거래정보 업데이트...");
				vanUpdate();
			}			
			else if (msg.what == IxteTecUtil.BNC3080_BXL_CERT_INFO_MSG){
				_ixteTecNet.get_bankUtil().checkCert(Activity_BankPay.this, _handler, (String[]) msg.obj);
			}
			else if (msg.what == IxteTecUtil.BNC3080_BXL_CHECK_CERT_MSG){
				hideProgressDialog();
				
				_cdPwd = new Cd_Password(Activity_BankPay.this);
				_cdPwd.show();
			}
			else if (msg.what == 1401){
				uploadDionysos();
			}
			else if ( msg.what == 1404 ){		
				_cdSign = new Cd_SignPad(Activity_BankPay.this);
				_cdSign.show();
			}
			else if ( msg.what == 1405 ){
				_cdSign = new Cd_SignPad(Activity_BankPay.this);
				_cdSign.show();
			}
			else if (msg.what == 1080){
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "인쇄하시겠습니까?", "PRINT_YN");
			}
			else if ( msg.what == 6200 ){
				upateResult();
				
				Intent i_IntentResult = new Intent(Activity_BankPay.this, Activity_Result.class);
				startActivity(i_IntentResult);
				finish();
				overridePendingTransition(R.anim.animation_up, R.anim.animation_down);
				return;
			}
			else if (msg.what == 6201) {
				Toast.makeText(Activity_BankPay.this.getApplicationContext(), "프린터와 연결되었습니다.", Toast.LENGTH_SHORT).show();
				if(_bxlPrinterUtil.getWorkTarget() == WORK_TARGET.MSR){
					goMsr();
				}
				else if(_bxlPrinterUtil.getWorkTarget() == WORK_TARGET.PRINTER){
					hideProgressDialog();
					goPrint();
				}
			}
			else if (msg.what == 6204) {
				_cardWorkingState = CARD_WORKING_STATE.CARD_WORKING_BXL_MSR;
				String[] strTrack = (String[]) msg.obj;
				Log.d("TRACK1", "TRAKC1 length : " + (strTrack[0] == null ? 0 : strTrack[0].length()));
				Log.d("TRACK2", "TRAKC2 length : " + (strTrack[1] == null ? 0 : strTrack[1].length()));
				Log.d("TRACK3", "TRAKC3 length : " + (strTrack[2] == null ? 0 : strTrack[2].length()));
				if(strTrack[2]==null || strTrack[2].length()<104){
					_sound.play(_failSound, 0.2F, 0.2F, 1, 0, 1.0F);
				}
				else{
					_bxlPrinterUtil.endInsertion();
					if(_bxlPrinterUtil.getWorkTarget() == WORK_TARGET.MSR_WAITING){
						String[] track = new String[3];
						track[0] = strTrack[0];
						track[1] = strTrack[1];
						track[2] = strTrack[2];
						onCardReadMsrData(track);
					}	
				}				
			}
			else if (msg.what == 6043) {
				// IC account list: one account is used directly as the track; more than one shows
				// the PIN dialog first.
				if(_bxlPrinterUtil.getAccountInfo().getCount()==1){
					if(_bxlPrinterUtil.getWorkTarget() == WORK_TARGET.MSR_WAITING){
						String[] track = new String[3];
						track[0] = "";
						track[1] = "";
						track[2] = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[0]).substring(3);
						onCardReadMsrData(track);
					}
				}
				else{
					new Cd_Pin(Activity_BankPay.this).show();
					hideProgressDialog();
				}				
			}
			else if (msg.what == 6044) {
				// Builds the account choice list. Codes run from "1", the bank name comes from hex
				// characters 8 and 9, and characters 11 to 16 are shown followed by seven
				// asterisks.
				hideProgressDialog();
				_arrEntityAccount = new ArrayList<>();
				for(int i=0;i<_bxlPrinterUtil.getAccountInfo().getCount();i++){
					Entity_Combo combo =  new Entity_Combo();
					String accountStr = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[i]);
					combo.setCode((i+1)+"");
					String BankName = _ixteTecNet.getBankName(accountStr.substring(8, 10)); // 계좌에서 은행코드 가져오기
					String maskedAccountNo = accountStr.substring(11, 17) + "*******";
					combo.setData(BankName + "-" + maskedAccountNo);
					_arrEntityAccount.add(combo);
				}
				new Cd_WheelCombo(Activity_BankPay.this, _arrEntityAccount, "", "ACCOUNT").show();
			}
			else if (msg.what == 6045) {
				String serialNo = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getBasicInfo().getCsn()).substring(2, 18);
				String cardRandomData = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getEncipherment().getCardRandomData());
				String first32 = cardRandomData.substring(0, 32);
				String terminalRandom = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getTerminalRandom());
				String last32 = cardRandomData.substring(32, 64);
				String keyVersion = BonaStringUtil.byteToHex(_bxlPrinterUtil.getBasicInfo().getKeyVersion());
				// A single hex digit is left-padded, so a version byte printing as "5" becomes
				// "05" and the field is always two characters.
				if(keyVersion.length()==1){
					keyVersion = "0" + keyVersion;
				}
				// card values are not written to the log, only their length
				Log.d("DIONYSOS PAY", "CSN         : " + serialNo.length() + " chars");
				Log.d("DIONYSOS PAY", "CARD RANDOM : " + first32.length() + " chars");
				Log.d("DIONYSOS PAY", "TERM RANDOM : " + terminalRandom.length() + " chars");
				Log.d("DIONYSOS PAY", "ENC DATA    : " + last32.length() + " chars");
				Log.d("DIONYSOS PAY", "KEY VERSION : " + keyVersion);
				_entityBankReq2100.setIC_DATA(serialNo + first32 + terminalRandom + last32 + keyVersion + "01");
				startBalance();
			}
			else if (msg.what == 1086) {
				hideProgressDialog();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try{
					String[] contentArray = (String[]) msg.obj;
					intent.putExtra("address", contentArray[0]);
					intent.setData(Uri.parse("smsto:" + contentArray[0]));
					intent.putExtra("sms_body", "[주류결제승인] \n " + contentArray[1]);
					intent.putExtra("sms_body", "[주류결제승인]\n결제액: " + BonaNumberUtil.longToStringComma(_entityBankDBResult.getTOT_AMT()) + "원"
							+ "\n" + contentArray[1]
							+ "\n[결제내역조회]\n" + getGlobalVariable("dionysos_billUrl") 
							+ "\n은행승인번호: " + _entityBankDBResult.getBANK_PROC_NO()
							+ "\n발행번호: " + contentArray[2]);	
					startActivityForResult(intent, 1084);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else if ( msg.what == HANDLER_GET_PRE_BAL ){
				hideProgressDialog();
				
				String[] resAr = (String[])msg.obj;
			
				if (checkRespMsg(resAr) == false){
					return;
				}
				
				String errcd = BonaStringUtil.getErrorFromJson(resAr[0]);					
				if ( errcd.equals("0000") == false ){
					showAlert(errcd);
				}
				else{
					String jsonStr = resAr[0];
					BonaJsonManager jsonM = new BonaJsonManager(jsonStr);
					jsonM.setRowPosition(0); // 첫번째 행 가져오기

					_entityBankReq2100.setPRE_BAL(jsonM.getRowAttributeToString("PRE_BAL"));
					_entityBankReq2100.setA_PRE_BAL(jsonM.getRowAttributeToString("A_PRE_BAL"));
					_entityBankReq2100.setB_PRE_BAL(jsonM.getRowAttributeToString("B_PRE_BAL"));
					
					showPreBal();					
				}							
			}
			else if (msg.what == 1087) {
				hideProgressDialog();
				Toast.makeText(Activity_BankPay.this, "문자 전송에 실패했습니다.", Toast.LENGTH_SHORT).show();
				_handler.sendEmptyMessage(1080);
			}
			else{
				_bxlPrinterUtil.checkHandleMessage(msg);
			}
		};
	};
	
	/**
	 * Builds the receipt image off the main thread and posts 1086 with number, image result and
	 * issue number, or 1087 on failure.
	 */
	private void sendMms(final  String people_Number) {
		showProgressDialog("명세서 전송중 ...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					String[] strArray = new String[3];
					// Dashes, slashes and surrounding spaces are removed, so "010-1234/5678 "
					// becomes "01012345678".
					strArray[0] = people_Number.trim().replace("-", "").replace("/", "");
					String makeRespImage = _mmsUtil.makeRespImage(_entityBankDBResult, _entityBankCert, true, false);
					strArray[1] = makeRespImage;
					// The issue number is the last six characters of the part before the first
					// underscore. An empty image result either fails this substring or hits the
					// check below, and both lead to 1087.
					String[] split = makeRespImage.split("_");
					String string = split[0];
					strArray[2] = string.substring(string.length() - 6, split[0].length());
					if(makeRespImage.equals("")){
						_handler.sendEmptyMessage(1087);
						return;
					}
					else{						
						msg.obj = strArray;
						msg.what = 1086;
						_handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					_handler.sendEmptyMessage(1087);
				}
			}
		}).start();
	}

	/**
	 * Reader status events arrive off the UI thread, so the work is moved onto it. Status 2
	 * switches to IC mode and starts the IC steps; any other status hides the progress dialog and
	 * shows a toast. Insertion is ended in both cases.
	 */
	@Override
	public void icCardStatusUpdated(final StatusUpdateEvent e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 상태값 2일 때만 IC 처리를 시작
				if (e.getStatus() == 2) {
					_cardWorkingState = CARD_WORKING_STATE.CARD_WORKING_BXL_IC;
					_bxlPrinterUtil.startICStep();
				}
				else{
					hideProgressDialog();
					Toast.makeText(Activity_BankPay.this, "인식된 카드가 없습니다.", Toast.LENGTH_SHORT).show();
				}
				_bxlPrinterUtil.endInsertion();
			}
		});		
	}

}
