/*
 * Runs a card-payment screen. The user picks a customer, enters sale, guarantee and retrieval
 * amounts and an instalment term. The card is then swiped on a reader driven by BonaBXPrinterUtil
 * or typed on a key-in screen, a merchant certificate is chosen and checked, and BonaCreditNet
 * sends the payment on a worker thread. Worker threads and the reader utility hand each next step
 * to the single _handler by message code: approval reply, local save, upload to the back-office
 * server, signature pad, optional text message, optional receipt print and finally the result
 * screen. _entityCreditPay gathers the request across dialogs and callbacks, and
 * _entityBankDBResult holds the saved result that the later steps read.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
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
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SaleCust;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SignPad;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelCombo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankDBResult;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditPay;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditResponse;
import com.ixtetec.mobile.dionysos.oms.report.printCreditResult;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaCreditNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaMmsUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.fenvilia.smartcardrw.util.SmartCardCash;

import java.util.ArrayList;

import jpos.events.StatusUpdateEvent;

import org.json.simple.JSONObject;

/**
 * Dialogs, the Bluetooth chooser and the card reader call back into this activity through these
 * interfaces; icCardStatusUpdated has an empty body, so reader status events change nothing here.
 */
public class Activity_CreditPay extends Activity_Base implements View.OnClickListener, IActivity_Bluetooth,SmartCardCash.ICStatusUpdateListener{
	/**
	 * Request code for the key-in screen opened from the 6201 branch of the handler;
	 * onActivityResult treats result code 1 from it as card number and expiry entered.
	 */
	public static final int KEY_IN_REQUEST = 600;

	Cd_SaleCust _cdCust;
	Cd_WheelCombo _cdQuato;
	Cd_InputNumber _cdInputNumber;
	Cd_Bluetooth _cdBluetooth;
	Cd_SignPad _cdSign;
	Cd_Mx _cdMx;

	ViewGroup _layBack;
	TextView _txtBalAmt;
	EditText _edtCustCd, _edtEmail, _edtQuoto;
	uc_EditText_NumberComma _edtSum, _edtGrnt, _edtRetrv, _edtSupp, _edtVat;
	TextView _edtTot;
	Button _ibtnRun;

	/**
	 * Certificates loaded once in loadHeader for the given van type; when the list holds exactly
	 * one, it is used directly, and otherwise _cdMx is shown and onDialogMxReturn receives the
	 * chosen one.
	 */
	ArrayList<Entity_Bluetooth> _arrEntityBlueTooth;
	ArrayList<Entity_BankCert> _arrEntityBankCert;
	ArrayList<Entity_Combo> _ArrEntityQuato;
	/**
	 * Request under construction. Customer fields come from onSaleCustDialogReturn, amounts from
	 * calAmt, term from onComboDialogReturn, card data from the reader or key-in screen, merchant
	 * and terminal from the certificate, and fixed fields from goPay.
	 */
	Entity_CreditPay _entityCreditPay;
	/**
	 * Replaced on goPay's worker thread and read on the main thread when message 1401 arrives, so
	 * its code must not be read before that message.
	 */
	Entity_CreditResponse _entityCreditResp;
	Entity_BankCert _entityBankCert;
	/**
	 * Built by saveResult from the request and response; uploadDionysos, the text-message and
	 * print steps and upateResult all read it, so those steps only work after the 1401 branch has
	 * run.
	 */
	Entity_BankDBResult _entityBankDBResult;

	BonaCreditNet _bonaCreditNet;
	IxteTecUtil _ixteTecUtil;
	Dal_Bank _dalBank;
	BonaMmsUtil _mmsUtil;
	BonaBXPrinterUtil _bxlPrinterUtil;

	SoundPool _sound;
	/**
	 * Sound ids returned by SoundPool.load in initLayout; play is given them for success and
	 * failure beeps.
	 */
	int _succSound = 0;
	int _failSound = 0;
	IxteTecUtil.CARD_WORKING_STATE _cardWorkingState;

	BluetoothDevice _btDevice;
	boolean _isOpened, _isWorking;
	/**
	 * Local option read once in loadHeader; onSignPadReturn offers a text message only when it
	 * equals "1" and MMS is available.
	 */
	String _mmsOption;

	/**
	 * Message code that getPreBal's worker thread uses for its reply.
	 */
	final int HANDLER_GET_PRE_BAL = 2;

