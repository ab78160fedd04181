/*
 * Android screen that queries stock quantities by date, warehouse and item from the Dionysos
 * server, lists the returned rows and shows box, bottle and stock totals. onCreate builds the
 * views, then initVariables fills the request header in _reqMgr from local DB keys and options and
 * picks a default warehouse, and loadViewFromHeader shows those values. Picker dialogs write their
 * choices back into the same header through the dialog-return callbacks. search posts the header
 * JSON from a background thread, and _handler turns the reply into _arrEntitySurvey, rebinds the
 * list and recomputes the totals. _checkState is set busy while pickers are open and reset when
 * they are dismissed.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_InputQty;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Item;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelCombo;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelDate;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_WhCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_StockQty;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_stock_qty;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.util.ArrayList;

import org.json.simple.JSONObject;

public class Activity_StockQty extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener{
	EditText _edtDT, _edtWH_CD, _edtITM_CD;
	Button _btnSearch;
	ListView _listView;
	TextView _tvBoxQty, _tvBotlQty, _tvStockQty;
	
	BonaJsonManager _reqMgr;
	Cd_WheelDate _cdDate;
	Cd_WheelCombo _cdWhCd;
	Cd_InputQty _cdQty;
	Cd_Item _cdItem;
	ViewGroup _layBack;

	/** 현재상태가 어떠한지 알려준다 */
	enum CheckState{STAT_NONE, STAT_READABLE, STAT_BUSY};
	
	/**
	 * Rows of the last successful search; replaced wholesale by _handler and read by the adapter
	 * and the totals.
	 */
	ArrayList<Entity_StockQty> _arrEntitySurvey;
	ArrayList<Entity_Combo> _arrEntityWhCd;
	ul_adapter_activity_stock_qty _adapter;
	
	
	//바코드 관련
	SoundPool _sound;
	StringBuilder _barcode = new StringBuilder();
	int _failSound = 0;
	/**
	 * Milliseconds; 250 unless the DA404T0E02_01 option parses as an integer in initVariables.
	 */
	int _barcodeCheckTiming = 250;
	boolean _isBarcodeReady = false;
	StringBuilder _barcodeData = new StringBuilder();
	
	private CheckState _checkState;
	private boolean _isBoxRead;
	
	
	/**
	 * Message codes for _handler; only HANDLER_SEARCH and HANDLER_SEARCH_ITEM are handled there,
	 * and HANDLER_BEGIN_BARCODE_CHECK is purged in onDestroy.
	 */
	private final int HANDLER_SEARCH = 91;
	private final int HANDLER_OCCR_ERROR = 93;
	private final int HANDLER_SEARCH_ITEM = 95;
	private final int HANDLER_SEARCH_BIND = 96;
	private final int HANDLER_BEGIN_BARCODE_CHECK = 8282;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before initVariables writes header attributes and before loadViewFromHeader
		// reads them back.
		_reqMgr = new BonaJsonManager();

		initLayout();
		initVariables();
		loadViewFromHeader();
	}
	
	/**
	 * Also called from onConfigurationChanged; setContentView replaces the view tree, so every
	 * view field and listener is looked up and attached again here.
	 */
	private void initLayout(){
		setContentView(R.layout.activity_stock_qty);
		
		_layBack = (ViewGroup) findViewById(R.id.lay_stock_qty);
		BonaThemeUtil.setBackground(this, _layBack);
		
		_edtDT = (EditText) findViewById(R.id.edt_stock_qty_DT);
		_edtWH_CD = (EditText) findViewById(R.id.edt_stock_qty_WH_CD);
		_edtITM_CD = (EditText) findViewById(R.id.edt_stock_qty_ITM_CD);
		_btnSearch = (Button) findViewById(R.id.btn_stock_qty_SEARCH);
		_tvBoxQty = (TextView) findViewById(R.id.tv_stock_qty_BOX_QTY);
		_tvBotlQty = (TextView) findViewById(R.id.tv_stock_qty_BOTL_QTY);
		_tvStockQty = (TextView) findViewById(R.id.tv_stock_qty_STOCK_QTY);
		_listView = (ListView) findViewById(R.id.lv_stock_qty);
		_listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		_edtDT.setOnClickListener(this);
		_edtWH_CD.setOnClickListener(this);
		_edtITM_CD.setOnClickListener(this);
		_btnSearch.setOnClickListener(this);
		_listView.setOnItemClickListener(this);
	}
	
	private void initVariables(){
		_arrEntitySurvey = new ArrayList<>();
		_checkState = CheckState.STAT_READABLE;
		// Built once and reused on every item-field click.
		_cdItem = new Cd_Item(this, "item");
		
		Dal_WhCd dal_wh_cd = new Dal_WhCd();

		// Turns every warehouse row into combo entries keyed by WH_CD with WH_NM as the label.
		_arrEntityWhCd = BonaCommUtil.getWheelComboData(dal_wh_cd.selectAll(this), "WH_CD", "WH_NM");
		
		// With no warehouse the alert's EXIT_ACTIVITY tag makes onAlertDialog finish the screen,
		// and the sound, header and timing setup below is skipped.
		if (_arrEntityWhCd.size() == 0) {
			showAlert("사업장에 등록된 창고가 없습니다.","EXIT_ACTIVITY");
			return;
		}
		
		
		_sound = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
		_failSound = _sound.load(this, R.raw.beep_succ, 1); // 성공
		// Session values from local DB keys travel as request headers on every search.
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		
		// Keeps only the first eight characters of the date string as the initial DT.
		_reqMgr.setHeaderAttribute("DT", BonaDateUtil.getDate().substring(0, 8));
		
		String strDefWHCD = BonaLocalDBUtil.simpleSelectKey(this, 7008);
		
		// Falls back to the first warehouse; e.g. codes [A, B, C] with stored default "B" give
		// index 1, while an empty or unmatched default keeps 0.
		int defWHIdx = 0;
		if(!strDefWHCD.equals("")) {
			for(int inf = 0; inf < _arrEntityWhCd.size(); inf++) {
				if(_arrEntityWhCd.get(inf).getCode().equals(strDefWHCD)) {
					defWHIdx = inf;
					break;
				}
			}
		}
		_reqMgr.setHeaderAttribute("WH_CD", _arrEntityWhCd.get(defWHIdx).getCode());
		_reqMgr.setHeaderAttribute("WH_NM", _arrEntityWhCd.get(defWHIdx).getData());
		
		// Empty until onItemDialogReturn stores a chosen item code.
		_reqMgr.setHeaderAttribute("ITM_CD", "");
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", BonaLocalDBUtil.simpleSelectOption(this, "DA121T0P01_01"));
		
		String tmpTiming = BonaLocalDBUtil.simpleSelectOption(this, "DA404T0E02_01");
		
		// A null or non-numeric option makes parseInt throw, which lands on the 250 fallback.
		try{
			_barcodeCheckTiming = Integer.parseInt(tmpTiming);
		}catch(Exception e){
			_barcodeCheckTiming = 250;
		}
	}

	
	private void loadViewFromHeader(){
		_edtDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("DT")));
		_edtWH_CD.setText(BonaStringUtil.getCodeName(_reqMgr.getHeaderAttributeToString("WH_CD"),_reqMgr.getHeaderAttributeToString("WH_NM")));
	}

	/**
	 * A new adapter is made over the current list each time; the selected row comes from the
	 * SELECTED_ROW_POS intent extra, defaulting to 0.
	 */
	private void loadViewFromData(){
		_adapter = new ul_adapter_activity_stock_qty(this, _arrEntitySurvey);
		_listView.setAdapter(_adapter);
		_adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS", 0));
	}

	/**
	 * Each row holds comma-separated parts, and the part count of REM_QTY drives the inner loop;
	 * e.g. REM_QTY "10,5", REM_BOX_QTY "1,0" and REM_BOTL_QTY "4,5" add 15 stock, 1 box and 9
	 * bottles.
	 */
	private void loadViewFormSum(){
		int tmpBoxQty = 0;
		int tmpBotlQty = 0;
		int tmpStockQty = 0;
		
		for(int iif = 0 ; iif < _arrEntitySurvey.size() ; iif++){
			
			int addRowLen = _arrEntitySurvey.get(iif).getREM_QTY().split(",").length;
			for (int i=0; i<addRowLen; i++) {
				// The compound assignment narrows each running total back to int after adding the
				// parsed double, dropping any fraction.
				tmpBoxQty += Double.valueOf(_arrEntitySurvey.get(iif).getREM_BOX_QTY().split(",")[i]);
				tmpBotlQty += Double.valueOf(_arrEntitySurvey.get(iif).getREM_BOTL_QTY().split(",")[i]);
				tmpStockQty += Double.valueOf(_arrEntitySurvey.get(iif).getREM_QTY().split(",")[i]);

			}
			
		}
		_tvBoxQty.setText(BonaNumberUtil.longToStringComma(tmpBoxQty));
		_tvBotlQty.setText(BonaNumberUtil.longToStringComma(tmpBotlQty));
		_tvStockQty.setText(BonaNumberUtil.longToStringComma(tmpStockQty));
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.edt_stock_qty_DT){
			_checkState = CheckState.STAT_BUSY;
			_cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttributeToString("DT"), "DT");
			_cdDate.show();
		}else if(v.getId() == R.id.edt_stock_qty_WH_CD){
			_checkState = CheckState.STAT_BUSY;
			_cdWhCd = new Cd_WheelCombo(this, _arrEntityWhCd, _reqMgr.getHeaderAttributeToString("WH_CD"), "");
			_cdWhCd.show();
		}else if(v.getId() == R.id.edt_stock_qty_ITM_CD){
			_cdItem.show();
		}else if(v.getId() == R.id.btn_stock_qty_SEARCH){
			search();
		}
	}


	/**
	 * The network call runs off the UI thread and its result reaches the list only through
	 * _handler; if it throws, the progress dialog is hidden, no message is sent and the old rows
	 * stay shown.
	 */
	private void search(){
		_isBarcodeReady = false;
		showProgressDialog("디오니소스 서버 조회중...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String tmpServer = getGlobalVariable("dionysos_server");
					String tmpModule = "oms";
					String tmpJob = "da422t0i01_s01";
					// Sends the whole header (DT, WH_CD, ITM_CD and session values) as JSON to the
					// da422t0i01_s01 job of the oms module.
					String[] recvData = BonaFspNet.transaction(tmpServer, tmpModule, tmpJob, _reqMgr.getJSONString());
					
					Message msg = new Message();
					msg.what = HANDLER_SEARCH;
					msg.obj = recvData;
					
					_handler.sendMessage(msg);
					
				} catch (Exception e) {
					hideProgressDialog();
					e.printStackTrace();
				}				
			}
		}).start();
	}

	@Override
	public void onAlertDialog(DialogInterface dialog, int result, String passData) {
		if(passData.equals("EXIT")){
			closeAll();
		}else if(passData.equals("EXIT_ACTIVITY")){
			finish();
		}else if(passData.equals("DELETE")){
			if(_arrEntitySurvey == null){
				return;
			}
			_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCheckLocalDb() {
	}


	/**
	 * Only updates the header and the field text; the list changes on the next search.
	 */
	@Override
	public void onComboDialogReturn(String passCode, String passValue,
			String passData, String requestData) {
		_reqMgr.setHeaderAttribute("WH_CD", passCode);
		_reqMgr.setHeaderAttribute("WH_NM", passValue);
		_edtWH_CD.setText(passData);
	}

	@Override
	public void onCommCdDialogReturn(String arg0, String arg1, String arg2,
			String arg3) {		
	}


	/**
	 * Both dismiss paths put the screen back into the readable state set by the pickers' busy
	 * flag.
	 */
	@Override
	public void onCustomDialogDismiss() {
		_checkState = CheckState.STAT_READABLE;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		_checkState = CheckState.STAT_READABLE;
		super.onDismiss(dialog);
	}

	/**
	 * Stores the picked date for the next search and sets STAT_NONE, not STAT_READABLE.
	 */
	@Override
	public void onDateDialogReturn(String passDate, String passText,
			String requestData) {
		_reqMgr.setHeaderAttribute("DT", passDate);
		_edtDT.setText(passText);
		_checkState = CheckState.STAT_NONE;
	}

	/**
	 * Drops pending barcode-check messages so none reach the handler after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		_handler.removeMessages(HANDLER_BEGIN_BARCODE_CHECK);
		super.onDestroy();
	};

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		_adapter.setSelecteRow(position);
	}
	
	/**
	 * The returned object must carry ITM_CD and ITM_NM; the field shows them as "[code]name".
	 */
	@Override
	public void onItemDialogReturn(JSONObject object, String requestData) {
		String tmpITM_CD = object.get("ITM_CD").toString();
		_reqMgr.setHeaderAttribute("ITM_CD", tmpITM_CD);
		_edtITM_CD.setText("[" + tmpITM_CD + "]" + object.get("ITM_NM").toString());
	}

	@Override
	public void onListViewItemClick(String requestTag, Object passData,
			String tag) {
		// passData must be an integer row index; anything else makes parseInt throw.
		int atPositoin = Integer.parseInt(passData.toString());
		_checkState = CheckState.STAT_BUSY;
		_adapter.setSelecteRow(atPositoin);
	}

	@Override
	public void onNumberCdDialogReturn(String requestTag, long quantity, String tag) {

	}

	@Override
	public void onProgressDialogCancel(DialogInterface dialog, String tag) {
	}

	@Override
	public void onProgressDialogDismiss(DialogInterface dialog, String tag) {
	}


	/**
	 * Both orientations rebuild the layout and redraw header, list and totals from the retained
	 * _reqMgr and _arrEntitySurvey; any other orientation value leaves the screen unchanged.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			initLayout();
			loadViewFromHeader();
			loadViewFromData();
			loadViewFormSum();

		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			initLayout();
			loadViewFromHeader();
			loadViewFromData();
			loadViewFormSum();

		}
	}

	@Override
	public void onCheckUserOption() {

	}
	
	/**
	 * Created while the activity is built on the main thread, so its messages run there and may
	 * touch the views.
	 */
	Handler _handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == HANDLER_SEARCH){
				hideProgressDialog();
				
				String[] recvData = (String[])msg.obj;
				// On a failed response check the handler stops here; the progress dialog is
				// already hidden.
				if(!checkRespMsg(recvData)){
					return;
				}
				String errMsg = BonaStringUtil.getErrorFromJson(recvData[0]);
				// "0000" marks success; any other code is shown to the user and the current rows
				// are kept.
				if(!errMsg.equals("0000")){
					showAlert(errMsg);
					return;
				}
				
				try {
					// If parsing throws, the previous list and totals remain on screen.
					_arrEntitySurvey = BonaStringUtil.getJasonToEntity(recvData[0], Entity_StockQty.class);
					loadViewFromData();
					loadViewFormSum();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what == HANDLER_SEARCH_ITEM){
				hideProgressDialog();
				
				String[] recvData = (String[])msg.obj;
				if(!checkRespMsg(recvData)){
					return;
				}
				String errMsg = BonaStringUtil.getErrorFromJson(recvData[0]);
				if(!errMsg.equals("0000")){
					showAlert(errMsg);
					return;
				}
				
				// The reply is only parsed here; the list and totals below are redrawn from the
				// current _arrEntitySurvey.
				new BonaJsonManager(recvData[0]);
				
				loadViewFromData();
				loadViewFormSum();
			}
		}
	};
}
