/*
 * Shows a customer's slip ledger for a chosen date range and prints it to a Bluetooth printer. The
 * query parameters live as header attributes in _reqMgr, and the edit texts only display them. A
 * customer pick, or a date change once a customer is set, starts a background request. Its result
 * comes back through _handler, which computes running balances and rebuilds the list. Printing
 * needs non-empty results and hands the rows to printSlipLegder through a shared
 * BonaBXPrinterUtil, whose messages also arrive in _handler.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SaleCust;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelDate;
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SlipLedger;
import com.ixtetec.mobile.dionysos.oms.report.printSlipLegder;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_slipledger;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class Activity_SlipLedger extends Activity_Base implements View.OnClickListener, IActivity_Bluetooth{

	/**
	 * View fields are re-bound by initLayout on creation and again on every orientation change.
	 */
	ViewGroup 	_layBack;
	EditText 	_edtSDT;
	EditText	_edtEDT;
	EditText	_edtCUST_CD;
	ListView	_listView;
	Button 		_btnPRINT;
	TextView 	_hdrSAL_DT;
	TextView 	_hdrTOT_AMT;
	TextView 	_hdrPAY_AMT;
	TextView 	_hdrBAL_AMT;
	TextView 	_hdrBOX;
	TextView 	_hdrEA;
	
	ul_adapter_activity_slipledger _adapter;
	
	/**
	 * Stays null until the first successful search, so the print button checks for null as well as
	 * empty.
	 */
	ArrayList<Entity_SlipLedger> 	_arrEntityMaster;
	
	Cd_WheelDate 	_cdDate;
	Cd_SaleCust 	_cdSaleCust;
	
	/**
	 * Holds the query parameters; search sends them as JSON through getJSONString.
	 */
	BonaJsonManager _reqMgr;
	
	/**
	 * Created lazily on the first print with data, then reused until onDestroy.
	 */
	BonaBXPrinterUtil 		_printerUtil;
	
	/**
	 * Message code that tells search results apart from the printer utility's messages in
	 * _handler.
	 */
	final int HANDLER_SEARCH_MASTER = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the views must exist, and the header attributes must be set, before
		// loadViewFromHeader copies them into the edit texts.
		initLayout();
		initVariables();
		loadViewFromHeader();
	}
	
	private void initLayout(){
		setContentView(R.layout.activity_slipledger);	
		BonaThemeUtil.setBackground(this, _layBack = (ViewGroup) findViewById(R.id.lay_activity_slipledger) );
		
		_edtSDT 		= (EditText) 	findViewById(R.id.edt_da251t0i53_SDT);	
		_edtEDT 		= (EditText) 	findViewById(R.id.edt_da251t0i53_EDT);	
		_edtCUST_CD 	= (EditText) 	findViewById(R.id.edt_da251t0i53_CUST_CD);
		_listView 		= (ListView) 	findViewById(R.id.lv_da251t0i53_01);
		_btnPRINT		= (Button) 		findViewById(R.id.btn_da251t0i53_PRINT);
		_hdrSAL_DT  	= (TextView) 	findViewById(R.id.hdr_da251t0i53_SAL_DT);
		_hdrTOT_AMT		= (TextView) 	findViewById(R.id.hdr_da251t0i53_TOT_AMT);
		_hdrPAY_AMT		= (TextView) 	findViewById(R.id.hdr_da251t0i53_PAY_AMT);
		_hdrBAL_AMT		= (TextView) 	findViewById(R.id.hdr_da251t0i53_BAL_AMT);
		
		_edtSDT.setOnClickListener(this);		
		_edtEDT.setOnClickListener(this);
		_edtCUST_CD.setOnClickListener(this);
		_btnPRINT.setOnClickListener(this);
	}
	
	private void initVariables() {
		_reqMgr = new BonaJsonManager();
		_reqMgr.setHeaderAttribute("gv_dbUid", 	BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		// Both dates default to the same eight-character prefix of BonaDateUtil.getDate(), so the
		// initial range is one day. onAlertDialog later slices characters 2 to 7 of these values.
		_reqMgr.setHeaderAttribute("SDT", 		BonaDateUtil.getDate().substring(0, 8));
		_reqMgr.setHeaderAttribute("EDT", 		BonaDateUtil.getDate().substring(0, 8));
		// An empty CUST_CD means no customer is chosen; search and onDateDialogReturn both test
		// for it.
		_reqMgr.setHeaderAttribute("CUST_CD", 	"");
		_reqMgr.setHeaderAttribute("CUST_NM", 	"");
	}

	private void loadViewFromHeader(){			
		_edtSDT.setText(BonaDateUtil.stringToFormatDate( _reqMgr.getHeaderAttributeToString("SDT")));
		_edtEDT.setText(BonaDateUtil.stringToFormatDate( _reqMgr.getHeaderAttributeToString("EDT")));
		_edtCUST_CD.setText( _reqMgr.getHeaderAttributeToString("CUST_NM"));
	}
	
	
	private void loadViewFromData() {
		// A fresh adapter is built each time, both after a search and after rotation.
		_adapter  = new ul_adapter_activity_slipledger(this, _arrEntityMaster);
		_listView.setAdapter(_adapter);
	}

	@Override
	public void onSaleCustDialogReturn(JSONObject result) {
		// Expects the dialog result to carry both CUST_NM and CUST_CD. Choosing a customer always
		// starts a new search.
		_edtCUST_CD.setText(result.get("CUST_NM").toString());
		_reqMgr.setHeaderAttribute("CUST_CD", result.get("CUST_CD").toString());
		_reqMgr.setHeaderAttribute("CUST_NM", result.get("CUST_NM").toString());
		
		search();
	}
	
	@Override
	public void onDateDialogReturn(String date, String formatDate, String tag) {
		
		
		// Tags match those given to Cd_WheelDate in onClick. Any other tag changes nothing but can
		// still trigger a search.
		if(tag.equals("SDT")){
			_edtSDT.setText(formatDate);
			_reqMgr.setHeaderAttribute("SDT", 	date);
		}else if(tag.equals("EDT")){
			_edtEDT.setText(formatDate);
			_reqMgr.setHeaderAttribute("EDT", 	date);
		}
		
		// Before a customer is chosen, a date change only updates the header, which avoids the
		// alert in search.
		if(_reqMgr.getHeaderAttributeToString("CUST_CD").equals("")) return;
		
		search();
	}
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.edt_da251t0i53_SDT){
			// The dialog starts from the stored raw date, not the formatted text. The tag routes
			// its answer back to onDateDialogReturn.
			_cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttribute("SDT").toString(), "SDT");
			_cdDate.show();			
		}else if(v.getId() == R.id.edt_da251t0i53_EDT){
			_cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttribute("EDT").toString(), "EDT");
			_cdDate.show();			
		}else if(v.getId() == R.id.edt_da251t0i53_CUST_CD){
			_cdSaleCust 	= new Cd_SaleCust(this, "SLIP");
			_cdSaleCust.show();
		}else if(v.getId() == R.id.btn_da251t0i53_PRINT){
			if(_arrEntityMaster==null || _arrEntityMaster.size()==0){
				showAlert("출력할 내용이 없습니다.");
				return;
			}
			
			// The utility gets _handler, so its messages are handled alongside search results.
			if(_printerUtil==null){
				_printerUtil = new BonaBXPrinterUtil(this, _handler, true);
			}
					
			_printerUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
		}
	}
	
	private void search(){
		if(_reqMgr.getHeaderAttribute("CUST_CD").equals(""))  {
			showAlert("거래처를 선택해 주십시오.");
			return;
		}

		// The progress dialog is hidden either by _handler when the result arrives or by the
		// worker's catch block.
		showProgressDialog("디오니소스 서버 조회중...");
		
		// The network call runs off the main thread; its result is posted to _handler, which
		// handles it on the activity's thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					
	    			Message msg = new Message();
	    			msg.what = HANDLER_SEARCH_MASTER;
	    			// transaction returns a string array; _handler casts it back and reads the
	    			// response JSON from element 0.
	    			msg.obj  = BonaFspNet.transaction( 
	    							Activity_SlipLedger.this.getGlobalVariable("dionysos_server"), 
	    							"oms", 
	    							"da251t0i53_s01", 
	    							_reqMgr.getJSONString());
	    			_handler.sendMessage(msg);
	    			
				} catch (Exception e) {
					// On failure no message is posted, so the list keeps its previous contents.
					hideProgressDialog();
					e.printStackTrace();
				}
			}
		});
		
		thread.start();
	}

	Handler _handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == HANDLER_SEARCH_MASTER){
				hideProgressDialog();
				
				// checkRespMsg, from the base class, can stop processing before the error code is
				// read.
				String val[] = (String[])msg.obj;
				
				if ( checkRespMsg(val) == false ) return;
				
				// Only "0000" counts as success; any other code is shown as the alert text.
				String errorCode = BonaStringUtil.getErrorFromJson(val[0]);
				
				if(errorCode.equals("0000")){
					
					try {
											
						_arrEntityMaster = BonaStringUtil.getJasonToEntity(val[0], 	Entity_SlipLedger.class	);
						
						// running balance: first row carries the opening balance
						long bal = _arrEntityMaster.isEmpty() ? 0 : _arrEntityMaster.get(0).getBAL_AMT();
						// Row 0 is kept as the opening balance and each later row becomes the
						// previous balance plus TOT_AMT minus PAY_AMT. For example, an opening
						// balance of 1000, then a row with 500 sold and 200 paid, gives 1300. An
						// empty result list skips the loop and still rebuilds the adapter.
						for(int i=1; i<_arrEntityMaster.size(); i++){
							bal = bal + _arrEntityMaster.get(i).getTOT_AMT() - _arrEntityMaster.get(i).getPAY_AMT();
							_arrEntityMaster.get(i).setBAL_AMT(bal);
						}
						
						
						loadViewFromData();
					} catch (Exception e) {
						e.printStackTrace();
						// A parse or balance failure shows an alert and leaves the list view
						// unrebuilt.
						showAlert("파싱 에러 ");
						return;
					}
				}else{
					showAlert(errorCode);
					return;
				}
				
			}else if(msg.what == 6201){
				
				// Code 6201 ends the progress dialog and asks the user about the print.
				hideProgressDialog();
				goPrint();
				
			}else{
				// Every other code, including 6200 sent from onAlertDialog, is passed on to the
				// printer utility.
				_printerUtil.checkHandleMessage(msg);
			}
		}
	};
	
	private void goPrint(){
		// The yes/no/cancel answer comes back in onAlertDialog under the tag PRINT_MORE.
		showAlert(ALERT_KIND.DIONYSOS_ALERT_YNC, "상세내용을 인쇄하시겠습니까?", "PRINT_MORE");
		
	}
	
	@Override
	public void onAlertDialog(DialogInterface dialog, int which, String tag) {
		if(tag.equals("PRINT_MORE")){
			
			// The two answers differ only in the final boolean passed to printSlipLegder; cancel
			// prints nothing.
			if(which == DialogInterface.BUTTON_POSITIVE){
				
				String CUST_NM = _reqMgr.getHeaderAttributeToString("CUST_NM");
				// Characters 2-3, 4-5 and 6-7 of each stored date are joined with hyphens, and the
				// two dates with "~". Each date must therefore be at least eight characters long.
				String DATE =_reqMgr.getHeaderAttributeToString("SDT").substring(2, 4) + "-"
						+ _reqMgr.getHeaderAttributeToString("SDT").substring(4, 6) + "-"
						+ _reqMgr.getHeaderAttributeToString("SDT").substring(6, 8)
						 + "~"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(2, 4) + "-"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(4, 6) + "-"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(6, 8);
				
				new printSlipLegder(this, CUST_NM, DATE, _printerUtil, _arrEntityMaster, false);
						
				// Posting 6200 after building the print job routes it, through the else branch of
				// _handler, to the printer utility.
				_handler.sendEmptyMessage(6200);		
				
			}else if(which == DialogInterface.BUTTON_NEGATIVE){
				
				
				String CUST_NM = _reqMgr.getHeaderAttributeToString("CUST_NM");
				String DATE =_reqMgr.getHeaderAttributeToString("SDT").substring(2, 4) + "-"
						+ _reqMgr.getHeaderAttributeToString("SDT").substring(4, 6) + "-"
						+ _reqMgr.getHeaderAttributeToString("SDT").substring(6, 8)
						 + "~"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(2, 4) + "-"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(4, 6) + "-"
						+ _reqMgr.getHeaderAttributeToString("EDT").substring(6, 8);
				
				new printSlipLegder(this, CUST_NM, DATE, _printerUtil, _arrEntityMaster, true);
				
				_handler.sendEmptyMessage(6200);
				
			}
		
		}
		// The base handler runs for every tag, including PRINT_MORE.
		super.onAlertDialog(dialog, which, tag);
	}
	
	/********************************************************************************************
	 * 
	 * 화면회전 재생성 및 기타 이벤트 관련 메소드들 
	 * 
	 ********************************************************************************************/
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Layout, header and stored results are reloaded without a new query, so rotation keeps
		// the current rows.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE 
		|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			initLayout();
			loadViewFromHeader();
			loadViewFromData();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result codes are forwarded to the printer utility before the base class handles them.
		_printerUtil.activityResult(requestCode, resultCode, data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		// Only releases the printer utility if a print was ever started.
		if(_printerUtil != null) 
			_printerUtil.Destroy();
		super.onDestroy();
	}

	@Override
	public void onBluetoothDeviceReturn(BluetoothDevice device, String address) {
		// Bluetooth device choices and dismissals go straight to the printer utility.
		_printerUtil.bluetoothDeviceReturn(device, address);
	}
	
	@Override
	public void onBluetoothDismiss(String tag) {
		_printerUtil.bluetoothDismiss(tag);
	}
	
	
}