	/**
	 * Handler created on the activity's thread, so each branch runs there; worker threads and the
	 * reader utility post codes to move the flow forward. Codes not matched by any branch go to
	 * _bxlPrinterUtil.checkHandleMessage, so the reader utility's own messages must keep reaching
	 * the final else.
	 */
	Handler _handler = new Handler() {
		public void handleMessage(Message m) {
			if (m.what == 1) {
				// Code 1 is posted by goPay just before its worker thread starts, so the progress
				// dialog is up while approval runs.
				showProgressDialog("승인요청 중입니다...");
			} else if (m.what == IxteTecUtil.BNC3080_BXL_CERT_INFO_MSG) {
				// The certificate information arrives as a string array and is passed to checkCert
				// together with this handler; the check-certificate branch below is the only
				// caller of goPay.
				_ixteTecUtil.checkCert(Activity_CreditPay.this, _handler, (String[]) m.obj);
			} else if (m.what == IxteTecUtil.BNC3080_BXL_CHECK_CERT_MSG) {
				goPay();
			} else if (m.what == 6201) {
				// On 6201 the reader utility's work target decides the next step. MSR opens the
				// key-in screen with amount, term and customer name, and PRINTER closes the
				// progress dialog and prints.
				Toast.makeText(getApplicationContext(), "프린터와 연결되었습니다.", Toast.LENGTH_SHORT).show();

				if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR){
					Intent intent = new Intent(Activity_CreditPay.this, Activity_Key_In.class);
					// Boxed as Long so the key-in screen receives a long extra and not an int.
					intent.putExtra("SUM_AMT", Long.valueOf(_entityCreditPay.getSUM_AMT()));
					intent.putExtra("QUOTA", _entityCreditPay.getQUOTA());
					intent.putExtra("QUOTA_NM", _entityCreditPay.getQUOTA_NM());
					intent.putExtra("CUST_NM", _entityCreditPay.getCUST_NM());

					startActivityForResult(intent, KEY_IN_REQUEST);
				}else if(_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.PRINTER){
					hideProgressDialog();
					goPrint();
				}
			} else if (m.what == 6204) {
				// On 6204 m.obj holds the track strings; the array must have at least three
				// elements, because all three are copied below.
				_cardWorkingState = IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_MSR;

				String[] arrData = (String[]) m.obj;
				// 카드 트랙 데이터는 로그에 남기지 않고 길이만 기록한다.
				Log.d("TRACK3", "TRAKC2 length : " + (arrData[0] == null ? 0 : arrData[0].length()));
				Log.d("TRACK3", "TRAKC3 length : " + (arrData[1] == null ? 0 : arrData[1].length()));
				// An empty or missing second track plays the failure beep and returns before
				// endInsertion, so nothing is parsed.
				if (arrData[1] == null || arrData[1].equals("")) {
					_sound.play(_failSound, (float) 0.2, (float) 0.2, 1, 0, (float) 1.0);
					return;
				} else {
					_bxlPrinterUtil.endInsertion();

					// Data is parsed only while the target is MSR_WAITING; in any other target the
					// swipe is ended and dropped. onProgressDialogCancel and onCardReadMsrData set
					// the target back to NONE for exactly this reason.
					if(_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING){
						String[] data = new String[3];
						data[0] = arrData[0];
						data[1] = arrData[1];
						data[2] = arrData[2];

						onCardReadMsrData(data);
					}
				}
			} else if (m.what == 1401) {
				// The result is saved before the response code is checked, so declined and failed
				// attempts are stored too. Only "0000" counts as approval and goes on to the
				// upload; any other code shows the server message, or a fixed text when that
				// message is empty.
				hideProgressDialog();
				saveResult();
				if (!_entityCreditResp.getRes_cd().equals("0000")) {
					String errMsg = _entityCreditResp.getRes_msg();
					if (errMsg == null || errMsg.equals("")) {
						errMsg = "서버와 통신할 수 없습니다.";
					}
					showAlert(errMsg);
					return;
				}else {
					uploadDionysos();
				}
			} else if (m.what == 1404 || m.what == 1405) {
				// VAN승인 완료
				_cdSign = new Cd_SignPad(Activity_CreditPay.this);
				// Codes 1404 and 1405 both open the signature pad, so a failed upload does not
				// stop the payment flow; only the SLIP_YN and SLIP_NO values set in uploadDionysos
				// record which case happened.
				_cdSign.show();
			} else if (m.what == 1080) {
				hideProgressDialog();
				// Asks whether to print, under reqCode PRINT_YN; onAlertDialog and onAlertCancel
				// handle the answer.
				showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN, "인쇄하시겠습니까?", "PRINT_YN");
			} else if (m.what == 6200) {
				// Final step: stores the slip fields, opens the result screen and finishes this
				// activity, so nothing after this branch runs on this screen.
				upateResult();
				Intent intent = new Intent(Activity_CreditPay.this, Activity_Result.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.animation_up, R.anim.animation_down);
			} else if (m.what == 1086) {
				hideProgressDialog();

				// Code 1086 comes from sendMms with the cleaned phone number at index 0, the image
				// path at index 1 and the six-character value at index 2. Starting the SMS screen
				// with request code 1084 makes onActivityResult move on to the print question when
				// it returns.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					String[] arrData = (String[]) m.obj;

					intent.putExtra("address", arrData[0]);
					intent.setData(Uri.parse("smsto:" + arrData[0]));
					intent.putExtra("sms_body",
							"[신용결제승인]\n" +
									"결제액: " +
									BonaNumberUtil.longToStringComma(_entityBankDBResult.getTOT_AMT()) +
									"원\n" +
									arrData[1] +
									"\n[결제내역조회]\n" +
									getGlobalVariable("dionysos_billUrl") + "\n" +
									"결제승인번호: " + _entityBankDBResult.getBANK_PROC_NO() + "\n" +
									"발행번호: " + arrData[2]
					);

					startActivityForResult(intent, 1084);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (m.what == 1087) {
				hideProgressDialog();

				// A failed text message does not end the flow; the print question still follows.
				Toast.makeText(Activity_CreditPay.this, "문자 전송에 실패했습니다.", Toast.LENGTH_SHORT).show();

				_handler.sendEmptyMessage(1080);
			} else if (m.what == HANDLER_GET_PRE_BAL) {
				// Balance reply from getPreBal: checkRespMsg can stop it, then only error code
				// "0000" reads the balances from the first row and redraws them, and any other
				// code is shown as an alert.
				hideProgressDialog();
				String[] respValue = (String[]) m.obj;
				if (!checkRespMsg(respValue))
					return;
				String errCode = BonaStringUtil.getErrorFromJson(respValue[0]);
				if (errCode.equals("0000")) {
					String strJson = respValue[0];
					BonaJsonManager bonaJson = new BonaJsonManager(strJson);

					bonaJson.setRowPosition(0);
					_entityCreditPay.setPRE_BAL(bonaJson.getRowAttributeToLong("PRE_BAL"));
					_entityCreditPay.setA_PRE_BAL(bonaJson.getRowAttributeToLong("A_PRE_BAL"));
					_entityCreditPay.setB_PRE_BAL(bonaJson.getRowAttributeToLong("B_PRE_BAL"));
					showPreBal();
				} else {
					showAlert(errCode);
				}
			} else {
				// Any code not handled above belongs to the reader utility.
				_bxlPrinterUtil.checkHandleMessage(m);
			}
		}
	};

	/*****************************************************************************************
	 * 변수 초기화를 하자
	 ****************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout must run first, because loadHeader writes to _edtQuoto; a RuntimeException in
		// loadHeader closes the screen.
		initLayout();

		try {
			loadHeader();
		} catch (RuntimeException e) {
			finish();
		}
	}

	/*****************************************************************************************
	 * 작업 화면을 초기화 하자
	 ****************************************************************************************/
	private void initLayout() {
		// Also called from onConfigurationChanged. Every view field, listener and the SoundPool
		// are recreated each time, so lasting state must live in the entity fields and not in
		// views.
		setContentView(R.layout.activity_creditpay);

		// 배경화면을 설정한다.
		_layBack = (ViewGroup) findViewById(R.id.lay_activity_creditpay);
		BonaThemeUtil.setBackground(this, _layBack);

		// Header
		_txtBalAmt = (TextView) findViewById(R.id.txt_CeditPay_BAL_AMT);
		_edtCustCd = (EditText) findViewById(R.id.uedt_CeditPay_CUST_CD);
		_edtSum = (uc_EditText_NumberComma) findViewById(R.id.uedt_CeditPay_SUM_AMT);
		_edtSupp = (uc_EditText_NumberComma) findViewById(R.id.uedt_CeditPay_SUPP_AMT);
		_edtVat = (uc_EditText_NumberComma) findViewById(R.id.uedt_CeditPay_VAT_AMT);
		_edtRetrv = (uc_EditText_NumberComma) findViewById(R.id.uedt_CeditPay_RETRV_AMT);
		_edtGrnt = (uc_EditText_NumberComma) findViewById(R.id.uedt_CeditPay_GRNT_AMT);
		_edtTot = (TextView) findViewById(R.id.uedt_CeditPay_CARD_TOT_AMT);
		_edtEmail = (EditText) findViewById(R.id.edt_CeditPay_EMAIL);
		_edtQuoto = (EditText) findViewById(R.id.edt_CeditPay_QUATO);

		// Button
		_ibtnRun = (Button) findViewById(R.id.ibtn_CeditPay_Run);
		_ibtnRun.setOnClickListener(this);
		_edtQuoto.setOnClickListener(this);
		_edtSum.setOnClickListener(this);
		_edtSupp.setOnClickListener(this);
		_edtRetrv.setOnClickListener(this);
		_edtGrnt.setOnClickListener(this);
		_edtCustCd.setOnClickListener(this);

		// One stream at most on the alarm stream; the two load calls return the ids later passed
		// to play.
		_sound = new SoundPool( 1, AudioManager.STREAM_ALARM, 0);
		_succSound = _sound.load(this, R.raw.beep_succ, 1);
		_failSound = _sound.load(this, R.raw.beep_fail, 1);
	}

	/*****************************************************************************************
	 * 화면 리스트 등을 로드하자 - 최초 실행시에만 실행
	 ****************************************************************************************/
	private void loadHeader(){
		
		// Runs only from onCreate, so the entities, helper objects and dialogs created here
		// survive a rotation, unlike the views. The term list holds "00" and "02" to "12", with no
		// "01".
		_arrEntityBankCert = new ArrayList<Entity_BankCert>();
		_entityCreditPay = new Entity_CreditPay();
		_entityCreditResp = new Entity_CreditResponse();

		_ArrEntityQuato = new ArrayList<Entity_Combo>();
		_ArrEntityQuato.add(new Entity_Combo("00", "일시불"));
		_ArrEntityQuato.add(new Entity_Combo("02", "2개월"));
		_ArrEntityQuato.add(new Entity_Combo("03", "3개월"));
		_ArrEntityQuato.add(new Entity_Combo("04", "4개월"));
		_ArrEntityQuato.add(new Entity_Combo("05", "5개월"));
		_ArrEntityQuato.add(new Entity_Combo("06", "6개월"));
		_ArrEntityQuato.add(new Entity_Combo("07", "7개월"));
		_ArrEntityQuato.add(new Entity_Combo("08", "8개월"));
		_ArrEntityQuato.add(new Entity_Combo("09", "9개월"));
		_ArrEntityQuato.add(new Entity_Combo("10", "10개월"));
		_ArrEntityQuato.add(new Entity_Combo("11", "11개월"));
		_ArrEntityQuato.add(new Entity_Combo("12", "12개월"));
		this._isOpened = false;
		this._isWorking = false;

		_bonaCreditNet = new BonaCreditNet();
		_ixteTecUtil = new IxteTecUtil();
		_dalBank = new Dal_Bank();
		_mmsUtil = new BonaMmsUtil(this);

		// Only certificates matching the code "BBCD" are loaded; merchant and terminal fields are
		// later copied from the chosen entry.
		_arrEntityBankCert = _dalBank.getBankCertByVanType(this, "BBCD");
		_entityBankCert = new Entity_BankCert();

		_bonaCreditNet.urlCode = getGlobalVariable("Ixtetec_PG_Url");
		_bonaCreditNet.pageCode = getGlobalVariable("Ixtetec_PG_PayPage");
		// The default term matches the first combo entry, written as "[code]name", the same shape
		// reloadHeader builds with getCodeName.
		_edtQuoto.setText("[00]" + "일시불");
		_entityCreditPay.setQUOTA("00");
		_entityCreditPay.setQUOTA_NM("일시불");

		// The reader utility gets _handler, which is why its messages land in the handler's
		// branches and the final else.
		_bxlPrinterUtil = new BonaBXPrinterUtil(this, _handler,false);
		_mmsOption = BonaLocalDBUtil.simpleSelectOption(this, "SEND_MMS");

		_cdQuato = new Cd_WheelCombo(this, _ArrEntityQuato, "", "");
		_cdMx = new Cd_Mx(this, _arrEntityBankCert);

		// With no certificate a payment cannot be prepared; the alert's "back" reqCode makes
		// onAlertDialog call onBackPressed.
		if (_arrEntityBankCert.size() == 0) {
			showAlert(StringDoc.ERROR_NO_CERT, "back", false);
		}
	}

	private void reloadHeader() {
		// Refills the fresh views from _entityCreditPay after initLayout has replaced them, so
		// amounts, customer and term survive a rotation.
		showPreBal();
		_edtCustCd.setText(_entityCreditPay.getCUST_NM());
		_edtSum.setText(Long.toString(_entityCreditPay.getSUM_AMT()));
		_edtSupp.setText(Long.toString(_entityCreditPay.getSUPP_AMT()));
		_edtVat.setText(Long.toString(_entityCreditPay.getVAT_AMT()));
		_edtGrnt.setText(Long.toString(_entityCreditPay.getGRNT_AMT()));
		_edtRetrv.setText(Long.toString(_entityCreditPay.getRETRV_AMT()));
		_edtTot.setText("￦" + BonaNumberUtil.longToStringComma(_entityCreditPay.getTOT_AMT()));
		_edtEmail.setText(_entityCreditPay.getBUYR_MAIL());
		_edtQuoto.setText(BonaStringUtil.getCodeName(_entityCreditPay.getQUOTA(), _entityCreditPay.getQUOTA_NM()));
	}

	/*****************************************************************************************
	 * 잔액을 보여주자
	 ****************************************************************************************/
	private void showPreBal(){
		// With no customer selected the balance line is blank. Otherwise system option B210 set to
		// "Y" shows the two split balances, and any other value shows the single PRE_BAL.
		if(_entityCreditPay.getCUST_CD() == null || _entityCreditPay.getCUST_CD().equals("")){
			_txtBalAmt.setText("");
		} else {
			if (BonaLocalDBUtil.simpleSelectSystemOption(this, "B210").equals("Y")) {
				long aPreBal = _entityCreditPay.getA_PRE_BAL();
				long bPreBal = _entityCreditPay.getB_PRE_BAL();
				_txtBalAmt.setText("상품채권 : ￦" + BonaNumberUtil.longToStringComma(aPreBal)
						+ "/용공채권 : ￦" + BonaNumberUtil.longToStringComma(bPreBal));
			} else {
				long nPreBal = _entityCreditPay.getPRE_BAL();
				_txtBalAmt.setText("채권 : ￦" + BonaNumberUtil.longToStringComma(nPreBal));
			}
		}
	}

	/*****************************************************************************************
	 * 다이오니소스로 승인정보를 전송하자
	 ****************************************************************************************/
	private void uploadDionysos() {	

		// Called only after approval with code "0000". The header is built on the main thread from
		// the saved result and local keys, and the server call then runs on a worker thread.
		showProgressDialog("입금 반영 중입니다...");

		final BonaJsonManager bonaJson = new BonaJsonManager();
		bonaJson.setHeaderAttribute("CUST_CD", this._entityBankDBResult.getCUST_CD());
		bonaJson.setHeaderAttribute("AMT", this._entityBankDBResult.getTOT_AMT());
		bonaJson.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
		bonaJson.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		bonaJson.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		bonaJson.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		bonaJson.setHeaderAttribute("SLIP_DT", this._entityBankDBResult.getDATE());

		Thread thd = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String gv_app = getGlobalVariable("dionysos_server");
					String app = "oms";
					String act = "da311t0e01_i01";
					String payload = bonaJson.getJSONString();

					String[] result = BonaFspNet.transaction(gv_app, app, act, payload);

					// On success the slip number from the second response element is stored with
					// SLIP_YN "Y" and 1404 is posted. A rejected reply or any exception clears the
					// slip and posts 1405, so the flow reaches the signature pad either way.
					if (checkRespMsg(result)) {
						// 다이오니소스로 정상 처리
						BonaJsonManager bonaJson = new BonaJsonManager(result[1]);
						String slipNo = bonaJson.getHeaderAttributeToString("SLIP_NO");
						_entityBankDBResult.setSLIP_NO(slipNo);
						_entityBankDBResult.setSLIP_YN("Y");

						Message m = new Message();
						m.obj = result;
						m.what = 1404;
						_handler.sendMessage(m);
					} else {
						hideProgressDialog();
						_entityBankDBResult.setSLIP_NO("");
						_entityBankDBResult.setSLIP_YN("N");

						_handler.sendEmptyMessage(1405);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hideProgressDialog();

					_entityBankDBResult.setSLIP_NO("");
					_entityBankDBResult.setSLIP_YN("N");

					_handler.sendEmptyMessage(1405);
				}
			}
		});
		thd.start();
	}

	private void getPreBal() {
		// Called after a customer is chosen; the reply goes back as HANDLER_GET_PRE_BAL. On an
		// exception only the dialog is closed and no message is posted, so the balances keep their
		// old values.
		showProgressDialog("채권 불러오는 중...");

		final BonaJsonManager bonaJson = new BonaJsonManager();
		bonaJson.setHeaderAttribute("CUST_CD", _entityCreditPay.getCUST_CD());
		bonaJson.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		bonaJson.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));

		Thread thd = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String gv_url = getGlobalVariable("dionysos_server");
					String app = "oms";
					String act = "getPreBal";
					String payload = bonaJson.getJSONString();

					String[] result = BonaFspNet.transaction(gv_url, app, act, payload);

					Message m = new Message();
					m.obj = result;
					m.what = HANDLER_GET_PRE_BAL;
					_handler.sendMessage(m);
				} catch (Exception e) {
					e.printStackTrace();
					hideProgressDialog();
				}
			}
		});
		thd.start();
	}

	private void loadResponse() {

	}

	private void upateResult() {
		// Runs on message 6200 and writes the slip fields set by uploadDionysos into the stored
		// result; a failure only shows an alert.
		if (!_dalBank.updateBankResultSuccessSlip(this, _entityBankDBResult))
			showAlert(StringDoc.DB_INSERT_FAIL);
	}

	private void saveResult() {
		// Converts request and response into the stored result, then prunes old results with the
		// argument 5 and inserts the new one. Failures only alert and do not stop the handler from
		// continuing.
		_entityBankDBResult = _bonaCreditNet.saveCreditResult(this, _entityCreditPay, _entityCreditResp, false);

		if (!_dalBank.deleteOldResult(this, 5))
			showAlert(StringDoc.DB_DELETE_FAIL);

		if (!_dalBank.insertPayResult(this, _entityBankDBResult))
			showAlert(StringDoc.DB_INSERT_FAIL);
		else {
			Toast.makeText(this, "결제기록은 결제결과조회에서 확인하실수 있습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	/*****************************************************************************************
	 * 이벤트 처리를 하자
	 ****************************************************************************************/
	public void onClick(View v) {
		// Each amount field opens a number dialog tagged "SUM", "GRNT" or "RETRV"; the tag returns
		// in onNumberCdDialogReturn and selects the calAmt branch.
		if (v.getId() == R.id.uedt_CeditPay_SUM_AMT) {
			_cdInputNumber = new Cd_InputNumber(this, "SUM");
			_cdInputNumber.show();
		}
		if (v.getId() == R.id.uedt_CeditPay_GRNT_AMT) {
			_cdInputNumber = new Cd_InputNumber(this, "GRNT");
			_cdInputNumber.show();
		}
		if (v.getId() == R.id.uedt_CeditPay_RETRV_AMT) {
			_cdInputNumber = new Cd_InputNumber(this, "RETRV");
			_cdInputNumber.show();
		} else if (v.getId() == R.id.edt_CeditPay_QUATO) {
			_cdQuato.show();
		} else if (v.getId() == R.id.uedt_CeditPay_CUST_CD) {
			_cdCust = new Cd_SaleCust(this, "SLIP");
			_cdCust.show();
		} else if (v.getId() == R.id.ibtn_CeditPay_Run) {
			// The pay button checks a positive total, a well-formed e-mail when one was typed, and
			// a non-empty customer code, in that order, before touching the reader.
			if (_entityCreditPay.getTOT_AMT() <= 0) {
				showAlert(StringDoc.INVALID_PAY_AMT);
				return;
			}

			// 이메일이 입력된 경우 이메일 형식을 만족해야 한다.
			if (!_edtEmail.getText().toString().equals("") && !BonaStringUtil.isEmail(_edtEmail.getText().toString())) {
				showAlert(StringDoc.INVALID_EMAIL);
				return;
			}

			if(_entityCreditPay.getCUST_CD().equals("")){
				showAlert("거래처를 선택해 주세요.");
				return;
			}

			// Sets the reader utility's work target to MSR, which the 6201 branch of the handler
			// checks before opening the key-in screen.
			_bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.MSR);
		}
	}

	/*****************************************************************************************
	 * 인증서 정보를 확인하자
	 ****************************************************************************************/
	private void checkCertInfo() {
		// Callers set _entityBankCert first: the key-in result, the card-read path and
		// onDialogMxReturn.
		_ixteTecUtil.getCertInfo(this, _handler, _entityBankCert);
	}

	/*****************************************************************************************
	 * Web 결제를 시작하자
	 ****************************************************************************************/
	private void goPay() {
		// Fixed request fields are set before the worker thread starts, so every request carries
		// them along with the card, amount, term and certificate data gathered earlier.
		_entityCreditPay.setCARD_PAY_METHOD("SSL");
		_entityCreditPay.setCURRENTCY("410");
		_entityCreditPay.setSITE_NM("IXTETEC"); // 가맹점명
		_entityCreditPay.setPAY_METHOD("CARD");
		_entityCreditPay.setQUOTA_OPT("12");
		_entityCreditPay.setREQ_TX("pay");

		_handler.sendEmptyMessage(1);

		Thread thd = new Thread(new Runnable() {
			public void run() {
				try {
					// Runs with the certificate's PK and replaces _entityCreditResp. An exception
					// shows a thread alert and posts no 1401, so nothing is saved for that
					// attempt.
					_entityCreditResp = _bonaCreditNet.CreditPay(_entityCreditPay, _entityBankCert.getPK());

					Message m = new Message();
					m.what = 1401;
					_handler.sendMessage(m);
				} catch (Exception e) {
					e.printStackTrace();
					hideProgressDialog();
					showThreadAlert("서버와 통신할 수 없습니다.");
				}
			}
		});
		thd.start();
	}

	/*****************************************************************************************
	 * 알림창 이벤트
	 ****************************************************************************************/
	public void onAlertDialog(DialogInterface dialog, int which, String reqCode) {
		// reqCode "back" leaves the screen. For "SUCCESS", the positive button opens the contact
		// picker with request 1080, the negative button sends with an empty number, and any other
		// button skips straight to the result step.
		if (reqCode.equals("back")) {
			onBackPressed();
		} else if (reqCode.equals("SUCCESS")) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				Intent intentSend = new Intent(Intent.ACTION_PICK);
				intentSend.setType("vnd.android.cursor.dir/contact");
				startActivityForResult(intentSend, 1080);
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				sendMms("");
			} else {
				_handler.sendEmptyMessage(6200);
			}
		} else if (reqCode == "PRINT_YN") {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// Choosing to print sets target PRINTER and returns before super.onAlertDialog;
				// the 6201 branch then runs goPrint.
				_bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
				return;
			} else {
				_handler.sendEmptyMessage(6200);
			}
		}

		super.onAlertDialog(dialog, which, reqCode);
	}

	public void onAlertCancel(DialogInterface dialog, String reqCode) {
		// Dismissing the print question finishes the flow, and dismissing the text-message
		// question moves on to the print question.
		if (reqCode == "PRINT_YN") {
			_handler.sendEmptyMessage(6200);
		} else if (reqCode == "SUCCESS") {
			_handler.sendEmptyMessage(1080);
		}

	}

	/*****************************************************************************************
	 * 화면 종료하기(뒤로가기)
	 ****************************************************************************************/
	public void onBackPressed() {
		super.onBackPressed();
	}

	/*****************************************************************************************
	 * 종료시
	 ****************************************************************************************/
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	/*****************************************************************************************
	 * 콤보 다이얼로그 결과가 선택되었을경우 호출된다.
	 * 
	 ****************************************************************************************/
	public void onComboDialogReturn(String code, String name, String text, String tag) {
		// Stores the chosen term code and name for the request and shows the text exactly as the
		// combo dialog formats it.
		_entityCreditPay.setQUOTA(code);
		_entityCreditPay.setQUOTA_NM(name);
		_edtQuoto.setText(text);
	}

	/*****************************************************************************************
	 * 프로그래스 다이얼로그 취소버튼 클릭후 응답동작
	 * 
	 ****************************************************************************************/
	@Override
	public void onProgressDialogCancel(DialogInterface dialog, String requestCode) {
		// Cancelling the reader search drops pending 6207 messages. Cancelling the swipe wait sets
		// the target to NONE, so a later swipe is not parsed by the 6204 branch.
		if (requestCode.equals("SEARCHING_READER")) {
			_handler.removeMessages(6207);
		}

		if (requestCode.equals("MSR_WAITING")) {
			_bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.NONE);
		}
	}

	@Override
	public void onDestroy() {
		// Queued messages are removed before the reader utility is released; the null check covers
		// a loadHeader that threw before creating it.
		_handler.removeCallbacksAndMessages(null);
		if (_bxlPrinterUtil != null)
			_bxlPrinterUtil.Destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 1080 is the contact picker. For each returned row the phone numbers are read
		// only when HAS_PHONE_NUMBER is "1", the last one is kept, and sendMms runs with it; a
		// cancelled pick goes to the print question.
		if (requestCode == 1080) {
			if (resultCode == RESULT_OK) {
				String id = "";
				String name = "";
				String tel = "";

				Cursor c = managedQuery(intent.getData(), null,null, null, null);

				while (c.moveToNext()) {
					id = c.getString(c.getColumnIndex(ContactsContract.Contacts.Data._ID));
					name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

					String has_phone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					Boolean tooBool = Boolean.parseBoolean(has_phone
							.equalsIgnoreCase("1") ? "true" : "false");
					if (tooBool) {

						Cursor cPhone = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
						while (cPhone.moveToNext()) {
							tel = cPhone.getString(
											cPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						cPhone.close();
						
					}
					sendMms(tel);
				}
				Log.d("test", "name: " + name);
				Log.d("test", "number: " + tel);
			} else {
				_handler.sendEmptyMessage(1080);
			}
		} else if (requestCode == 1084) {
			// Whatever the SMS screen returns, the flow continues to the print question.
			_handler.sendEmptyMessage(1080);
		} else if (requestCode == 6206) {
			_bxlPrinterUtil.activityResult(requestCode, resultCode, intent);

		} else if (requestCode == KEY_IN_REQUEST) {
			// Result code 1 carries the card number and expiry in extras "csn", "yy" and "mm";
			// certificate selection then follows the same path as a swiped card. Any other result
			// only closes the progress dialog.
			if (resultCode == 1) {
				_entityCreditPay.setCARD_NO(intent.getStringExtra("csn"));
				_entityCreditPay.setEXPIRY_YY(intent.getStringExtra("yy"));
				_entityCreditPay.setEXPIRY_MM(intent.getStringExtra("mm"));

				if (_arrEntityBankCert.size() == 1) {
					_entityBankCert = _arrEntityBankCert.get(0);
					_entityCreditPay.setMERCHANT_NO(_entityBankCert.getMXID());
					_entityCreditPay.setTERM_ID(_entityBankCert.getTERM_ID());
					checkCertInfo();
				} else {
					_cdMx.show();
				}

			} else {
				hideProgressDialog();
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	/*****************************************************************************************
	 * 전자 결제를 위한 MSR카드리더 처리(카드삽입대기)
	 ****************************************************************************************/
	private void goMsr() {
		// The dialog is cancelable with reqCode "MSR_WAITING", so cancelling resets the target;
		// MSR_WAITING is the only target in which the 6204 branch parses a swipe.
		showProgressDialog("카드를 읽어 주십시오...", true, "MSR_WAITING");
		_bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING);
	}

	/*****************************************************************************************
	 * MSR카드리더 및 디오니소스 승인 성공시 호출
	 ****************************************************************************************/
	private void goPrint() {
		// Builds the receipt twice, first with the leading flag true and then false, with a 3000
		// ms pause between them on the calling thread, which is the main thread when reached from
		// the handler. It then posts 6200 to finish.
		printCreditResult printResult = new printCreditResult(this, _bxlPrinterUtil, _entityBankCert, _entityBankDBResult,true, false);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		printResult = new printCreditResult(this, _bxlPrinterUtil, _entityBankCert, _entityBankDBResult,false, false);

		_handler.sendEmptyMessage(6200);
	}

	/*****************************************************************************************
	 * 사인을 받고
	 ****************************************************************************************/
	public void onSignPadReturn(String bitmapData) {
		// A three-button question with reqCode "SUCCESS" is shown only when MMS is available and
		// the option is "1"; otherwise the flow goes straight to the print question.
		if (_mmsUtil.aviliableMms(this) && _mmsOption.equals("1")) {
			showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YNC, "결제승인 문자 수신 연락처를 가져 오시겠습니까?", "SUCCESS");
		}else {
			_handler.sendEmptyMessage(1080);
		}
	}

	/*****************************************************************************************
	 * 블루투스 디바이스 목록을 받게 되었을때
	 ****************************************************************************************/
	@Override
	public void onBluetoothDeviceReturn(BluetoothDevice btDevice, String btName) {
		// Bluetooth chooser results go unchanged to the reader utility, which owns the connection.
		_bxlPrinterUtil.bluetoothDeviceReturn(btDevice, btName);
	}

	/*****************************************************************************************
	 * 블루투스 장치 선택이 완료되었을경우 처리
	 ****************************************************************************************/
	@Override
	public void onBluetoothDismiss(String reason) {
		_bxlPrinterUtil.bluetoothDismiss(reason);
	}

	/**
	 * Runs on a worker thread and replies with 1086 on success or 1087 on any failure.
	 */
	private void sendMms(final String people_Number) {
		showProgressDialog("명세서 전송중 ...");

		Thread thd = new Thread(new Runnable() {
			public void run() {
				try {
					// The number is trimmed and loses '-' and '/', so "02-123/4567" becomes
					// "021234567"; an empty number stays empty.
					String tel_No = people_Number.trim().replace("-", "");
					String approvalDate = "";
					String image_path = "";
					tel_No = tel_No.replace("/", "");

					Message msg = new Message();
					String[] result = new String[3];

					result[0] = tel_No;
					image_path = _mmsUtil.makeRespImage(_entityBankDBResult, _entityBankCert, true, false);
					// The six characters at the end of the part before the first '_' become the
					// third element; for "abc123456_x" that is "123456". A shorter part, including
					// an empty path, makes substring throw, and the catch posts 1087.
					String[] arr = image_path.split("_");
					approvalDate = arr[0].substring(arr[0].length() - 6, arr[0].length());
					result[1] = image_path;
					result[2] = approvalDate;

					if (image_path.equals("")) {
						_handler.sendEmptyMessage(1087);
						return;
					}
					
					msg.obj = result;
					msg.what = 1086;
					_handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					_handler.sendEmptyMessage(1087);
				}
			}
		});
		thd.start();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Only landscape and portrait changes rebuild the screen: fresh views from initLayout are
		// refilled from the entities by reloadHeader.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			initLayout();
			reloadHeader();
			loadResponse();
		}
	}

	public void calAmt(String gubun) {
		long sumAmt = _entityCreditPay.getSUM_AMT();
		long retrvAmt = _entityCreditPay.getRETRV_AMT();
		long grntAmt = _entityCreditPay.getGRNT_AMT();
		long suppAmt = _entityCreditPay.getSUPP_AMT();
		long vatAmt = _entityCreditPay.getVAT_AMT();
		long totAmt = _entityCreditPay.getTOT_AMT();

		// A change to the sale amount recalculates the total and splits the sale into supply and
		// VAT. Total = sum + grnt - retrv. For sum 11000 the supply is 11000 * 10 / 11 = 10000
		// and the VAT is 1000, so supply + VAT always equals sum.
		if (gubun.equals("SUM")) {
			totAmt = (sumAmt + grntAmt) - retrvAmt;
			// The division truncates, so any rounding remainder goes into VAT: sum 1000 gives
			// 1000 * 10 / 11 = 909, so supply 909 and VAT 91.
			suppAmt = sumAmt * 10 / 11;
			vatAmt = sumAmt - suppAmt;
		} else if (gubun.equals("GRNT")) {
			// A guarantee change only recomputes the total; supply and VAT stay as the last sale
			// amount set them.
			totAmt = (sumAmt + grntAmt) - retrvAmt;
		} else if (gubun.equals("RETRV")) {
			// For sum 11000, guarantee 2000 and retrieval 500 the total is 12500, and the
			// guarantee is recomputed as 12500 - 11000 + 500 = 2000, the value entered.
			totAmt = (sumAmt + grntAmt) - retrvAmt;
			grntAmt = totAmt - sumAmt + retrvAmt;
		}

		// Views and entity are updated together; the entity is what reloadHeader redraws and what
		// the payment sends. A total of zero or less is allowed here and refused later by the pay
		// button.
		_edtSum.setText(Long.toString(sumAmt));
		_edtSupp.setText(Long.toString(suppAmt));
		_edtVat.setText(Long.toString(vatAmt));
		_edtGrnt.setText(Long.toString(grntAmt));
		_edtRetrv.setText(Long.toString(retrvAmt));
		_edtTot.setText("￦" + BonaNumberUtil.longToStringComma(totAmt));

		_entityCreditPay.setSUPP_AMT(suppAmt);
		_entityCreditPay.setVAT_AMT(vatAmt);
		_entityCreditPay.setGRNT_AMT(grntAmt);
		_entityCreditPay.setSUM_AMT(sumAmt);
		_entityCreditPay.setRETRV_AMT(retrvAmt);
		_entityCreditPay.setTOT_AMT(totAmt);
	}

	/*****************************************************************************************
	 * 카드리더기 상태 변경
	 ****************************************************************************************/
	@Override
	public void icCardStatusUpdated(StatusUpdateEvent e) {

	}

	/*****************************************************************************************
	 * 카드리더기 처리 완료
	 ****************************************************************************************/
	@Override
	public void onCardReadMsrData(String[] data) {
		// 카드 트랙 데이터는 로그에 남기지 않고 길이만 기록한다.
		Log.d("RESULT", "MSR_TRACK1 length : " + (data[0] == null ? 0 : data[0].length()));
		Log.d("RESULT", "MSR_TRACK2 length : " + (data[1] == null ? 0 : data[1].length()));
		Log.d("RESULT", "MSR_TRACK1 length : " + (data[2] == null ? 0 : data[2].length()));

		// Character 0x1c is removed from the second track before parsing; a track that is then
		// empty plays the failure beep without setting any card data.
		String temp_Track =  new Character((char) 0x1c).toString();
		String track2 = data[1].replace(temp_Track, "");
		if (track2 != null && !track2.equals("")) {
			String[] arrTrk2 = track2.split("=");
			// A track with no '=' cannot be split into card number and expiry and is rejected with
			// the failure beep.
			if(arrTrk2.length < 2){
				hideProgressDialog();
				showAlert("카드데이터 이상 : FS Notfound");
				_sound.play(_failSound, (float)0.2, (float)0.2, 1, 0, (float)1.0);
				return;
			}else {
				try{
					// The part before '=' is the card number; the part after starts with the
					// expiry year (2 characters) and month (2 characters). For
					// "1234567890123456=2712..." this gives card "1234567890123456", YY "27" and
					// MM "12". An expiry part shorter than 4 characters throws and is handled below.
					_entityCreditPay.setCARD_NO(arrTrk2[0]);
					_entityCreditPay.setEXPIRY_MM(arrTrk2[1].substring(2,4));
					_entityCreditPay.setEXPIRY_YY(arrTrk2[1].substring(0,2));
				}catch (StringIndexOutOfBoundsException e){
					hideProgressDialog();
					showAlert("카드데이터 이상 : Index out of bounds");
					_sound.play(_failSound, (float)0.2, (float)0.2, 1, 0, (float)1.0);
					return;
				}catch (NullPointerException e){
					hideProgressDialog();
					showAlert("카드데이터 이상 : Null pointer");
					_sound.play(_failSound, (float)0.2, (float)0.2, 1, 0, (float)1.0);
					return;
				}
			}
			// The success beep plays only after card number and expiry are stored.
			_sound.play(_succSound, (float)1, (float)1, 1, 0, (float)1.0);
		} else {
			showAlert("신용카드 데이터가 없습니다.");
			_sound.play(_failSound, (float)0.2, (float)0.2, 1, 0, (float)1.0);
			return;
		}
		
		// Resetting the target to NONE makes the 6204 branch ignore further swipes for this
		// payment.
		_bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.NONE);

		// Exactly one certificate is taken directly with its merchant and terminal; with several,
		// or none, _cdMx is shown and onDialogMxReturn continues the flow.
		if (_arrEntityBankCert.size() == 1) {
			_entityBankCert = _arrEntityBankCert.get(0);
			_entityCreditPay.setMERCHANT_NO(_entityBankCert.getMXID());
			_entityCreditPay.setTERM_ID(_entityBankCert.getTERM_ID());

			checkCertInfo();
		} else {
			_cdMx.show();
		}
	}
	public void onNumberCdDialogReturn(String code, long amount, String kind) {
		// The amount goes into the field named by kind before calAmt runs, because calAmt reads
		// every amount from the entity. An unknown kind stores nothing and calAmt only rewrites
		// the views.
		if (kind.equals("SUM")) {
			_entityCreditPay.setSUM_AMT(amount);
		} else if (kind.equals("GRNT")) {
			_entityCreditPay.setGRNT_AMT(amount);
		} else if (kind.equals("RETRV")) {
			_entityCreditPay.setRETRV_AMT(amount);
		}
		calAmt(kind);
	}

	/*****************************************************************************************
	 * 선택된 MX 정보로 처리
	 ****************************************************************************************/
	public void onDialogMxReturn(Entity_BankCert selectedBankCert, String tag) {
		// The returned certificate replaces _entityBankCert, so the later payment uses its PK and
		// the receipt and message steps use its data.
		_entityBankCert = selectedBankCert;
		_entityCreditPay.setMERCHANT_NO(_entityBankCert.getMXID());
		_entityCreditPay.setTERM_ID(_entityBankCert.getTERM_ID());
		checkCertInfo();
	}

	/*****************************************************************************************
	 * 선택된 거래처 정보로 처리
	 ****************************************************************************************/
	@Override
	public void onSaleCustDialogReturn(JSONObject jCust) {
		// All five keys must be present: a missing key makes get return null and toString throw.
		// The pre-balance request uses the customer code just stored.
		_entityCreditPay.setCUST_CD(jCust.get("CUST_CD").toString());
		_entityCreditPay.setCUST_NM(jCust.get("CUST_NM").toString());
		_entityCreditPay.setCUST_BIZ_NO(jCust.get("BIZR_REG_NO").toString());
		_entityCreditPay.setBUYR_MAIL(jCust.get("ELEC_DOC_EMAIL").toString());
		_entityCreditPay.setBUYR_TEL1(jCust.get("REPR_MOBLPHON_NO").toString());
		_edtCustCd.setText(_entityCreditPay.getCUST_NM());
		_edtEmail.setText(_entityCreditPay.getBUYR_MAIL());

		getPreBal();
	}

	private void goKeyin() {
	}
}
