/*
 * Shows stored bank-transfer and credit payment results in a list and offers three actions on the
 * selected row: a result query to the bank VAN, sending a receipt message, and printing to a
 * Bluetooth printer. Startup loads certificates and registers a connectivity receiver, then fills
 * the list from Dal_Bank after a delayed handler message. Each action first checks the selected
 * row's error codes. It then uses the only certificate directly, or lets a Cd_Mx dialog pick one,
 * and that choice comes back through onDialogMxReturn. Worker threads and BN_Bank callbacks post
 * message codes to _handler, which shows dialogs, runs the next step of each chain and passes
 * printer events on.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Bank_Result;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Mx;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5400;
import com.ixtetec.mobile.dionysos.oms.report.printBankResult;
import com.ixtetec.mobile.dionysos.oms.report.printCreditResult;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_pay_result;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecNet;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaMmsUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaPrintUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.PDAInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.receiver.BonaVanBroadcastReceiver;
import com.dravafen.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Activity_Result extends Activity_Base implements View.OnClickListener,AdapterView.OnItemClickListener,OnResponseListener
,IActivity_Bluetooth{
	Dal_Bank _dalBank;
	IxteTecNet _ixteTecNet;
	
	//판매자 Layout
	ViewGroup _layBack;
	//판매자_App_Result Layout.
	Button _btnResult;
	Button _btnSend;
	ListView _listView;
	Button _btnPrint;
	ul_adapter_activity_pay_result _adapter;
	uc_EditText_NumberComma _uedtTotAmt;
	EditText _edtVanTyp;
	EditText _edtWrNm;
	EditText _edtDateTime;
	EditText _edtWrBankNm;
	EditText _edtErrMsg;
	TextView _txtBANK_PROC_NO;
	
	
	/**
	 * Rows read from Dal_Bank. It is replaced by reloadHeader on startup and on each orientation
	 * change, so every index into it must come from the current adapter.
	 */
	ArrayList<Entity_BankDBResult> _arrEntityBankDBResult;
	ArrayList<Entity_BankCert> _arrEntityBankCert;
	/**
	 * Certificates for van type "BBCD". The send and print actions use them for non-"BB" rows, and
	 * the result query uses the "BB" list.
	 */
	ArrayList<Entity_BankCert> _arrEntityCreditCert;
	ArrayList<Entity_Bluetooth> _arrEntityBlueTooth;
	
	Cd_Mx _cdMx;
	
	/**
	 * Index of the selected row, used by loadResponse and startBalance. onItemClick keeps it equal
	 * to the adapter's selected row, which the button handlers read instead.
	 */
	int _listSelection=0;
	
	Cd_Bank_Result _cdBankResult;
	
	BonaVanBroadcastReceiver _receiver;
	Entity_BankResp5400 _entityBankResp5400;
	
	BonaBXPrinterUtil _bxlPrinterUtil;
	BluetoothDevice _btDevice;
	
	Cd_Bluetooth _cdBluetooth;
	
	BonaPrintUtil _printUtil;
	
	/**
	 * Certificate for the current action. It is set either from a single-entry certificate list or
	 * from the Cd_Mx choice, and it must be set before sendMms, startBalance or goPrint read it.
	 */
	Entity_BankCert _entityBankCert=null;
	
	SoundPool  _sound;
	int _succSound=0; //성공 여부에 따라.
	int _failSound=0;
	
	BonaMmsUtil _mmsUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		/************************************************* ************************************************** **************************************************
		 *********************************************** 레이아웃 로드. **********************************
		 ************************************************* ************************************************** **************************************************/
		initLayout();
		
		/************************************************* ************************************************** **************************************************
		 *********************************************** 여기 아래로는 레이아웃이 작성되었다는 가정하에 다들어와있다. **********************************
		 ************************************************* ************************************************** **************************************************/
		try{
			// loadHeader registers receivers and listeners. If it throws, the activity closes
			// rather than staying open half set up.
			loadHeader();
		}catch(RuntimeException e){
			e.printStackTrace();
			finish();
		}
		
	} 

	private void initLayout(){
		// Called again from onConfigurationChanged. setContentView builds fresh views, so every
		// field below is looked up again and every listener is bound again.
		setContentView(R.layout.activity_bankresult);
		
		_layBack=(ViewGroup)findViewById(R.id.lay_activity_result);
		
		BonaThemeUtil.setBackground(this, _layBack);
		
		_txtBANK_PROC_NO=(TextView)findViewById(R.id.txt_bank_result_BANK_PROC_NO);
		_edtVanTyp=(EditText)findViewById(R.id.edt_bank_result_VAN_TYP);
		_edtWrNm=(EditText)findViewById(R.id.edt_bank_result_WR_NM);
		_edtDateTime=(EditText)findViewById(R.id.edt_bank_result_DATETIME);
		_edtWrBankNm=(EditText)findViewById(R.id.edt_bank_result_WR_BANK_NM);
		_uedtTotAmt=(uc_EditText_NumberComma)findViewById(R.id.edt_bank_result_TOT_AMT);
		_edtErrMsg=(EditText)findViewById(R.id.edt_bank_result_REPLAY_CD);
		_btnResult=(Button)findViewById(R.id.btn_bank_result);
		_btnSend=(Button)findViewById(R.id.btn_bank_result_send);
		_btnPrint=(Button)findViewById(R.id.btn_bank_result_print);
		_listView=(ListView)findViewById(R.id.lv_bank_result);
		_btnResult.setOnClickListener(this);
		_btnSend.setOnClickListener(this);
		_btnPrint.setOnClickListener(this);
		_listView.setOnItemClickListener(this);
		
		// One stream at a time on the alarm volume. load returns sound IDs that SoundPool needs
		// for later playback.
		_sound=new SoundPool(1, AudioManager.STREAM_ALARM, 0);
		_succSound=_sound.load(this, R.raw.beep_succ, 1);
		_failSound=_sound.load(this, R.raw.beep_fail, 1);
	}
	private void loadHeader(){
		//Dal_Bank 생성
		_receiver=new BonaVanBroadcastReceiver();
		_dalBank=new Dal_Bank();
		_ixteTecNet=new IxteTecNet();
		_mmsUtil=new BonaMmsUtil(this);
		_printUtil=new BonaPrintUtil();
		
		_entityBankResp5400=new Entity_BankResp5400();
		
		_arrEntityBankDBResult=new ArrayList<Entity_BankDBResult>();
		
		// "BB" certificates drive the result query and "BB" rows. If this list is empty, the
		// screen cannot continue.
		_arrEntityBankCert=_dalBank.getBankCertByVanType(this, "BB");
		_arrEntityCreditCert=_dalBank.getBankCertByVanType(this, "BBCD");
		_cdMx=new Cd_Mx(this, _arrEntityBankCert);
		
		// Registers this activity for BN_Bank replies, which arrive in callBackResponse or
		// callBackFail. Both timeouts are 60000 ms, which is 60 seconds.
		BN_Bank.setOnResponseListener(this, this);
		BN_Bank.setReadTimeOut(60000);
		BN_Bank.setTimeOut(60000);	
		
		//************************************************* ************************************************** **************************************************
		 //******************************************** 네트워크 받는 리시버 등록. **********************************
		// **********************************************************************************************************************
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(_receiver, intentFilter);
		
		//**********************************************************************************************************************
		// ***********************************************현재 네트워크 상태 체크***************************************************
		Util.getNetworkCheck(this);
		
		/**********************************************************************************************************************
		 * ************************************************블루투스 세팅***************************************************
		 **********************************************************************************************************************/
		_bxlPrinterUtil=new BonaBXPrinterUtil(this,_handler,true);
		
		//예외처리 인증서 없을경우
		if(_arrEntityBankCert.size()==0){
			// The "back" tag makes onAlertDialog call onBackPressed once the alert is answered.
			showAlert(StringDoc.ERROR_NO_CERT,"back");
			return;
		}
		
		showProgressDialog("자료 조회 중입니다...");
		// Message 99 arrives two seconds later. The handler then hides this progress dialog and
		// calls reloadHeader to load the list.
		_handler.sendEmptyMessageDelayed(99, 2000);
	}
	private void reloadHeader(){
		// All null filters, so every stored result row is loaded.
		_arrEntityBankDBResult =  _dalBank.searchResult(this, null, null, null, null, null);
		
		_adapter = new ul_adapter_activity_pay_result( this , _arrEntityBankDBResult);
		_listView.setAdapter(_adapter);
		// Reselects the previous _listSelection so the detail fields and the adapter highlight
		// match again after a reload. The index is not checked against the new size, which depends
		// on a reload never returning fewer rows.
		if(_arrEntityBankDBResult.size()!=0){
			int iPos=_listSelection;
			onItemClick(null, null, iPos, iPos);
		}
	}
	
	@Override
	public void onClick(View arg0) {
		//조회버튼인 경우.
		if(arg0.getId()==R.id.btn_bank_result){
			if(_arrEntityBankDBResult.size()==0)return;
			// The result query is refused for credit rows, for deposit bank code "31", and for any
			// row whose bank error code is not exactly "000".
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BBCD")){
				showAlert("신용카드 결과조회 사용 불가.");
				return;
			}
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getDEP_BANK_CD().equals("31")){
				showAlert("대구은행 가맹점은 사용이 불가능합니다.");
				return;
			}				
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD()==null ||
					
				! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD().equals("000")
			) 
			{
				showAlert( "정상결제시 사용 가능합니다.." );
				return;
			}
			if(_arrEntityBankCert.size()==1){
				_entityBankCert=_arrEntityBankCert.get(0);
				checkCertInfo();
			}else{
				_cdMx=new Cd_Mx(Activity_Result.this,_arrEntityBankCert);
				_cdMx.show();
			}
		}else if(arg0.getId()==R.id.btn_bank_result_send){
			if(_arrEntityBankDBResult.size()==0)return;
			
			// Bank rows accept different success codes by bank. Deposit bank "31" needs "0000" and
			// every other bank needs "000". Non-"BB" rows instead need ERR_CD "0000" and must not
			// be a CREDIT_CANCEL record.
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BB")){
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getDEP_BANK_CD().equals("31")){
					if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD()==null ||
							
						! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD().equals("0000")
					) 
					{
						showAlert("정상결제시 사용 가능합니다..");
						return;
					}
				}else{
					if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD()==null ||
							
						! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD().equals("000")
					) 
					{
						showAlert("정상결제시 사용 가능합니다..");
						return;
					}
				}
				if(_arrEntityBankCert.size()==1){
					_entityBankCert=_arrEntityBankCert.get(0);
					sendMms("");
				}else{
					// The "SEND_MMS" tag routes the chosen certificate to the message branch of
					// onDialogMxReturn.
					_cdMx=new Cd_Mx(Activity_Result.this,_arrEntityBankCert,"SEND_MMS");
					_cdMx.show();
				}
				
			}else {
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getERR_CD()==null ||

					! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getERR_CD().equals("0000")
				) 
				{
					showAlert("정상결제시 사용 가능합니다..");
					return;
				}
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getTELEX_FG().equals("CREDIT_CANCEL")){
					showAlert("정상결제시 사용 가능합니다..");
					return;
				}
				
				if(_arrEntityCreditCert.size()==1){
					_entityBankCert=_arrEntityCreditCert.get(0);
					sendMms("");
				}else{
					_cdMx=new Cd_Mx(Activity_Result.this,_arrEntityCreditCert,"SEND_MMS");
					_cdMx.show();
				}
			}
			
		}else if(arg0.getId()==R.id.btn_bank_result_print){
			if(_arrEntityBankDBResult.size()==0)return;
			
			// Applies the same success-code rules as the send button. The "PRINT" tag or a direct
			// startWork then leads, once the printer connects (message 6201), to goPrint.
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BB")){
			
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getDEP_BANK_CD().equals("31")){
					if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD()==null ||
								
						! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD().equals("0000")
					) 
					{
						showAlert("정상결제시 사용 가능합니다..");
						return;
					}
				}else if(
					_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD()==null ||
							
					! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_ERR_CD().equals("000")
				) 
				{
					showAlert("정상결제시 사용 가능합니다..");
					return;
				}
				if(_arrEntityBankCert.size()==1){
					_entityBankCert=_arrEntityBankCert.get(0);
					_bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
				}else{
					_cdMx=new Cd_Mx(Activity_Result.this,_arrEntityBankCert,"PRINT");
					_cdMx.show();
				}
				
			}else {
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getERR_CD()==null ||

					! _arrEntityBankDBResult.get(_adapter.getSelectedRow()).getERR_CD().equals("0000")
				) 
				{
					showAlert("정상결제시 사용 가능합니다..");
					return;
				}
				if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getTELEX_FG().equals("CREDIT_CANCEL")){
					showAlert("정상결제시 사용 가능합니다..");
					return;
				}
				if(_arrEntityCreditCert.size()==1){
					_entityBankCert=_arrEntityCreditCert.get(0);
					_bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
				}else{
					_cdMx=new Cd_Mx(Activity_Result.this,_arrEntityCreditCert,"PRINT");
					_cdMx.show();
				}
			}
			
		}
	}
	/**
	 * Builds the receipt image on a worker thread and posts 1086 with {phone number, image result,
	 * issue number} on success, or 1087 on failure. An empty phone number leaves the recipient to
	 * the messaging app.
	 */
	private void sendMms(final String people_Number){
		showProgressDialog("명세서 전송중 ...");
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try{
					Message m=new Message();
					
					String[] obj=new String[3];
					// Removes '-' and '/' so a number like "010-1234/5678" becomes "01012345678".
					obj[0]=people_Number.trim().replace("-","").replace("/", "");
					
					System.out.println("ROW_POS : "+_adapter.getSelectedRow());
					System.out.println("VAN_TYP : "+_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP());
					obj[1]=_mmsUtil.makeRespImage(_arrEntityBankDBResult.get(_adapter.getSelectedRow()),_entityBankCert,false,false);
					
					String[] arrName=obj[1].split("_");
					String name=arrName[0];
					// The issue number is the last six characters of the text before the first
					// '_'. For example, "AB123456_x" gives "123456". An empty result makes
					// substring throw, and the catch posts 1087 as well.
					obj[2]=name.substring(name.length()-6, arrName[0].length());
					if(obj[1].equals(""))
					{
						_handler.sendEmptyMessage(1087);
						return;
					}
					
					m.obj=obj;
					m.what=1086;
					_handler.sendMessage(m);
					
					
				}catch(Exception e){
					e.printStackTrace();
					_handler.sendEmptyMessage(1087);
				}
			}
			
		}).start();
	}
	/**
	 * A 4-character job code means the payload holds an error code followed by a message. Any
	 * other length is shown as is. The result is posted as message -1.
	 */
	@Override
	public void callBackFail(byte[] param) {
		//async 통신
		hideProgressDialog();
		String sjobCode=_ixteTecNet.getJobCd(param);
		Message m=new Message();
		m.what=-1;
		
		if(sjobCode.length()!=4){
			m.obj=sjobCode;
		}
		else{
			// 에러코드(4바이트) + 에러메시지(32바이트)
			String sjobMsg=null;
			try {
				// Bytes 4 to 7 hold the error code and bytes 8 to 39 hold a 32-byte KS C 5601
				// message.
				sjobMsg=new String(param,4,4)+new String(param,8,32,"ksc5601");
				m.obj=sjobMsg;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				m.obj="알수없는 에러";
			}
		}
		_handler.sendMessage(m);
	}

	/**
	 * Three outcomes. ERR_CD "0000" with bank code "000" or "0000" posts 54000 (success), ERR_CD
	 * "0000" with any other bank code posts 54008, and any other ERR_CD posts 54009.
	 */
	@Override
	public void callBackResponse(byte[] param) {
		//async 통신
		_entityBankResp5400=_ixteTecNet.createEntityBankResp5400(param);
		if(_entityBankResp5400.getERR_CD().equals("0000")){
			
			if(_entityBankResp5400.getBANK_ERR_CD().equals("000") ||
					_entityBankResp5400.getBANK_ERR_CD().equals("0000")){
				_handler.sendEmptyMessage(54000);
			}else{
				_handler.sendEmptyMessage(54008);
			}
		}else{
			_handler.sendEmptyMessage(54009);
		}
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		if(_bxlPrinterUtil!=null)_bxlPrinterUtil.Destroy();
		// Pairs with registerReceiver in loadHeader.
		unregisterReceiver(_receiver);
		_receiver.releaseNetworkRequest((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
	}

	/**
	 * Fills the detail fields from the _listSelection row. Bank rows show the counterpart name,
	 * and other rows show the processing number under a different label.
	 */
	private void loadResponse(){
		if(_arrEntityBankDBResult.size()==0)return;
		
		if(_arrEntityBankDBResult.get(_listSelection).getVAN_TYP().equals("BB")){
			_txtBANK_PROC_NO.setText("거래처명");
			_edtVanTyp.setText("보나밴");
			_edtWrNm.setText(_arrEntityBankDBResult.get(_listSelection).getWR_NM());
		}else{
			_txtBANK_PROC_NO.setText("처리번호");
			_edtVanTyp.setText("신용결제");
			_edtWrNm.setText(_arrEntityBankDBResult.get(_listSelection).getBANK_PROC_NO());
		}
		// Date and time are joined into one string before formatting.
		_edtDateTime.setText(BonaDateUtil.stringToFormatDate(_arrEntityBankDBResult.get(_listSelection).getDATE()+
							_arrEntityBankDBResult.get(_listSelection).getTIME()));
		_edtWrBankNm.setText(_arrEntityBankDBResult.get(_listSelection).getWR_BANK_NM());
		_uedtTotAmt.setText(Long.toString(_arrEntityBankDBResult.get(_listSelection).getTOT_AMT()));
		_edtErrMsg.setText(_arrEntityBankDBResult.get(_listSelection).getERR_MSG());
	}
	
	/**
	 * Sends the 5400 result query for the selected row with the chosen certificate. The reply
	 * arrives asynchronously in callBackResponse or callBackFail.
	 */
	private void startBalance(){
		BN_Bank.setIp(_ixteTecNet.get_bankUtil().getVanIp(this));
		BN_Bank.setSystemId(_entityBankCert.getSYSTEM_ID());
		String port;
		String bankCode;
		
		// The system ID selects both the port variable and the bank code: BK05 gives 21 and BK91
		// gives 11 on the same port, BK31 gives 31 on its own port, and any other ID gives 20.
		if(_entityBankCert.getSYSTEM_ID().equals("BK05")){
  		  port = this.getGlobalVariable("Ixtetec_VanPort_KT_CH");
  		  bankCode  = "21";	      		
		} else if(_entityBankCert.getSYSTEM_ID().equals("BK91")){	
			port = this.getGlobalVariable("Ixtetec_VanPort_KT_CH");
			bankCode  = "11";	      			
		} else if(_entityBankCert.getSYSTEM_ID().equals("BK31")){	
			port = this.getGlobalVariable("Ixtetec_VanPort_KT_DG");
			bankCode  = "31";	      			
		}else{
  		  port = this.getGlobalVariable("Ixtetec_VanPort_KT_WR");
  		  bankCode  = "20";	      			
		}
		PDAInfo.setBank_code(bankCode);
		BN_Bank.setPort(port);
		BN_Bank.setKeyData(_entityBankCert.getPK());		
		showProgressDialog("처리결과 조회 중입니다...");
		BN_Bank.bnV5400(_entityBankCert.getTERM_ID(), _entityBankCert.getMXID(), _arrEntityBankDBResult.get(_listSelection).getBANK_PROC_NO(), _entityBankCert.getMK());
	}

	
	private void checkCertInfo(){
		// Starts a chain through _handler. The certificate-info message leads to checkCert, whose
		// check message then calls startBalance.
		_ixteTecNet.get_bankUtil().getCertInfo(this, _handler, _entityBankCert);	
	}
	
	Handler _handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -1) {
				// CallBack 에서 실패값 받음.
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, (String)msg.obj);				
			}
			//실제적으로 보낼때 에러.
			else if (msg.what == 54009) {
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankResp5400.getERR_CD()+" : "+_entityBankResp5400.getERR_MSG());
				loadResponse();
			}
			//은행전송시 에러.
			else if (msg.what == 54008) {
				hideProgressDialog();
				showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankResp5400.getBANK_ERR_CD()+" : "+_entityBankResp5400.getERR_MSG());
				loadResponse();
			} else if (msg.what == 54000) {
				// 정상.
				hideProgressDialog();
				_cdBankResult=new Cd_Bank_Result(Activity_Result.this,_entityBankResp5400);
				_cdBankResult.show();
			} else if (msg.what == 3) {
				showProgressDialog("디오니소스 서버와 통신중입니다");
			} else if (msg.what == 4) {
				hideProgressDialog();
			} else if (msg.what == 99) {
				hideProgressDialog();
				//정보 요청.
				reloadHeader();
			}else if (msg.what == IxteTecUtil.BNC3080_BXL_CERT_INFO_MSG) {
				IxteTecUtil bankUtil=_ixteTecNet.get_bankUtil();
				bankUtil.checkCert(Activity_Result.this, _handler, (String[])msg.obj);
			}else if (msg.what == IxteTecUtil.BNC3080_BXL_CHECK_CERT_MSG) {
				startBalance();
			}else if (msg.what == 1086) {
				// Marks the row's slip as sent before opening the messaging app. obj[0] is the
				// recipient, obj[1] is the image result and obj[2] is the issue number.
				_dalBank.updateBankResultSuccessSlip(Activity_Result.this, _arrEntityBankDBResult.get(_adapter.getSelectedRow()));
				hideProgressDialog();
				
				Intent intent=new Intent(Intent.ACTION_VIEW);  
				try{
					String[] obj=(String[])msg.obj;
					intent.putExtra("address", obj[0]);
					intent.setData(Uri.parse("smsto:"+obj[0]));
					String str="[주류결제승인]\n결제액: ";
					String strCode="은행승인번호:"+_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_PROC_NO();
					// The certificate's van type, not the row's, chooses the credit wording.
					if(_entityBankCert.getVAN_TYP().equals("BBCD")){
						str="[신용결제승인]\n결제액: ";
						strCode="결제승인번호:"+_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getBANK_PROC_NO();
					}
					intent.putExtra("sms_body", 
							str
							+BonaNumberUtil.longToStringComma(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getTOT_AMT())+"원\n"+
							obj[1]+"\n"+
							"[결제내역조회]\n"+
							getGlobalVariable("dionysos_billUrl")+"\n"+strCode+"\n"+"발행번호 :"+obj[2]
							);
					// Request code 1084 makes onActivityResult post 1080 when the messaging app
					// returns.
					startActivityForResult(intent, 1084);
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if (msg.what == 1087) {
				hideProgressDialog();
				Toast.makeText(Activity_Result.this, "문자 전송에 실패했습니다.", 0).show();
				// No branch matches 1080, so this message, like any other unmatched code, goes to
				// the printer helper's checkHandleMessage.
				_handler.sendEmptyMessage(1080);
			}else if (msg.what == 6201) {
				hideProgressDialog();
				Toast.makeText(getApplicationContext(), "프린터와 연결되었습니다.", Toast.LENGTH_SHORT).show();
				goPrint();
			}else{
				// Printer and Bluetooth status codes from BonaBXPrinterUtil are handled there.
				_bxlPrinterUtil.checkHandleMessage(msg);
			}
			
			
		}
	};
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    // Both orientations run the same steps: rebuild views, reload rows and refresh the detail
	    // fields.
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	initLayout();
	    	reloadHeader();;
			loadResponse();
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	    	initLayout();
	    	reloadHeader();;
			loadResponse();

	    }

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Updates the adapter row and _listSelection together, because different methods read each
		// of them.
		_adapter.setSelecteRow(position);
		_listSelection=position;
		loadResponse();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Contact pick result. For each contact row that has a phone, the last number found is
		// sent with sendMms, so several rows start several sends.
		if (requestCode == 1080) {
			
			if(resultCode == RESULT_OK) {
				Uri contactData = intent.getData();
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				String name = "";
				String number = "";
				String contactId = "";
				while (cursor.moveToNext()) {
					boolean hasPhone = false;
					contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
					// The HAS_PHONE_NUMBER column holds "1" when the contact has at least one
					// number.
					hasPhone = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1") ? "true" : "false");
					if (hasPhone) {
						Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
						while (phoneCursor.moveToNext()) {
							number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						phoneCursor.close();
					}
					sendMms(number);
				}
				Log.d("test", "name: " + name);
				Log.d("test", "number: "+ number);
			}else{
				// A cancelled pick, and a return from the messaging app (1084), both post 1080 to
				// the handler.
				_handler.sendEmptyMessage(1080);
			}
		}else if(requestCode==1084){
			_handler.sendEmptyMessage(1080);
		}else if (requestCode == 6206) {
			_bxlPrinterUtil.activityResult(requestCode, resultCode, intent);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onBluetoothDeviceReturn(BluetoothDevice btDevice, String result) {
		_bxlPrinterUtil.bluetoothDeviceReturn(btDevice, result);
	}

	@Override
	public void onBluetoothDismiss(String result) {
		_bxlPrinterUtil.bluetoothDismiss(result);	
	}
	@Override
	public void onDialogMxReturn(Entity_BankCert entityBankCert,String type) {
		_entityBankCert=entityBankCert;
		// The two defaults differ, so if either ID fails to parse, the check below reports a
		// mismatch. For example, "00123" and "123" both parse to 123 and match.
		long lMxId=-1;
		long lMxId2=-2;
		try
		{
			lMxId=Long.parseLong(_entityBankCert.getMXID().trim());
			lMxId2=Long.parseLong(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getMX_ID().trim());
		}catch(NumberFormatException e)
		{
		}
		if(lMxId!=lMxId2){
			showAlert("가맹점이 일치하지 않습니다.");
			return;
		}
		if(type.equals("SEND_MMS")){
			// A row with an empty RANDOM value builds its image with the third flag set to true
			// and uses RANDOM itself as the issue number. Other rows go through sendMms, which
			// derives the issue number from the image result.
			if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getRANDOM().equals("")){
				showProgressDialog("명세서 전송중 ...");
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try{
							Message m=new Message();
							
							String[] obj=new String[3];
							obj[0]="";
							obj[1]=_mmsUtil.makeRespImage(_arrEntityBankDBResult.get(_adapter.getSelectedRow()),_entityBankCert,true,false);
							obj[2]=_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getRANDOM();
							if(obj[1].equals(""))
							{
								_handler.sendEmptyMessage(1087);
								return;
							}
							m.obj=obj;
							m.what=1086;
							_handler.sendMessage(m);
							
							
						}catch(Exception e){
							e.printStackTrace();
							_handler.sendEmptyMessage(1087);
						}
					}
					
				}).start();
			}else{
				sendMms("");
			}
		}else if(type.equals("PRINT")){
			_bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
		}
		else{
			// BK31 merchants cannot use the result query.
			if(_entityBankCert.getSYSTEM_ID().equals("BK31")){
				showAlert("처리결과 조회 미지원 가맹점 입니다.");
				return;
			}	
			checkCertInfo();
		}
	}

	/**
	 * Builds the bank or credit receipt for the selected row with the chosen certificate. Rows of
	 * any other van type print nothing. Message 6200 then goes to the printer helper.
	 */
	private void goPrint(){
		if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BB")){
			new printBankResult(this, _bxlPrinterUtil, _entityBankCert, _arrEntityBankDBResult.get(_adapter.getSelectedRow()), false, true);
		}else if(_arrEntityBankDBResult.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BBCD")){
			new printCreditResult(this, _bxlPrinterUtil, _entityBankCert, _arrEntityBankDBResult.get(_adapter.getSelectedRow()), false, true);
		}
		_handler.sendEmptyMessage(6200);
	}
	
	@Override
	public void onAlertDialog(DialogInterface dialog, int which, String returnTag) {
		
		// "back" is the tag set by the missing-certificate alert in loadHeader.
		if(returnTag.equals("back")){
			onBackPressed();
		}
		super.onAlertDialog(dialog, which, returnTag);
	}
	@Override
	public void onProgressDialogCancel(DialogInterface dialog, String returnTag) {
		if(returnTag.equals("SEARCHING_READER")){
			// Cancelling the reader search drops pending 6207 messages so they are not handled
			// after the cancel.
			_handler.removeMessages(6207);
		}
	}
	
}
