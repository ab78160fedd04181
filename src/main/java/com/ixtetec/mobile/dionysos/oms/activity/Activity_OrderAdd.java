/*
 * Builds or edits one sales order on screen: an order master (dates, customer, charge code,
 * description) plus a list of detail rows, kept in step with the server through background
 * requests whose replies all come back through one main-thread Handler. On start it either reloads
 * a server order named by the locally stored TEMP_ORD_NO, TEMP_ORD_DT and TEMP_CUST_CD values or
 * builds a fresh master. Beside the shown list, edits are tracked in three pending lists of
 * inserted, updated and deleted rows, and a save sends those lists with the master fields.
 * Customer, item, quantity and date choices come back through dialog callbacks, and each quantity
 * or sale-type change asks the server for prices before the row is marked pending.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_DateCalendar;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_InputQty;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Item;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SaleCust;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelDate;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Order;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_SystemCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserInfo;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_SystemCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserInfo;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_OrderDetail;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_OrderMaster;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_order;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaNumberUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.simple.JSONObject;

/**
 * Listens for button and field clicks, list row clicks, description edits and calendar picks; the
 * other dialog callbacks override methods of Activity_Base.
 */
public class Activity_OrderAdd extends Activity_Base implements
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		TextWatcher,
		Cd_DateCalendar.OnDateListener
{
	/**
	 * The two date fields and the customer field are EditTexts used as pickers: clicks open
	 * dialogs, and the chosen value is written back into them.
	 */
	EditText _calORD_DT, _calDUE_REQ_DT, _cboCUST_CD, _edtDESCR;
	TextView _tvTOT_AMT, _tvTOT_QTY;
	Button _btnADD_FAV, _btnADD_PRE, _btnADD_ITM, _btnSAVE;

	ListView _listView;
	ViewGroup _layBack;
	ul_adapter_activity_order _adapter;
	/**
	 * Master of the order being edited; it is replaced wholesale by setNewMaster and by the server
	 * replies to load and save.
	 */
	Entity_OrderMaster _entityMaster;
	Entity_OrderDetail _entityDetail;
	/**
	 * _arrDetail is the list the adapter shows; the three pending lists hold references to the
	 * same row objects. A row with an empty ORD_SEQ_NO is new and is matched by PDA_NO, while a
	 * row with an ORD_SEQ_NO already exists on the server and is matched by that number.
	 */
	ArrayList<Entity_OrderDetail> _arrDetail, _arrDetail_I, _arrDetail_U, _arrDetail_D;
	/**
	 * Each request method replaces this field, and its background thread then reads the field
	 * rather than a local copy.
	 */
	BonaJsonManager _reqMgr;  
	Cd_WheelDate _cdDate;
	Cd_SaleCust _cdSaleCust;
	Cd_Item _cdItem;
	
	/**
	 * Option values read once in iniVariables and sent as the USE_CUST_NM_ABB and USE_ITM_NM_ABB
	 * request headers.
	 */
	String _optionCustNmAbb, _optionItmNmAbb;
	
	Entity_UserInfo _entityUserInfo;
	
	Cd_InputQty _cdInputQty;
	
	Dal_Order _dalOrder;
	
	ArrayList<Entity_SystemCd> _systemCd;
	Dal_SystemCd _dalSystemCd;
	
	/**
	 * Set by iniVariables from the system code rows and passed as it stands to the adapter and to
	 * the customer and item dialogs.
	 */
	boolean _XX23_BOOL = false;
	/**
	 * Filled from the chosen customer's OPTM_MARGN_FG and empty until a customer is picked; passed
	 * to the adapter and the item dialog.
	 */
	private String _OPTM_MARGN_FG ="";
	
	
	/**
	 * _isDescrChanged counts as an unsaved change for save and back; _isChangeSalTyp tells the
	 * next price reply to toggle the row's sale type and is reset after every price reply.
	 */
	boolean _isConfirm = false, _isDescrChanged=false, _isChangeSalTyp=false;
	

	/**
	 * Message codes for _handler. HANDLER_SEARCH_PRICE_FORCE only shows a progress dialog, and the
	 * favourite and previous item codes share one branch.
	 */
	final int 
	HANDLER_SAVE = 5,
	HANDLER_SAVE_DELETE = 6,
	HANDLER_SEARCH_PRICE = 7,
	HANDLER_SEARCH_PRICE_FORCE = 8,
	HANDLER_SEARCH_SUCCESS = 12, 
	HANDLER_ERROR_OCCOR = 10,
	HANDLER_SEARCH_DETAIL_FAV_ITEM = 105, 
	HANDLER_SEARCH_DETAIL_PRE_ITEM = 106;
	
	/**
	 * The layout must exist before the variables are read, and data loads only in onPostCreate,
	 * after both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLayout();
		iniVariables();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Empty defaults let the checks below run even when a lookup throws.
		String _TEMP_ORD_NO = "", _TEMP_ORD_DT = "", _TEMP_CUST_CD = "";
	
		// A NullPointerException from the lookup leaves the value empty, so the screen falls back
		// to a new order.
		try{ _TEMP_ORD_NO = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_ORD_NO"); }catch(NullPointerException e){}
		try{ _TEMP_ORD_DT = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_ORD_DT");
			 _TEMP_CUST_CD = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_CUST_CD");
		}catch(NullPointerException e){}
		// An order is reloaded only when both its number and its date are non-empty; the customer
		// code may be empty.
		if( !_TEMP_ORD_NO.equals("") && !_TEMP_ORD_DT.equals("") )
		{
			// The lists are created before the request because the reply handler clears them and
			// onResume tests them for null.
			_entityMaster = new Entity_OrderMaster();
			_entityDetail = new Entity_OrderDetail();
			_arrDetail = new ArrayList<Entity_OrderDetail>();
			_arrDetail_I = new ArrayList<Entity_OrderDetail>();
			_arrDetail_U = new ArrayList<Entity_OrderDetail>();
			_arrDetail_D = new ArrayList<Entity_OrderDetail>();
			_entityMaster.setORD_NO(_TEMP_ORD_NO);
			_entityMaster.setORD_DT(_TEMP_ORD_DT);
			_entityMaster.setCUST_CD(_TEMP_CUST_CD);
			// Loading is asynchronous; the screen is filled when HANDLER_SEARCH_SUCCESS arrives.
			searchMaster();
		}

		else
		{
			// New order path: the defaults are set, then shown at once.
			setNewMaster();
			loadViewFromData();
		}
	}

	
	/**
	 *
	 * @MethodName : initLayout
	 * @DESC : CONTROL 초기화
	 * @return : void
	 */
	public void initLayout() {
		
		// Also called from onConfigurationChanged, so every view and listener is rebound there.
		// The order date field gets no click listener, which leaves that date fixed on this
		// screen.
		setContentView(R.layout.activity_orderadd);

		_layBack = (ViewGroup) findViewById(R.id.lay_activity_orderadd);

		BonaThemeUtil.setBackground(this, _layBack);

		_calORD_DT = (EditText) findViewById(R.id.cal_ord_ORD_DT);
		_calDUE_REQ_DT = (EditText) findViewById(R.id.cal_ord_DUE_REQ_DT);
		_cboCUST_CD = (EditText) findViewById(R.id.cbo_ord_CUST_CD);
		_edtDESCR = (EditText) findViewById(R.id.edt_ord_DESCR);
		_listView = (ListView) findViewById(R.id.lv_ord);
		_tvTOT_AMT = (TextView) findViewById(R.id.tv_ord_TOT_AMT);
		_tvTOT_QTY = (TextView) findViewById(R.id.tv_ord_TOT_QTY);
		
		_btnADD_FAV = (Button) findViewById(R.id.btn_ord_ADD_FAV);
		_btnADD_PRE = (Button) findViewById(R.id.btn_ord_ADD_PRE);
		 
		_btnADD_ITM = (Button) findViewById(R.id.btn_ord_ADD_ITM);
		_btnSAVE = (Button) findViewById(R.id.btn_ord_SAVE);
		
		_calDUE_REQ_DT.setOnClickListener(this);
		_cboCUST_CD.setOnClickListener(this);
		
		_btnADD_FAV.setOnClickListener(this);
		_btnADD_PRE.setOnClickListener(this);
		_btnADD_ITM.setOnClickListener(this);
		_btnSAVE.setOnClickListener(this);
		
		_listView.setOnItemClickListener(this);
		// Every description edit sets _isDescrChanged through afterTextChanged; loadViewFromData
		// detaches this listener around its own setText.
		_edtDESCR.addTextChangedListener(this);
	}

	/**
	 *
	 * @MethodName : iniVariables
	 * @DESC : 변수 초기화
	 * @return : void
	 */
	private void iniVariables() { 
		_optionCustNmAbb = BonaLocalDBUtil.simpleSelectOption(this, "DA150T0P01_01");
		_optionItmNmAbb = BonaLocalDBUtil.simpleSelectOption(this, "DA121T0P01_01");
		
		Dal_UserInfo dalUser = new Dal_UserInfo();
		ArrayList<Entity_UserInfo> UserInfos = dalUser.selectAll(this);
		// Takes the first user row; an empty user table throws here.
		_entityUserInfo = UserInfos.get(0);
		_dalSystemCd = new Dal_SystemCd();
		_systemCd = _dalSystemCd.selectAll(this);
		
		// Scans every system code row and skips rows with a null STND_CD; when several rows match
		// XX23, the last one wins.
		for(int i = 0 ;i<_systemCd.size();i++){

			if (_systemCd.get(i).getSTND_CD() != null) {
				
				if (_systemCd.get(i).getSTND_CD().trim().equals("XX23")) {
					// Only a COMM_CD of exactly "Y" gives true; any other value gives false.
					_XX23_BOOL = _systemCd.get(i).getCOMM_CD().equals("Y") ? true
							: false;    
				}
				
				
			}
		}
	} 

	/**
	 *
	 * @MethodName : setNewMaster
	 * @DESC : 기본값 초기화 : 최초 실행할 때
	 * @return : void
	 */
	private void setNewMaster() {
		Log.e("setNewMaster", "_entityMaster 초기화");
		// New objects replace the master, the current row and all four lists, so old adapter and
		// pending references are dropped.
		_entityMaster = new Entity_OrderMaster();
		_entityDetail = new Entity_OrderDetail();
		_arrDetail = new ArrayList<Entity_OrderDetail>();
		_arrDetail_I = new ArrayList<Entity_OrderDetail>();
		_arrDetail_U = new ArrayList<Entity_OrderDetail>();
		_arrDetail_D = new ArrayList<Entity_OrderDetail>();

		// The order date is the first eight characters of the current date string.
		_entityMaster.setORD_DT(BonaDateUtil.getDate().substring(0, 8));
		
		// 요청일 가산일수는 설정값 A602 에서 읽고, 숫자가 아니면 0 으로 한다.
		int addDate = 0;
		try
		{
			// The A602 value is used as a number of days; for example "3" passes 3 to
			// getAddedDate, while a non-numeric value leaves addDate at 0.
			addDate = Integer.parseInt(BonaLocalDBUtil.simpleSelectSystemOption(this, "A602"));
		} 
		catch ( NumberFormatException e ){}
	
		_entityMaster.setDUE_REQ_DT(BonaDateUtil.getAddedDate(addDate).substring(0, 8));
		
		_entityMaster.setCUST_CD("");
		_entityMaster.setCUST_NM("");
		// The charge code and name come from row 1 of GLOBAL_DATA_SAL_CHRG_CD.
		_entityMaster.setSAL_CHRG_CD(BonaLocalDBUtil.simpleSelectOne(this,
				"SELECT SAL_CHRG_CD FROM GLOBAL_DATA_SAL_CHRG_CD WHERE ROWID=1"));
 		_entityMaster.setSAL_CHRG_NM(BonaLocalDBUtil.simpleSelectOne(this,
				"SELECT SAL_CHRG_NM FROM GLOBAL_DATA_SAL_CHRG_CD WHERE ROWID=1"));
		
		_isConfirm = false;  
	}

	/**
	 *
	 * @MethodName : loadViewFromData
	 * @DESC : 데이터 표시
	 * @return : void
	 */
	private void loadViewFromData() {
		Log.d("DIONYSOS OMS", "_entityOrdMaster.getSAL_DT() : "+ _entityMaster.getORD_DT());
		Log.d("DIONYSOS OMS", "_entityOrdMaster.getDUE_REQ_DT() : "+ _entityMaster.getDUE_REQ_DT());
		Log.d("DIONYSOS OMS", "_entityOrdMaster.getCUST_CD() : "+ _entityMaster.getCUST_CD());
		Log.d("DIONYSOS OMS", "_entityOrdMaster.getSAL_CHRG_CD() : "+ _entityMaster.getSAL_CHRG_CD());	
		Log.d("DIONYSOS OMS", "_OPTM_MARGN_FG : "+ _OPTM_MARGN_FG);	
		
		// Both dates are stored unformatted and turned into display text here.
		_calORD_DT.setText(BonaDateUtil.stringToFormatDate(_entityMaster
				.getORD_DT()));
		_calDUE_REQ_DT.setText(BonaDateUtil.stringToFormatDate(_entityMaster
				.getDUE_REQ_DT()));  
		_cboCUST_CD.setText(_entityMaster.getCUST_NM());
		// Detaching the watcher keeps this programmatic setText from marking the description as
		// changed.
		_edtDESCR.removeTextChangedListener(this);
		_edtDESCR.setText(_entityMaster.getDESCR());
		_edtDESCR.addTextChangedListener(this);

		// A new adapter is built each time because the load and save replies replace _arrDetail
		// with new list objects, and an older adapter would keep showing the old list.
		_adapter = new ul_adapter_activity_order(this, _arrDetail, _OPTM_MARGN_FG, _XX23_BOOL);
		_listView.setAdapter(_adapter);
		// The selected row comes from the SELECTED_ROW_POS intent extra, default 0, and is applied
		// again on every reload, including onResume.
		_adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS", 0));
		loadViewSumPanel();
	}

	/**
	 *
	 * @MethodName : loadViewSumPanel
	 * @DESC : 상세 요약 정보 표시
	 * @return : void
	 */
	private void loadViewSumPanel() {
		// Sums every shown row; for example two rows with TOT_AMT 12000 and 3500, BOX_QTY 2 and 0
		// and BOTL_QTY 0 and 6 give totals of 15500, 2 BOX and 6 EA.
		int TOT_BOX_QTY = 0, TOT_BOTL_QTY = 0;
		long TOT_AMT = 0;

		for (int i = 0; i < _arrDetail.size(); i++) {
			TOT_AMT += _arrDetail.get(i).getTOT_AMT();
			TOT_BOTL_QTY += _arrDetail.get(i).getBOTL_QTY();
			TOT_BOX_QTY += _arrDetail.get(i).getBOX_QTY();
		}
		
		_tvTOT_AMT.setText("합계금액 : "+BonaNumberUtil.longToStringComma(TOT_AMT)+"원");
		_tvTOT_QTY.setText("신청수량 : "+TOT_BOX_QTY+"BOX / "+TOT_BOTL_QTY+"EA");
	}
	
	private void searchMaster(){
		// The progress dialog is hidden by the handler, which hides it first for every message.
		showProgressDialog("디오니소스 서버 조회중...");

		_reqMgr = new BonaJsonManager();

		// The header values come from the local key table, by the numeric keys 7005, 7001, 7002
		// and 7007.
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
		
		_reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", _optionCustNmAbb);
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", _optionItmNmAbb);

		// The network call runs off the main thread, and its result is posted to _handler. Only
		// UnsupportedEncodingException is caught here.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					 // The order keys are read from _entityMaster inside the thread, after the
					 // caller has set them.
					 _reqMgr.setHeaderAttribute("ORD_DT", _entityMaster
					 .getORD_DT());
					 _reqMgr.setHeaderAttribute("ORD_NO", _entityMaster
					 .getORD_NO());
					 _reqMgr.setHeaderAttribute("CUST_CD", _entityMaster
					 .getCUST_CD());
					
					Message msg = new Message();
					msg.what = HANDLER_SEARCH_SUCCESS;
					
					// transaction returns an array of reply sections; the handler reads section 0
					// as the master and section 1 as the details.
					msg.obj = BonaFspNet.transaction(
							getGlobalVariable("dionysos_server"),
							"oms",
							"da248t0e01_s01",
							_reqMgr.getJSONString());
 
					_handler.sendMessage(msg);
				} catch (UnsupportedEncodingException e) { 
					hideProgressDialog();
					e.printStackTrace();
				}

			}

		}).start();
	}

	/**
	 *
	 * @MethodName : clearDetails
	 * @DESC : 디스플레이 데이터. 상세정보 초기화처리
	 * @return : void
	 */
	private void clearDetails() { 
		// The lists are cleared in place, so an adapter that holds _arrDetail shows an empty list
		// after notifyDataSetChanged.
		_arrDetail.clear(); 
		_arrDetail_I.clear();
		_arrDetail_U.clear();
		_arrDetail_D.clear();
	}

	/**
	 *
	 * @MethodName : onClick
	 * @DESC : 버튼 클릭이벤트 선언
	 * @return : void
	 */
	@Override
	public void onClick(View v) {
		// multiClickCheck is the guard against repeated taps; when it fails, the click is dropped.
		if (!multiClickCheck())
			return;

		// The keyboard is closed first so that dialogs and alerts are not covered.
		if (_edtDESCR.isFocused()) {
			InputMethodManager immhide = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			immhide.hideSoftInputFromWindow(_edtDESCR.getWindowToken(), 0);
		}
		
		switch (v.getId()) {
		case R.id.cal_ord_DUE_REQ_DT:

			// Only a saved order, one with a non-empty ORD_NO, is checked here: its due date can
			// change only in STATE "0" and for its creator. New orders skip both checks.
			if (!_entityMaster.getORD_NO().equals("")) {
				if (!_entityMaster.getSTATE().equals("0")) {
					showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
					
					return;
				}
				if (!_entityMaster.getINS_USER_ID().equals(_entityUserInfo.getUSER_ID())) {
					showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다."); 
					
					return;
				}
			}
			// The chosen date returns through OnDate.
			new Cd_DateCalendar(this, _entityMaster.getDUE_REQ_DT(), "").show();
			
			break;
		case R.id.cbo_ord_CUST_CD:

			// Once the order has a number its customer is fixed.
			if (!_entityMaster.getORD_NO().equals("")) {
				Toast.makeText(this, "입력된 주문은 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();  
				return;
			}  
 
			Log.e("Activity_OrderAdd", "_XX23_BOOL: "+_XX23_BOOL+", OPTM_MARGN_FG: "+_OPTM_MARGN_FG);
			// The choice returns through onSaleCustDialogReturn.
			_cdSaleCust = new Cd_SaleCust(Activity_OrderAdd.this, "SALE", _XX23_BOOL);
			_cdSaleCust.show();
			break;
		case R.id.btn_ord_ADD_FAV:
			// Each add or save action checks, in this order, that a customer is chosen, that STATE
			// is "0" and that the current user created the order.
			if (_entityMaster.getCUST_CD().equals("")) {
				showAlert("거래처를 선택해 주세요.");
			} else if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
			} else if (!_entityMaster.getINS_USER_ID().equals(
					_entityUserInfo.getUSER_ID()))
			{
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다.");
			} else {
				searchFavItm();
			}
			break;
		case R.id.btn_ord_ADD_PRE:

			  if (_entityMaster.getCUST_CD().equals("")) {
				showAlert("거래처를 선택해 주세요."); 
			 } else if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
			 } else if (!_entityMaster.getINS_USER_ID().equals(
					_entityUserInfo.getUSER_ID()))
			 {
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다.");
			 } else {
				searchPreItm();
			 }

			
			break;
		case R.id.btn_ord_ADD_ITM:
			
			if (_entityMaster.getCUST_CD().equals("")) {
				showAlert("거래처를 선택해 주세요.");
			} else if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
			} else if (!_entityMaster.getINS_USER_ID().equals(
					_entityUserInfo.getUSER_ID()))
			{
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다.");
			} else {
				
				// The chosen item returns through onItemDialogReturn.
				_cdItem = new Cd_Item(Activity_OrderAdd.this,
						_entityMaster.getCUST_CD(),
						_entityMaster.getBIZ_ITM(), _OPTM_MARGN_FG, "", _XX23_BOOL);
				
				_cdItem.show();
			}

			break;
			
		// Beyond the three checks, saving needs at least one pending row or a changed description.
		case R.id.btn_ord_SAVE:

			if (_entityMaster.getCUST_CD().equals("")) {
				showAlert("거래처를 선택해 주세요."); 
			} else if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
			} else if (!_entityMaster.getINS_USER_ID().equals(
					_entityUserInfo.getUSER_ID()))
			{
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다.");
			} else if (_arrDetail_I.size() != 0 || _arrDetail_U.size() != 0
					|| _arrDetail_D.size() != 0 || _isDescrChanged) 
			{
				// 기존 주문의 상세가 모두 삭제된 경우 주문 자체를 삭제
				if( _arrDetail_D.size() != 0 && _arrDetail.size() == 0 && !_entityMaster.getORD_NO().equals("")) 
					showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "주문을 삭제하시겠습니까?", "DELETE_YN");
				
				else
				{
					// Both dates are parsed as integers and compared, and a request date below
					// today's is refused. A DUE_REQ_DT that is not numeric throws here.
					int _ORD_SVR_DT = Integer.parseInt(BonaDateUtil.getDate().substring(0, 8)); //오늘 날짜
					int _ORD_REQ_DT = Integer.parseInt(_entityMaster.getDUE_REQ_DT());          //주문요청일시
					
					if (  _ORD_REQ_DT < _ORD_SVR_DT) 
					{
						showAlert("주문요청일을 오늘 이후로 설정해 주세요.");
					}
					else
					{
						// A positive answer to SAVE_YN calls serverSave from onAlertDialog.
						showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "주문시 핸드폰 번호가 전송됩니다. \n개인정보 취급방침에 동의하여 주문 하시겠습니까?", "SAVE_YN");
					}
				}
			} 
			else
				showAlert("변경사항이 없습니다.");

			break;
		default:
			break;
		}
	}

	/**
	 *
	 * @MethodName : onItemClick
	 * @DESC : 리스트뷰 클릭 이벤트.
	 * @return : void
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Also called directly from the handler with null parent and view, which this method never
		// reads.
		if (!multiClickCheck())
			return;

		// Only the row's own DUE_REQ_DT is shown; the master's due date is left unchanged.
		_adapter.setSelecteRow(position);

		_calDUE_REQ_DT.setText(BonaDateUtil
				.stringToFormatDate(_arrDetail.get(position).getDUE_REQ_DT()));
		return;
	}
	
	
	
	private void searchFavItm()
	{
		// Asks for the customer's item list; the reply shares a handler branch with searchPreItm.
		showProgressDialog("주요상품 조회중...");
		
		_reqMgr = new BonaJsonManager();

		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
		_reqMgr.setHeaderAttribute("CUST_CD", _entityMaster.getCUST_CD());
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", _optionItmNmAbb);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try { 
					
					Message msg = new Message();
					msg.what = HANDLER_SEARCH_DETAIL_FAV_ITEM;
					msg.obj = BonaFspNet.transaction( getGlobalVariable("dionysos_server"), "oms",
							"searchFavItm", _reqMgr.getJSONString());

					// checkRespMsg runs on the worker thread, and a rejected reply posts no
					// message at all.
					if (!checkRespMsg((String[]) msg.obj)) return;

					_handler.sendMessage(msg);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	private void searchPreItm() {
		// Same flow as searchFavItm, but it also sends gv_userId and calls searchPreItm on the
		// server.
		showProgressDialog("이전주문 조회중...");

		_reqMgr = new BonaJsonManager();

		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
		_reqMgr.setHeaderAttribute("CUST_CD", _entityMaster.getCUST_CD());
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", _optionItmNmAbb);
 
		new Thread(new Runnable() {
			@Override
			public void run() {
				try { 
					
					Message msg = new Message();
					msg.what = HANDLER_SEARCH_DETAIL_PRE_ITEM;
					msg.obj = BonaFspNet.transaction( getGlobalVariable("dionysos_server"), "oms",
							"searchPreItm", _reqMgr.getJSONString());

					if (!checkRespMsg((String[]) msg.obj))  return;

					_handler.sendMessage(msg);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 *
	 * @MethodName : searchPrice
	 * @DESC : 선택된 상세 주문의 단가를 서버에서 받는다.
	 * @return : void
	 */
	private void searchPrice(final String boxQty, final String botlQty) {
		// The progress dialog is shown through the handler, as a message like the other replies.
		_handler.sendEmptyMessage(HANDLER_SEARCH_PRICE_FORCE);

		
		_reqMgr = new BonaJsonManager();
 
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("CUST_CD", _entityMaster.getCUST_CD());
		// Item, UZ_FG, SAL_TYP and OBTIN_QTY are read from the adapter's selected row, so the
		// caller must select the row first.
		_reqMgr.setHeaderAttribute("ITM_CD", _arrDetail.get(_adapter.getSelectedRow()).getITM_CD());
		_reqMgr.setHeaderAttribute("UZ_FG", _arrDetail.get(_adapter.getSelectedRow()).getUZ_FG());
		_reqMgr.setHeaderAttribute("SAL_TYP", _arrDetail.get(_adapter.getSelectedRow()).getSAL_TYP());
		// The quantities go as strings, exactly as the quantity dialog returned them.
		_reqMgr.setHeaderAttribute("BOX_QTY", boxQty);
		_reqMgr.setHeaderAttribute("BOTL_QTY", botlQty);
		_reqMgr.setHeaderAttribute("OBTIN_QTY", _arrDetail.get(_adapter.getSelectedRow()).getOBTIN_QTY());

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Message msg = new Message();
					msg.what = HANDLER_SEARCH_PRICE;

					msg.obj = BonaFspNet.transaction(
							getGlobalVariable("dionysos_server"), "oms",
							"itmPrice", _reqMgr.getJSONString());
					// The handler checks the response and, on failure, clears the sale-type flag.
					_handler.sendMessage(msg);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void serverSave()
	{
		// Builds the save request, then sends it on a worker thread; the reply arrives as
		// HANDLER_SAVE.
		showProgressDialog("잠시 기다려 주십시오...");

		_reqMgr = new BonaJsonManager();
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("ORD_DT", _entityMaster.getORD_DT());
		
		// When the master has no order date, this second ORD_DT header replaces the empty one with
		// today's first eight characters.
		if(_entityMaster.getORD_DT().equals("")){
			_reqMgr.setHeaderAttribute("ORD_DT",  (BonaDateUtil.getDate().subSequence(0, 8)));			
		} 
		
		_reqMgr.setHeaderAttribute("ORD_NO", _entityMaster.getORD_NO());
		_reqMgr.setHeaderAttribute("DUE_REQ_DT", _entityMaster.getDUE_REQ_DT());
		_reqMgr.setHeaderAttribute("CUST_CD", _entityMaster.getCUST_CD());
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", _entityMaster.getSAL_CHRG_CD());
		// The customer's REPR_MOBLPHON_NO is sent here; the save confirmation asks for consent to
		// this.
		_reqMgr.setHeaderAttribute("PHONE_NO", _entityMaster.getORDEMP_MOBLPHON_NO());
		_reqMgr.setHeaderAttribute("DESCR", _entityMaster.getDESCR());
		
		_reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", _optionCustNmAbb);
		_reqMgr.setHeaderAttribute("USE_ITM_NM_ABB", _optionItmNmAbb);

		try
		{
			// Each pending list is appended under its tag I, U or D; any failure stops before the
			// network call.
			BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_I, "I");
			BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_U, "U");
			BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_D, "D");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			hideProgressDialog();
			showAlert("저장 데이터 생성중 오류발생");
			return;
			
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String[] respMsg = BonaFspNet.transaction( getGlobalVariable("dionysos_server"), "oms", "da248t0e01_i01",
							_reqMgr.getJSONString());
					Message msg = new Message();
					
					msg.obj = respMsg;
					msg.what = HANDLER_SAVE;
					_handler.sendMessage(msg);
				} catch(Exception e) {
					hideProgressDialog();
					e.printStackTrace();
				}
			}
		}).start();
	}
	  
	private void serverDelete()
	{
		// Same master headers as the save, without the description or any detail lists; the reply
		// arrives as HANDLER_SAVE_DELETE.
		showProgressDialog("잠시 기다려 주십시오...");

		_reqMgr = new BonaJsonManager();
		_reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
		_reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
		_reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
		_reqMgr.setHeaderAttribute("ORD_DT", _entityMaster.getORD_DT());		
		_reqMgr.setHeaderAttribute("ORD_NO", _entityMaster.getORD_NO());
		_reqMgr.setHeaderAttribute("DUE_REQ_DT", _entityMaster.getDUE_REQ_DT());
		_reqMgr.setHeaderAttribute("CUST_CD", _entityMaster.getCUST_CD());
		_reqMgr.setHeaderAttribute("SAL_CHRG_CD", _entityMaster.getSAL_CHRG_CD());
		_reqMgr.setHeaderAttribute("PHONE_NO", _entityMaster.getORDEMP_MOBLPHON_NO());

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String[] respMsg = BonaFspNet.transaction( getGlobalVariable("dionysos_server"), "oms", "da248t0e01_d01",
							_reqMgr.getJSONString());
					Message msg = new Message();

					msg.obj = respMsg;
					msg.what = HANDLER_SAVE_DELETE;

					_handler.sendMessage(msg);
				} catch (Exception e) {
					hideProgressDialog();
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 *
	 * @MethodName : _handler
	 * @DESC : 각 메세지 처리 종료후 UI 처리
	 * @return : void
	 */
	Handler _handler = new Handler() {
		// Runs on the thread that built the activity, since the Handler was created without a
		// Looper argument; every worker posts its reply here.
		@Override
		public void handleMessage(Message msg) { 

			super.handleMessage(msg);
			int rowPos = 0;
			// Hidden for every message, including HANDLER_SEARCH_PRICE_FORCE, which then shows a
			// new dialog.
			hideProgressDialog();


			
			switch (msg.what) {

				case HANDLER_SEARCH_SUCCESS:
					 
					String[] resultList = (String[]) msg.obj;
					if (!checkRespMsg(resultList)){
						return;
					}
					 
					// "0000" in a section marks success; any other value is shown as the alert
					// text.
					if (!BonaStringUtil.getErrorFromJson(resultList[0]).equals("0000")) {
						showAlert(BonaStringUtil.getErrorFromJson(resultList[0]));	 
						return;
					} else {

						try { 
							// The lists are cleared, then _arrDetail is replaced. If parsing
							// fails, the lists stay empty and the previous master is kept.
							clearDetails();
							ArrayList<Entity_OrderMaster> list_OrdMaster = BonaStringUtil.getJasonToEntity(resultList[0], Entity_OrderMaster.class);
							_entityMaster = list_OrdMaster.get(0); 
		 				
							_arrDetail = BonaStringUtil.getJasonToEntity(resultList[1], Entity_OrderDetail.class);
							
						} catch (Exception e) {
							e.printStackTrace();
							showAlert("파싱 에러 ");
							return;
						}
						loadViewFromData(); 
						// The first detail row's date is shown only when the loaded order has rows.
						if (_arrDetail.size() > 0)
							_calDUE_REQ_DT.setText(BonaDateUtil.stringToFormatDate( _arrDetail.get(0).getDUE_REQ_DT()  ));
					}

					break;
				 
				case HANDLER_SEARCH_PRICE_FORCE:
					showProgressDialog("금액 계산중...");
					break;
				case HANDLER_SEARCH_PRICE: //단가 수령 
					try {
						String[] ret = (String[]) msg.obj;
						// The price is applied to whichever row is selected when the reply
						// arrives.
						int index = _adapter.getSelectedRow();
						
						// On failure the list is redrawn and the toggle flag reset, so the row
						// keeps its previous values.
						if (!checkRespMsg(ret)){ 
							_adapter.notifyDataSetChanged();
							_isChangeSalTyp = false; 
							return;
						}

						if (!BonaStringUtil.getErrorFromJson(ret[0]).equals("0000")) {
							
							showAlert(BonaStringUtil.getErrorFromJson(ret[0]));
							_adapter.notifyDataSetChanged();
							_isChangeSalTyp = false; 
							return;
						}

						// Prices are read from row 0 of section 0.
						BonaJsonManager orderTempPrice = new BonaJsonManager(
								ret[0]);
						orderTempPrice.setRowPosition(0);

						String tempPrice = orderTempPrice.getRowAttributeToString("TEMP_PRICE");
						// Eight fields are read by position: 0 to 3 feed the four unit prices in
						// the order set below, 4 is the supply amount, 5 is VAT, 6 is the sum and
						// 7 is the margin rate. Fewer fields throw and end in the catch below.
						String[] tempSplit = tempPrice.split("@");

						_arrDetail.get(index).setPRCH_BOX_UTPRI(Double.parseDouble(orderTempPrice.getRowAttributeToString("PRCH_BOX_UTPRI")));
						_arrDetail.get(index).setPRCH_BOTL_UTPRI(Double.parseDouble(orderTempPrice.getRowAttributeToString("PRCH_BOTL_UTPRI")));
						

						// The quantities are stored as the server returned them, which may differ
						// from what was entered.
						_arrDetail.get(index).setBOX_QTY(orderTempPrice.getRowAttributeToInt("BOX_QTY"));
						_arrDetail.get(index).setBOTL_QTY(orderTempPrice.getRowAttributeToInt("BOTL_QTY"));
						_arrDetail.get(index).setEMPTY_BOT_GRNT_AMT(orderTempPrice.getRowAttributeToLong("EMPTY_BOT_GRNT_AMT"));
						_arrDetail.get(index).setVES_GRNT_AMT(orderTempPrice.getRowAttributeToLong("VES_GRNT_AMT"));
						_arrDetail.get(index).setGRNT_AMT(orderTempPrice.getRowAttributeToLong("GRNT_AMT"));

						// TEMP_PRICE 는 '@' 로 구분된 단가/금액 목록
						_arrDetail.get(index).setBOX_UTPRI(Double.parseDouble(tempSplit[0]));
						_arrDetail.get(index).setBOX_VAT_UTPRI(Double.parseDouble(tempSplit[1]));
						_arrDetail.get(index).setBOTL_UTPRI(Double.parseDouble(tempSplit[2]));
						_arrDetail.get(index).setBOTL_VAT_UTPRI(Double.parseDouble(tempSplit[3]));
						
						// Decides between paid "10" and free "83". A toggle on an "83" row gives
						// "10", and a plain quantity change on a "10" row stays "10"; every other
						// case, such as a toggle on "10" or a quantity change on "83", gives "83".
						if( (_isChangeSalTyp && _arrDetail.get(index).getSAL_TYP().equals("83")) || 
							(!_isChangeSalTyp && _arrDetail.get(index).getSAL_TYP().equals("10")) )
						{
							_arrDetail.get(index).setSAL_TYP("10");
							
							// Paid row: TOT_AMT is the sum plus GRNT_AMT; for example a sum of
							// 20000 and a GRNT_AMT of 1300 give 21300.
							_arrDetail.get(index).setSUPP_AMT(Long.parseLong(tempSplit[4]));
							_arrDetail.get(index).setVAT_AMT(Long.parseLong(tempSplit[5]));
							// 개별금액합계
							_arrDetail.get(index).setSUM_AMT(Long.parseLong(tempSplit[6]));
							// 총금액금액합계
							_arrDetail.get(index).setTOT_AMT(Long.parseLong(tempSplit[6])
									+ _arrDetail.get(index).getGRNT_AMT());
							
							_arrDetail.get(index).setMARGN_RATE(Float.parseFloat(tempSplit[7])); 
							
						}
				 
						else //무료인 경우
						{
							// Free row: the amounts are zeroed, but TOT_AMT still carries
							// GRNT_AMT.
							_arrDetail.get(index).setSAL_TYP("83");
							
							_arrDetail.get(index).setSUPP_AMT(0);
							_arrDetail.get(index).setVAT_AMT(0);
							// 개별금액합계
							_arrDetail.get(index).setSUM_AMT(0);
							// 총금액금액합계
							_arrDetail.get(index).setTOT_AMT(0
									+ _arrDetail.get(index).getGRNT_AMT());
							
							_arrDetail.get(index).setMARGN_RATE(0F); 
						}
						
						// The priced row is put into exactly one pending list: a new row goes into
						// the insert list, matched by PDA_NO, and a saved row goes into the update
						// list, matched by ORD_SEQ_NO. Any earlier entry is removed first, so each
						// row appears only once, at the end.
						int searchedDetailRowId = -1;
						
						if(_arrDetail.get(index).getORD_SEQ_NO().equals(""))
						{
							for(rowPos = 0; rowPos<_arrDetail_I.size(); rowPos++ )
							{
								// PDA_NO is an int compared with ==. Each added row gets a number
								// not used by any other row in the list.
								if( _arrDetail_I.get(rowPos).getPDA_NO() == _arrDetail.get(index).getPDA_NO() )
								{
									searchedDetailRowId = rowPos;
									break;
								}
							}
							if (searchedDetailRowId >= 0)
								_arrDetail_I.remove(searchedDetailRowId);
							_arrDetail_I.add(_arrDetail.get(index));
						}
						else
						{
							for(rowPos = 0; rowPos<_arrDetail_U.size(); rowPos++ )
							{
								if( _arrDetail_U.get(rowPos).getORD_SEQ_NO().equals(_arrDetail.get(index).getORD_SEQ_NO()) )
								{
									searchedDetailRowId = rowPos;
									break;
								}
							}
							if (searchedDetailRowId >= 0)
								_arrDetail_U.remove(searchedDetailRowId);
							_arrDetail_U.add(_arrDetail.get(index));
						}

						_adapter.notifyDataSetChanged();

						loadViewSumPanel();
						
						// Cleared here and in every failure path, so the next price reply is a
						// plain quantity update unless the flag is set again.
						_isChangeSalTyp = false;
					} catch (Exception e) {
						// ERROR_CLEAR makes onAlertDialog take no action beyond the base class.
						showAlert("가격정보를 가져오지 못했습니다.", "ERROR_CLEAR");
						_isChangeSalTyp = false;
						if(_adapter != null)
							_adapter.notifyDataSetChanged();
						e.printStackTrace();
					}

					break;

				case HANDLER_SAVE: 
					String[] respText = (String[]) msg.obj;
					
					if (!checkRespMsg(respText))
						return;

					// All of sections 0 to 5 must report "0000"; on the first failure the pending
					// lists are kept, so the user can save again.
					for (int i = 0; i < 6; i++) {
						if (!BonaStringUtil.getErrorFromJson(respText[i]).equals("0000")) {
							showAlert(BonaStringUtil.getErrorFromJson(respText[i]), "ERROR_CLEAR");
							return;
						}
					}

					BonaJsonManager saveResult = new BonaJsonManager(respText[1]);
					// Section 1 gives SER_NO, which becomes the order number.
					_entityMaster.setORD_NO(saveResult.getRowAttributeToString("SER_NO"));
					BonaLocalDBUtil.simpleSetVariable(Activity_OrderAdd.this, "NEW_MASTER_INSERTED", "1");
					new BonaJsonManager(respText[3]);

					// New empty pending lists after success, so back no longer warns and save
					// reports no changes.
					_arrDetail_I = new ArrayList<Entity_OrderDetail>();
					_arrDetail_U = new ArrayList<Entity_OrderDetail>();
					_arrDetail_D = new ArrayList<Entity_OrderDetail>();

					System.out.println("ORD_NO : " + _entityMaster.getORD_NO());

					// 저장 후 서버가 돌려준 주문 마스터/상세로 화면을 다시 채운다.
					try {
						// Sections 4 and 5 hold the saved master and details, which rebuild the
						// screen.
						ArrayList<Entity_OrderMaster> list_SavedMaster = BonaStringUtil.getJasonToEntity(respText[4], Entity_OrderMaster.class);
						_entityMaster = list_SavedMaster.get(0);

						_arrDetail = BonaStringUtil.getJasonToEntity(respText[5], Entity_OrderDetail.class);

						_isDescrChanged = false;
						loadViewFromData();
						showAlert("저장되었습니다.");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case HANDLER_SAVE_DELETE: 
					String[] respDeleteText = (String[]) msg.obj;
					if (!checkRespMsg(respDeleteText))
						return;
					
					if (!BonaStringUtil.getErrorFromJson(respDeleteText[0]).equals("0000")) {
						showAlert(BonaStringUtil.getErrorFromJson(respDeleteText[0]), "ERROR_CLEAR");
						return;
					} else {
						// After a successful delete the screen becomes a new, empty order.
						setNewMaster();
						clearDetails();

						_adapter.notifyDataSetChanged();
						loadViewFromData();
						loadViewSumPanel();
						
						_isDescrChanged = false;

						showAlert("처리되었습니다.");

						BonaLocalDBUtil.simpleSetVariable(Activity_OrderAdd.this, "NEW_MASTER_INSERTED", "1");
					}
					break;
				    
				case HANDLER_SEARCH_DETAIL_FAV_ITEM: 
				case HANDLER_SEARCH_DETAIL_PRE_ITEM:
					
					ArrayList<Entity_OrderDetail> _TEMP_ARR_DETAIL;
					
					try {
						String[] respItem = (String[]) msg.obj;
						// No checkRespMsg here, because the worker thread has already run it.
						if(!BonaStringUtil.getErrorFromJson(respItem[0]).equals("0000"))
						{
							showAlert(BonaStringUtil.getErrorFromJson(respItem[0]));
							return;
						}
						
						_TEMP_ARR_DETAIL = BonaStringUtil.getJasonToEntity(respItem[0], Entity_OrderDetail.class);
						
						if (_TEMP_ARR_DETAIL.size() == 0) {
							if(msg.what==HANDLER_SEARCH_DETAIL_PRE_ITEM)
								showAlert("이전 거래내역이 없습니다.");
							else
								showAlert("거래내역이 없거나 최초 거래입니다.");
			 				return;
						}

						// An incoming row is skipped when a shown row has the same ITM_CD and
						// SAL_TYP; for example, with item A shown as "10", an incoming A "10" is
						// skipped while an A "83" is added.
						for (int i = 0; i < _TEMP_ARR_DETAIL.size(); i++) {
							boolean on_bool = false;

							for (int j = 0; j < _arrDetail.size(); j++) { 
								
								if ((_TEMP_ARR_DETAIL.get(i).getITM_CD()
										.equals(_arrDetail.get(j).getITM_CD())) && 
									(_TEMP_ARR_DETAIL.get(i).getSAL_TYP()
										.equals(_arrDetail.get(j).getSAL_TYP()))) {
									on_bool = true;
									break;
								}

							}
							
							if(!on_bool){
								
								// Each added row gets an unused PDA_NO before it is appended.
								_TEMP_ARR_DETAIL.get(i).setPDA_NO(nextPdaNo());
								_arrDetail.add(_TEMP_ARR_DETAIL.get(i));
								Log.d("DIONYSOS OMS","BOTL QTY : "+ _TEMP_ARR_DETAIL.get(i).getBOTL_QTY());
								// Only rows with a quantity become pending inserts; zero-quantity
								// rows are shown but enter the insert list only after a priced
								// quantity change.
								if(_TEMP_ARR_DETAIL.get(i).getBOTL_QTY() != 0 || _TEMP_ARR_DETAIL.get(i).getBOX_QTY() != 0)
									_arrDetail_I.add(_TEMP_ARR_DETAIL.get(i));
							}

							
							
						}
						
						// The adapter gets the current margin flag before redrawing.
						_adapter.setOPTM_MARGN_FG(_OPTM_MARGN_FG);
						_adapter.notifyDataSetChanged(); 
						loadViewSumPanel();
						
						// Row 0 is selected through onItemClick, which uses only the position.
						if (!(_arrDetail.size() == 0)) {
							onItemClick(null, null, 0, 0); // _calDUE_REQ_DT 연동
						}
					} catch (Exception e) {  
						e.printStackTrace();
					}

					break;
					
				default:
					break;
			}
		}
	};

	/**
	 * Works like OnDate: the new date is set on the master, and every saved row not yet in the
	 * update list is added, so the new date is sent for it. New rows are already in the insert
	 * list.
	 */
	@Override
	public void onDateDialogReturn(String value, String key_name, String extra)
	{
		_entityMaster.setDUE_REQ_DT(value);//엔터티 날짜 변경
		//요청일 변경시 기존 상세는 모두 업데이트리스트에 넣어준다.
		for(int i = 0; i< _arrDetail.size(); i++)
		{
			if(!_arrDetail.get(i).getORD_SEQ_NO().equals(""))
			{
				boolean isUpdated = false;
				for(int j = 0; j<_arrDetail_U.size(); j++)
				{
					if(_arrDetail_U.get(j).getORD_SEQ_NO().equals(_arrDetail.get(i).getORD_SEQ_NO()))
					{
						isUpdated = true;
						break;
					}
				}
				
				if(!isUpdated)
					_arrDetail_U.add(_arrDetail.get(i));
			}
		}
		// The field shows key_name, the display text, rather than the stored value.
		_calDUE_REQ_DT.setText(key_name);
	}
	
	@Override
	public void onQuantityCdDialogReturn(String box, String botl, int qtyBox, int qtyBotl, boolean deleteYN, String extra) 
	{
		// A non-zero quantity without the delete choice fetches prices; zero quantities, for
		// example box "0" and bottle "0", or the delete choice ask to remove the row instead.
		if(!deleteYN && (qtyBotl != 0 || qtyBox != 0))
		{
			searchPrice(box, botl);
		}
		else
			showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "삭제하시겠습니까?", "DETAIL_DELETE");
	}

	@Override
	public void onSaleCustDialogReturn(JSONObject custJson)
	{
		// Each key is read with toString, so a missing key throws here.
		_entityMaster.setCUST_CD(custJson.get("CUST_CD").toString());
		_entityMaster.setCUST_NM(custJson.get("CUST_NM").toString());
		_entityMaster.setSAL_CHRG_CD(BonaLocalDBUtil.simpleSelectKey(this, 7007));
		_entityMaster.setBIZ_ITM(custJson.get("BIZ_ITM").toString());  
		_entityMaster.setORDEMP_MOBLPHON_NO(custJson.get("REPR_MOBLPHON_NO").toString());
		// The current user becomes the creator, which lets the ownership checks pass for this new
		// order.
		_entityMaster.setINS_USER_ID(_entityUserInfo.getUSER_ID());
		_cboCUST_CD.setText(_entityMaster.getCUST_NM());
	
		_OPTM_MARGN_FG = custJson.get("OPTM_MARGN_FG").toString();
		
		// A customer can be chosen only before the order has a number, so every row is unsaved and
		// is simply dropped.
		clearDetails(); 
		_adapter.notifyDataSetChanged();
		loadViewSumPanel();
	}
	
	
	@Override
	public void onItemDialogReturn(JSONObject item, String tag) 	
	{
		Entity_OrderDetail _entityOrdDetailInfo = new Entity_OrderDetail();

		_entityOrdDetailInfo.setITM_CD(item.get("ITM_CD").toString());
		_entityOrdDetailInfo.setITM_NM(item.get("ITM_NM").toString());
		_entityOrdDetailInfo.setSTND(item.get("STND").toString());
		_entityOrdDetailInfo.setUT(item.get("UT").toString());
		_entityOrdDetailInfo.setUT_NM(item.get("UT_NM").toString());
		_entityOrdDetailInfo.setUZ_FG(item.get("UZ_FG").toString());
		// A missing OPTM_MARGN_RATE is stored as an empty string.
		_entityOrdDetailInfo.setOPTM_MARGN_RATE( item.get("OPTM_MARGN_RATE")==null?"":item.get("OPTM_MARGN_RATE").toString());
		_entityOrdDetailInfo.setSAL_TYP("10");
		_entityOrdDetailInfo.setBOTL_QTY(0);
		_entityOrdDetailInfo.setSTOCK_BOTL_QTY(BonaNumberUtil.jsonAttrToInt(item.get("STOCK_BOTL_QTY").toString()));
		_entityOrdDetailInfo.setOBTIN_QTY(BonaNumberUtil.jsonAttrToInt(item.get("OBTIN_QTY").toString()));
		_entityOrdDetailInfo.setBOTL_UTPRI(Double.parseDouble(item.get("BOTL_UTPRI").toString()));
		_entityOrdDetailInfo.setBOTL_VAT_UTPRI(Double.parseDouble(item.get("BOTL_VAT_UTPRI").toString()));
		
		// The number is taken before the row is added, so nextPdaNo sees only the existing rows.
		_entityOrdDetailInfo.setPDA_NO(nextPdaNo());
		_arrDetail.add(_entityOrdDetailInfo); 
		// The row is pending as an insert at once; its quantity and price come from the dialog
		// opened below.
		_arrDetail_I.add(_entityOrdDetailInfo);
		_adapter.setSelecteRow(_arrDetail.size()-1);
		
		_adapter.setOPTM_MARGN_FG(_OPTM_MARGN_FG);
		
		// The tag is the row index, which onListViewItemClick parses back from its string form.
		onListViewItemClick("MOD_QTY", _arrDetail.size()-1,"");
	}

	@Override
	public void onListViewItemClick(String id, Object tag, String extra) {
		if (!multiClickCheck())
			return;

		// The adapter passes the row index as the tag; the id chooses between a quantity change
		// and a sale-type toggle.
		final int index = Integer.parseInt(tag.toString());
		// Called from the UI thread, runOnUiThread runs this at once, so the row is selected
		// before searchPrice reads it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_adapter.setSelecteRow(index);
			}
		});
		
		_calDUE_REQ_DT.setText(BonaDateUtil.stringToFormatDate(_arrDetail.get(index).getDUE_REQ_DT()));
	 
		if( id.equals("MOD_QTY") )
		{
			
			if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
				return;
			} else if (!_entityMaster.getINS_USER_ID().equals( _entityUserInfo.getUSER_ID())) {
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다."); 
				return;
			} 
			
			// Unit label: UT "10" gives EA, and UT "11" with OBTIN_QTY other than 1 gives BOX;
			// anything else, for example UT "11" with OBTIN_QTY 1, gives ETC.
			String _UT_NM = "ETC";
			if( _arrDetail.get(index).getUT().equals("10") )
				_UT_NM = "EA";
			else if( _arrDetail.get(index).getOBTIN_QTY()!=1 && _arrDetail.get(index).getUT().equals("11") )
				_UT_NM = "BOX";
			
			// The result returns through onQuantityCdDialogReturn.
			_cdInputQty = new Cd_InputQty(this, _arrDetail.get(index).getBOX_QTY(), _arrDetail.get(index).getBOTL_QTY(), _arrDetail.get(index).getITM_NM(), _UT_NM , "");
			_cdInputQty.show();
		}
		if( id.equals("SAL_TYP") )
		{
			if (!_entityMaster.getSTATE().equals("0")) {
				showAlert("확정 및 출고상태의 주문은 수정할 수 없습니다.");
				return;
			} else if (!_entityMaster.getINS_USER_ID().equals( _entityUserInfo.getUSER_ID())) {
				showAlert("다른 사용자가 작성한 주문은 수정할 수 없습니다."); 
				return;
			} 

			// The flag is set before the request so that the price reply toggles SAL_TYP; the
			// current quantities are sent again unchanged.
			_isChangeSalTyp = true;
			searchPrice(Integer.toString(_arrDetail.get(index).getBOX_QTY()), Integer.toString(_arrDetail.get(index).getBOTL_QTY()));
			Log.d("DIONYSOS OMS", _arrDetail.get(index).getSAL_TYP());
		}
	}
	
	@Override
	public void onAlertDialog(DialogInterface dialog, int which, String extra) {
		// Dispatches on the tag given when the alert was shown.
		if (extra.equals("DETAIL_DELETE")) {
			if (which == DialogInterface.BUTTON_POSITIVE) {

				// 3개 리스트 데이터 사전 삭제 부분
				int index = 0;
				// A new row is dropped from the insert list by PDA_NO; a saved row is dropped from
				// the update list by ORD_SEQ_NO and queued for deletion. A deleted new row
				// therefore sends nothing to the server.
				if (_arrDetail.get(_adapter.getSelectedRow()).getORD_SEQ_NO()
						.equals("")) {
					index = _arrDetail_I.size() - 1;
					// Walking backwards lets removal happen without skipping the next entry.
					while (index >= 0) {
						if (_arrDetail.get(_adapter.getSelectedRow())
								.getPDA_NO() == (_arrDetail_I.get(index)
								.getPDA_NO())) {
							_arrDetail_I.remove(index);
						}

						index--;
					}
				} else {
					index = _arrDetail_U.size() - 1;
					while (index >= 0) {
						if (_arrDetail.get(_adapter.getSelectedRow())
								.getORD_SEQ_NO().equals(_arrDetail_U.get(index).getORD_SEQ_NO())) {
							_arrDetail_U.remove(index);
						}

						index--;
					}

					// 삭제 데이터 추가 부분
					_arrDetail_D.add(_arrDetail.get(_adapter.getSelectedRow()));
				}

				// 화면 디스플레이 데이터 삭제부분
				_arrDetail.remove(_adapter.getSelectedRow());
				// The same index now points at the row that followed the deleted one.
				_adapter.setSelecteRow(_adapter.getSelectedRow());

				loadViewSumPanel();
			}
		} 
		
		else if( extra.equals("EXIT_FORM") || extra.equals("ERROR_CLEAR") )
		{}
		else if(extra.equals("EXIT_ACTICITY"))
		{
			finish();
		}
		else if(extra.equals("LOAD_LOCAL"))
		{
			if(which != DialogInterface.BUTTON_POSITIVE)
			{
				_dalOrder.clearAll(this);
				setNewMaster();
				loadViewFromData();
			}
				
		}
		else if(extra.equals("DELETE_YN"))
		{
			if( which == DialogInterface.BUTTON_POSITIVE )
			{
				serverDelete();
			}
		}
		else if(extra.equals("SAVE_YN"))
		{
			if( which == DialogInterface.BUTTON_POSITIVE )
				serverSave();
		}
		else if (extra.equals("EXIT_YN"))
		{
			// super.onBackPressed bypasses this class's unsaved-changes check.
			if( which == DialogInterface.BUTTON_POSITIVE )
				super.onBackPressed();
		}
		// The base class sees every answer, after the handling above.
		super.onAlertDialog(dialog, which, extra);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig);

		int currentOrientation = newConfig.orientation;

		// Only landscape and portrait trigger a rebuild; the re-inflated layout is filled again
		// from the kept data.
		if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE || currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			initLayout();
			loadViewFromData();
			loadViewSumPanel();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// The extra local variables are cleared when the screen is destroyed.
		BonaLocalDBUtil.simpleClearExtraVariable(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Rebuilds the adapter on resume once the data exists; before that both fields may be
		// null.
		if( _entityMaster != null && _arrDetail != null)
			loadViewFromData();

		super.onResume(); 
	}

	@Override
	public void onBackPressed() { 
		// Any pending row or description edit triggers the EXIT_YN confirmation instead of
		// leaving.
		if (_arrDetail_I.size() == 0 && _arrDetail_U.size() == 0 && _arrDetail_D.size() == 0 && !_isDescrChanged) 
			super.onBackPressed();
		else {
			showAlert(ALERT_KIND.DIONYSOS_ALERT_YN,
					"작성중인 주문이 있습니다. 나가시겠습니까?", "EXIT_YN");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	} 

	@Override
	public void afterTextChanged(Editable s) {
		
		// The watcher is attached before any master exists, so edits before then are ignored.
		if(_entityMaster ==null) return;
		_entityMaster.setDESCR(s.toString());
		_isDescrChanged=true;
	}
	
	
	@Override
	public void onCustomDialogDismiss() {}
	
	
	@Override
	public void onDialogReturn(String result, String seletedValue) {}

	@Override
	public void OnDate(String calSelectedDate, String calForDate, String string, String str_disp, String str_value, String extra) {

		// Same rule as onDateDialogReturn, using str_value as the stored date and str_disp as the
		// shown text.
		_entityMaster.setDUE_REQ_DT(str_value);//엔터티 날짜 변경
		//요청일 변경시 기존 상세는 모두 업데이트리스트에 넣어준다.
		for(int i = 0; i< _arrDetail.size(); i++)
		{
			if(!_arrDetail.get(i).getORD_SEQ_NO().equals(""))
			{
				boolean isUpdated = false;
				for(int j = 0; j<_arrDetail_U.size(); j++)
				{
					if(_arrDetail_U.get(j).getORD_SEQ_NO().equals(_arrDetail.get(i).getORD_SEQ_NO()))
					{
						isUpdated = true;
						break;
					}
				}
				
				if(!isUpdated)
					_arrDetail_U.add(_arrDetail.get(i));
			}
		}
		_calDUE_REQ_DT.setText(str_disp);
	}

	@Override
	public void OnDateCanceled() {
	}

	/**
	 * Returns a number above every PDA_NO in the list and at least its size, since next only grows
	 * and each higher PDA_NO raises it past itself. For example three rows with 0, 4 and 1 start
	 * next at 3, raise it to 5, and return 5.
	 */
	private int nextPdaNo() {
		int next = _arrDetail.size();
		for (int i = 0; i < _arrDetail.size(); i++)
			if (_arrDetail.get(i).getPDA_NO() >= next)
				next = _arrDetail.get(i).getPDA_NO() + 1;
		return next;
	}

}
