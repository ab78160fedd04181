/*
 * Shows the user's hierarchical work menu and opens the screen behind a leaf entry. onCreate
 * builds the layout, and when the "dionysos_server" variable is empty, loadHeader starts a check
 * chain: checkUserOption, then checkLocalDb, then getMenu. getMenu either reads menus already
 * stored in the local database, or calls the "getLoginInfo" transaction on a worker thread. In the
 * second case _handler validates the six response arrays and writes them to local tables on
 * another worker thread, then reloads the menus on the main thread. Menu rows form a tree through
 * MENU_ID and P_MENU_ID. showMenu lists the children of one parent and draws a breadcrumb,
 * onItemClick moves down a level or launches an activity, and onBackPressed moves up a level.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_CommCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_CompanyInfo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Menu;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_SalChrgCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_SystemCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserInfo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_WhCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_CommCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_CompanyInfo;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Menu;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_SalChrgCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_SystemCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_WhCd;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_menu_button;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_menu_side;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaProgramCheckUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.util.CollapseAnimation;
import com.ixtetec.mobile.dionysos.oms.util.ExpandAnimation;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

/**
 * Also the single click listener for both the main list and the side list; onItemClick tells them
 * apart by the parent view id.
 */
public class Activity_Menu extends Activity_Base implements AdapterView.OnItemClickListener {

	/**
	 * Main list for the current level; positions index into _visibleEntityMenus because drawMenu
	 * binds the adapter to that list.
	 */
	ListView gvMenu;
	/**
	 * _menuPanel is set to _panelWidth; _slidingPanel is full screen width and is what the expand
	 * and collapse animations move.
	 */
	LinearLayout _menuPanel, _slidingPanel;
	RelativeLayout _headerPanel;
	/**
	 * Side list of leaf entries (MENU_TYPE "1"); it stays disabled while the panel is collapsed,
	 * so hidden rows cannot be tapped.
	 */
	ListView _listView;

	FrameLayout.LayoutParams _menuPanelParameters, _slidingPanelParameters;
	LinearLayout.LayoutParams _listViewParameters;
	RelativeLayout.LayoutParams _headerPanelParameters;

	DisplayMetrics _metrics;

	TextView tvMenuName, tvBizName, _tvVersion;
	ImageView _imgLogo, _btnSide, _btnOption;

	LinearLayout _layBack;

	/**
	 * Three quarters of the screen width, recomputed on each initLayout; 1080 px gives 810.
	 */
	int _panelWidth;

	Dal_CommCd _dalCommCd;
	Dal_CompanyInfo _dalCompanyInfo;
	Dal_Menu _dalMenu;
	Dal_SalChrgCd _dalSalChrgCd;
	Dal_SystemCd _dalSystemCd;
	Dal_UserInfo _dalUserInfo;
	Dal_WhCd _dalWhCd;

	/**
	 * Every menu row as a flat list; the tree exists only through P_MENU_ID links, and the root
	 * level is the row whose parent is "ROOT".
	 */
	ArrayList<Entity_Menu> _entityMenus = new ArrayList<>();
    /**
     * Children of _pMenuId; it is cleared and refilled only in the showMenu animation callbacks,
     * so it matches what the list shows after each transition.
     */
    ArrayList<Entity_Menu> _visibleEntityMenus = new ArrayList<>();
    /**
     * Leaf entries bound to the side list; loadMenu appends to this list.
     */
    ArrayList<Entity_Menu> _entitySideMenus = new ArrayList<>();
	
	/**
	 * Side panel state; it is flipped only by the _btnSide click handler and forced back to false
	 * by reloadHeader.
	 */
	boolean _isExpanded;
	/**
	 * Parent id of the level on screen; it is set when the fade-out ends and is also the value
	 * handed back by onRetainNonConfigurationInstance.
	 */
	String _pMenuId = "";
	/**
	 * MENU_ID of the first row whose parent is "ROOT"; it is the start level, and it is where back
	 * offers logout instead of moving up.
	 */
	String _topMenuId = "";
	boolean _isFirstLoad = true;
	BonaLocalDBUtil _localDB;
	BonaProgramCheckUtil _checkUtil;
	
	
	/**
	 * Message codes for _handler; the response branch compares msg.what with the literal 1, the
	 * same value getMenu posts.
	 */
	final int REQEUST_MENU_LOAD = 1;
	final int MENU_LOAD_FIN = 2;
	final int HANDLER_PERMISSION_CHECK = 3;
	/**
	 * Collects request header attributes in getMenu and serialises them for
	 * BonaFspNet.transaction.
	 */
	final BonaJsonManager reqMgr = new BonaJsonManager();
	
	/**
	 * Created while the activity is constructed, so its messages are handled on the main thread,
	 * where views may be touched.
	 */
	Handler _handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				hideProgressDialog();
				// The indices match what is stored below: 0 menus, 1 sales charge codes, 2 common
				// codes, 3 system codes, 4 company info, 5 warehouse codes.
				final String[] resps = (String[]) msg.obj;
				if (!checkRespMsg(resps))
					return;
				
				// Parsing and table writes run off the main thread; progress reaches the UI only
				// as messages to _basehandler, and the short sleeps after each one leave it time
				// to update.
				Thread _th = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Message msg = new Message();
							msg.what = 301;
							msg.arg1 = 5;
							msg.arg2 = 0;
							msg.obj = "시스템 설정 기록중...";
	                        _basehandler.sendMessage(msg);
							Thread.sleep(500);

							// Each checked response must carry error code "0000"; any other code
							// is shown with the LOGOUT action and stops the thread before any
							// table is written.
							String _isErr = BonaStringUtil.getErrorFromJson(resps[0]); 

							if (!_isErr.equals("0000")) {
								showThreadAlert(_isErr, "LOGOUT");
								_basehandler.sendEmptyMessage(303);
								return;
							}
							
							_isErr = BonaStringUtil.getErrorFromJson(resps[1]);

							if (!_isErr.equals("0000")) {
								showThreadAlert(_isErr, "LOGOUT");
								_basehandler.sendEmptyMessage(303);
								return;
							}
							
							_isErr = BonaStringUtil.getErrorFromJson(resps[2]);

							if (!_isErr.equals("0000")) {
								showThreadAlert(_isErr, "LOGOUT");
								_basehandler.sendEmptyMessage(303);
								return;
							}
							
							_isErr = BonaStringUtil.getErrorFromJson(resps[3]);

							if (!_isErr.equals("0000")) {
								showThreadAlert(_isErr, "LOGOUT");
								_basehandler.sendEmptyMessage(303);
								return;
							}
							
							_isErr = BonaStringUtil.getErrorFromJson(resps[4]);

							if (!_isErr.equals("0000")) {
								showThreadAlert(_isErr, "LOGOUT");
								_basehandler.sendEmptyMessage(303);
								return;
							}
							
							msg = new Message();
							msg.what = 302;
							msg.arg1 = 1;
                            _basehandler.sendMessage(msg);
	                        Thread.sleep(10);
							
							// Sales charge rows are written first because the next two checks read
							// them back: an empty table, or a first MOB_UZ_YN value other than
							// "Y", ends with a NOT_AUTH alert.
							_dalSalChrgCd.insert(Activity_Menu.this, BonaStringUtil.getJasonToEntity(resps[1].toString(), Entity_SalChrgCd.class));

							ArrayList<Entity_SalChrgCd> salChrgCdEntitys = _dalSalChrgCd.selectAll(Activity_Menu.this);

							if (salChrgCdEntitys.size() == 0) {
								showThreadAlert("해당 아이디를 사용하는 영업사원이 없습니다.", "NOT_AUTH");
								_basehandler.sendEmptyMessage(303);
								return;
							}

							if (!BonaLocalDBUtil.simpleSelect(Activity_Menu.this, "SELECT MOB_UZ_YN FROM GLOBAL_DATA_SAL_CHRG_CD")[0].equals("Y")) {
								showThreadAlert("모바일 접속 권한이 없습니다.", "NOT_AUTH");
								_basehandler.sendEmptyMessage(303);
								return;
							}

							msg = new Message();
							msg.what = 302;
							msg.arg1 = 2;
                            _basehandler.sendMessage(msg);
	                        Thread.sleep(10);
	                        
							// This assignment happens on the worker thread; the main thread reads
							// the menus again through loadMenu only after MENU_LOAD_FIN arrives.
							_entityMenus = BonaStringUtil.getJasonToEntity(resps[0], Entity_Menu.class);
							_dalMenu.insert(Activity_Menu.this, _entityMenus);
							
							msg = new Message();
							msg.what = 302;
							msg.arg1 = 3;
		                    _basehandler.sendMessage(msg);
		                    Thread.sleep(10);
		                    
							_dalCommCd.insert(Activity_Menu.this, BonaStringUtil.getJasonToEntity(resps[2], Entity_CommCd.class));

							msg = new Message();
							msg.what = 302;
							msg.arg1 = 4;
                            _basehandler.sendMessage(msg);
	                        Thread.sleep(10);
	                        
							_dalSystemCd.insert(Activity_Menu.this, BonaStringUtil.getJasonToEntity(resps[3].toString(), Entity_SystemCd.class));

							msg = new Message();
							msg.what = 302;
							msg.arg1 = 5;
                            _basehandler.sendMessage(msg);
	                        Thread.sleep(10);
	                        
							_dalCompanyInfo.insert(Activity_Menu.this, BonaStringUtil.getJasonToEntity(resps[4], Entity_CompanyInfo.class));

							msg = new Message();
							msg.what = 302;
							msg.arg1 = 6;
                            _basehandler.sendMessage(msg);
	                        Thread.sleep(10);
	                        
							_dalWhCd.insert(Activity_Menu.this, BonaStringUtil.getJasonToEntity(resps[5], Entity_WhCd.class));
							
							// Posted only if all six inserts finish; any exception is printed and
							// skips it, leaving the menu list empty on screen.
							_handler.sendEmptyMessage(MENU_LOAD_FIN);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached after both success and an exception.
						_basehandler.sendEmptyMessage(303);
					}
				});
				// Lowest priority keeps the bulk inserts from competing with the UI thread.
				_th.setPriority(Thread.MIN_PRIORITY);
				_th.start();
				
			} else if (msg.what == MENU_LOAD_FIN){
				// Rereads the menus from the table just written, replacing the list parsed on the
				// worker thread, and fills the side list.
				loadMenu();
				// The first row whose parent is "ROOT" becomes the start level; if none exists,
				// _topMenuId stays "" and showMenu("") finds no children.
				for(int i = 0; i < _entityMenus.size(); i++){
					if(_entityMenus.get(i).getP_MENU_ID().equals("ROOT")){
						_topMenuId = _entityMenus.get(i).getMENU_ID();
						break;
					}
				}
	            loadHeaderText();
				showMenu(_topMenuId);
			} else if (msg.what == HANDLER_PERMISSION_CHECK) {
				// Requests READ_PHONE_STATE through TedPermission; denial closes the activity.
				// getMenu returns early without this permission, so no menu loads until it is
				// granted.
				new TedPermission(getApplicationContext())
						.setPermissionListener(new PermissionListener() {
							@Override
							public void onPermissionGranted() {

							}

							@Override
							public void onPermissionDenied(ArrayList<String> deniedPermissions) {
								finish();
							}
						})
						.setRationaleMessage("앱 실행권한 확인. \n전화번호를 불러와 화면에 표시합니다.")
						.setDeniedMessage("전화번호를 불러올 수 없습니다.")
						.setPermissions(Manifest.permission.READ_PHONE_STATE)
						.check();
			}
		}
	};
	
    /**
     * Posting the permission check as a message runs it after onCreate returns; initLayout must
     * come before loadHeader, because the chain it may start ends in methods that use the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        loadHeader();
        loadVersion();
        _handler.sendEmptyMessage(HANDLER_PERMISSION_CHECK);
    }

    /**
     * Also called on every orientation change: it inflates a fresh layout, rebinds every view
     * field, recreates the data access objects and remeasures the display, so panel widths follow
     * the new width.
     */
    private void initLayout() {
        setContentView(R.layout.activity_menu);

        gvMenu = (ListView) findViewById(R.id.gvMenu);
        tvMenuName = (TextView) findViewById(R.id.tvMenuName);
        tvBizName = (TextView) findViewById(R.id.tvBizNm);
        _tvVersion = (TextView) findViewById(R.id.txt_menu_version);
        
        BonaThemeUtil.setPathTextColor(this, tvMenuName);
        
        // Flag defined in Activity_Base.
        _isMenuActivity = true;
        
        _dalCommCd = new Dal_CommCd();
        _dalCompanyInfo = new Dal_CompanyInfo();
        _dalMenu = new Dal_Menu();
        _dalSalChrgCd = new Dal_SalChrgCd();
        _dalSystemCd = new Dal_SystemCd();
        _dalUserInfo = new Dal_UserInfo();
        _dalWhCd = new Dal_WhCd();

        _metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(_metrics);
        // A 720 px wide screen gives a 540 px side panel.
        _panelWidth = (int)((double)_metrics.widthPixels * 0.75);
        
        _headerPanel = (RelativeLayout) findViewById(R.id.lay_menu_header);
        _headerPanelParameters = (RelativeLayout.LayoutParams) _headerPanel.getLayoutParams();
        // The header, sliding panel and side list are sized to the full width, so the sliding
        // panel can move aside and uncover _menuPanel beneath it.
        _headerPanelParameters.width = _metrics.widthPixels;
        _headerPanel.setLayoutParams(_headerPanelParameters);
        
        _menuPanel = (LinearLayout) findViewById(R.id.lay_menu_panel);
        _menuPanelParameters = (FrameLayout.LayoutParams) _menuPanel.getLayoutParams();
        _menuPanelParameters.width = _panelWidth;
        _menuPanel.setLayoutParams(_menuPanelParameters);
        
        BonaThemeUtil.setSlideBackground(this, _menuPanel);
        
        _slidingPanel = (LinearLayout) findViewById(R.id.lay_menu_slide_panel);
        _slidingPanelParameters = (FrameLayout.LayoutParams) _slidingPanel.getLayoutParams();
        _slidingPanelParameters.width = _metrics.widthPixels;
        _slidingPanel.setLayoutParams(_slidingPanelParameters);
        
        _listView = (ListView) findViewById(R.id.lv_menu_side);
        _listViewParameters = (LinearLayout.LayoutParams) _listView.getLayoutParams();
        _listViewParameters.width = _metrics.widthPixels;
        _listView.setLayoutParams(_listViewParameters);
 
        gvMenu.setOnItemClickListener(this);
        _listView.setOnItemClickListener(this);
        // Disabled until the side button expands the panel.
        _listView.setEnabled(false);
        
        _layBack = (LinearLayout) findViewById(R.id.lay_menu_back);
        _imgLogo = (ImageView) findViewById(R.id.Img_menu_logo);
        
        BonaThemeUtil.setMainMenuBackground(this, _layBack);
        BonaThemeUtil.setLogoImage(this, _imgLogo);
        
        _btnSide = (ImageView) findViewById(R.id.img_menu_slide_button);
        _btnSide.setImageResource(R.drawable.side_menu_button);
        _btnSide.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Expanding moves the sliding panel from 0 to 0.75 of its own width, which equals
				// _panelWidth; collapsing runs the reverse range. The button icon and the list's
				// enabled state change with the flag.
				if (!_isExpanded) {
					_isExpanded = true;
					_btnSide.setImageResource(R.drawable.side_menu_button_c);
					_listView.setEnabled(true);
					new ExpandAnimation(_slidingPanel, _panelWidth, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.75f, 0, 0.0f, 0, 0.0f);
				} else {
					_isExpanded = false;
					_btnSide.setImageResource(R.drawable.side_menu_button);
					_listView.setEnabled(false);
					new CollapseAnimation(_slidingPanel, _panelWidth, Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, 0.0f, 0, 0.0f, 0, 0.0f);

				}
			}
		});
        _btnOption = (ImageView) findViewById(R.id.img_menu_option_button);
        _btnOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the user option screen with the up-slide transition.
				Intent i = new Intent(Activity_Menu.this, Activity_UserOption.class);
                startActivity(i);
                overridePendingTransition(R.anim.animation_up, R.anim.animation_none);
			}
		});
    }
    
    /**
     * _localDB is set here, before loadHeaderText or getMenu can use it. The check chain starts
     * only when "dionysos_server" is empty; otherwise getMenu is reached here only through the
     * registration receiver.
     */
    private void loadHeader() {
    	_localDB = BonaLocalDBUtil.getInstance(this);
    	_checkUtil = new BonaProgramCheckUtil(this);
    	if (getGlobalVariable("dionysos_server").equals(""))
    		_checkUtil.checkUserOption();
    }
    
    /**
     * Restores the screen after initLayout has inflated a new layout: it rewrites the header,
     * redraws the level in _pMenuId and rebinds the side list to the menus already loaded.
     */
    private void reloadHeader() {
    	loadHeaderText();
    	// The new layout starts collapsed, so the flag is reset to match it.
    	_isExpanded = false;
		showMenu(_pMenuId);
		_listView.setAdapter(new ul_adapter_activity_menu_side(Activity_Menu.this,
				_entitySideMenus));
    }
    
    /**
     * Takes the first company name row; on a null result it returns before refreshing the version
     * text.
     */
    private void loadHeaderText() {
    	String[] selectResult =  _localDB.simpleSelect("SELECT COM_NM FROM GLOBAL_DATA_COMPANY_INFO");
		if (selectResult == null)
			return;
		tvBizName.setText(selectResult[0]);

		loadVersion();
    }

    /**
     * Produces text such as "2.1 (Build 14)" from the installed package; if the package is not
     * found, it shows a fixed fallback string.
     */
    private void loadVersion() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			_tvVersion.setText(pInfo.versionName + " (Build " + pInfo.versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
			_tvVersion.setText("unkown version");
		}
	}

	/**
	 * Continues the check chain started in loadHeader: once the user option check reports back,
	 * the local database check runs.
	 */
	@Override
	public void onCheckUserOption() {
		_checkUtil.checkLocalDb();
	}
	
	/**
	 * After the local database check, the menus are loaded.
	 */
	@Override
	public void onCheckLocalDb() {
		getMenu();
	}

	/**
	 * EXIT closes everything, LOGOUT leaves only on the positive button, and NOT_AUTH leaves
	 * whichever button is pressed.
	 */
	@Override
	public void onAlertDialog(DialogInterface dialog, int which, String action) {
		if (action.equals("EXIT")) {
			closeAll();
		} else if (action.equals("LOGOUT")) {
			if (which == DialogInterface.BUTTON_POSITIVE)
				super.onBackPressed();
		} else if (action.equals("NOT_AUTH")) {
			super.onBackPressed();
		}
	}

	/**
	 * Fills reqMgr headers with the push key, phone number and device fields. It then shows stored
	 * menus at once, or fetches them from the server.
	 */
	private void getMenu() {
		reqMgr.setHeaderAttribute("pushKey", getGlobalVariable("dionysos_push_key"));

		String phoneNumber = "";
		try {
			TelephonyManager telephony = (TelephonyManager) Activity_Menu.this
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Without READ_PHONE_STATE the method returns here, so neither the stored path nor the
			// network path runs.
			if (ActivityCompat.checkSelfPermission(Activity_Menu.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			phoneNumber = telephony.getLine1Number();

			// A null number, or any exception while reading it, is sent as "".
			if (phoneNumber == null) {
				phoneNumber = "";
			}
		} catch (Exception e) {
			phoneNumber = "";
		}
		reqMgr.setHeaderAttribute("phoneNumber", phoneNumber);
		// Each Build field is sent as "" when null, so every header key is always present.
		reqMgr.setHeaderAttribute("DEVICE_MANUFACTURER",
				(Build.MANUFACTURER == null) ? "" : Build.MANUFACTURER);
		reqMgr.setHeaderAttribute("DEVICE_MODEL",
				(Build.MODEL == null) ? "" : Build.MODEL);
		reqMgr.setHeaderAttribute("DEVICE_PRODUCT",
				(Build.PRODUCT == null) ? "" : Build.PRODUCT);
		reqMgr.setHeaderAttribute("DEVICE_RELEASE",
				(Build.VERSION.RELEASE == null) ? "" : Build.VERSION.RELEASE);


		//이미 로딩한 메뉴가 있으면 네트워크 처리를 생략한다.
		if (!_localDB.simpleSelectKey(7002).equals("")) {
			// Same start-level steps as the MENU_LOAD_FIN branch, run directly on the calling
			// thread with no progress dialog.
			loadMenu();
			for(int i = 0; i < _entityMenus.size(); i++){
				if(_entityMenus.get(i).getP_MENU_ID().equals("ROOT")){
					_topMenuId = _entityMenus.get(i).getMENU_ID();
					break;
				}
			}
            loadHeaderText();
			showMenu(_topMenuId);
			return;
		}

		// These two headers are set only on the network path.
		reqMgr.setHeaderAttribute("id",
				_localDB.simpleSelectKey(7001));
		reqMgr.setHeaderAttribute("gv_dbUid",
				_localDB.simpleSelectKey(7005));

		showProgressDialog("사용자 정보를 불러오고 있습니다.");
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The returned array goes to _handler as msg.what 1; on an exception the
					// dialog is hidden and a NOT_AUTH alert is shown instead.
					String[] resp = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "getLoginInfo", reqMgr.getJSONString());
					Message m = new Message();
					m.what = 1;
					m.obj = resp;
                    _handler.sendMessage(m);
				} catch (Exception e) {
					hideProgressDialog();
					e.printStackTrace();
					showThreadAlert("사용자 정보를 불러오지 못했습니다.", "NOT_AUTH");
				}
			}
		});
		th.setPriority(Thread.MIN_PRIORITY);
		th.start();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Ignores the tap when multiClickCheck rejects it, which keeps repeated taps from
		// launching twice.
		if (!multiClickCheck())
			return;
		
		String _enableCd = "";
    	String _menuType = "";
    	String _subMenuId = "";
    	String _formId = "";
    	
    	if(parent.getId() == R.id.gvMenu){
    		_enableCd = _visibleEntityMenus.get(position).getENABLE_CD();
    		_menuType = _visibleEntityMenus.get(position).getMENU_TYPE();
    		_subMenuId = _visibleEntityMenus.get(position).getMENU_ID();
    		_formId = _visibleEntityMenus.get(position).getFORM_ID();
    	} else {
    		_enableCd = _entitySideMenus.get(position).getENABLE_CD();
    		_menuType = _entitySideMenus.get(position).getMENU_TYPE();
    		_subMenuId = _entitySideMenus.get(position).getMENU_ID();
    		_formId = _entitySideMenus.get(position).getFORM_ID();
    	}
		
		// ENABLE_CD "0" means the entry is shown but blocked with the no-authority alert.
		if (_enableCd.equals("0")) {
			showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, StringDoc.ERROR_NO_AUTH, "");
			return;
		}
		
    	// Type "1" is a leaf whose FORM_ID names an activity class in this package, resolved by
    	// reflection; FORM_ID "Activity_X" starts com...activity.Activity_X. An unknown name is
    	// only printed. Any other type opens its children with a forward slide.
    	if (_menuType.equals("1")) {
	    	if(_formId != null){
	    		try {
	    			Class<?> objClass = (Class<?>) Class.forName("com.ixtetec.mobile.dionysos.oms.activity." + _formId);
	    			
	    			Intent i = new Intent(this, objClass);
	    			i.putExtra("TEST","COM");
	    			startActivity(i);	
		            overridePendingTransition(R.anim.animation_up, R.anim.animation_none);
	    		} catch (ClassNotFoundException e) {
	    			e.printStackTrace();
	    		}
	    	}
    	} else {
    		if (!_subMenuId.equals("")) {
    			showMenu(_subMenuId, true);
    		}
    	}
	}
    
    /**
     * Finds the parent of the level on screen: the P_MENU_ID of the first visible item, or
     * _pMenuId when the level is empty. An open side panel is collapsed first; below the top level
     * it moves up one level; at the top level it asks whether to log out.
     */
    @Override
    public void onBackPressed() {
    	String _pId = "";
    	if (_visibleEntityMenus.size() <= 0)
    		_pId = _pMenuId;
    	else
    		_pId = _visibleEntityMenus.get(0).getP_MENU_ID();
    	
    	if (_isExpanded) {
    		_btnSide.performClick();
    	} else if (!_pId.equals(_topMenuId) && _pId != null && !_pId.equals("")) {
        	// If _pId is not found, the default "ROOT" is shown. Example: items under B, where B's
        	// parent is A, lead to showMenu("A", false) and a backward slide.
        	String _ppId = "ROOT";
        	for(int i = 0; i < _entityMenus.size(); i++){
        		if(_entityMenus.get(i).getMENU_ID().equals(_pId)){
        			_ppId = _entityMenus.get(i).getP_MENU_ID();
        		}
        	}
        	showMenu(_ppId, false);
        } else {
        	showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "로그아웃 하시겠습니까?", "LOGOUT");
        }
    }
    
    /**
     * Fades the list out for 200 ms; the level changes only in onAnimationEnd, so _pMenuId and
     * _visibleEntityMenus still hold the old level until then. It does nothing while no menus are
     * loaded.
     */
    private void showMenu(final String _pId) {
    	
    	if (_entityMenus.size() == 0) {
    		return;
    	}
    	
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new DecelerateInterpolator()); 
        fadeOut.setDuration(200);
        gvMenu.startAnimation(fadeOut);
        
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
	            _visibleEntityMenus.clear();
	            _pMenuId = _pId;
	            
		    	for(int i = 0; i < _entityMenus.size(); i++){
		        	if(_entityMenus.get(i).getP_MENU_ID().equals(_pId)){
		        		_visibleEntityMenus.add(_entityMenus.get(i));
		        	}
		        }
		    	
		        // Builds the breadcrumb by walking P_MENU_ID links up to "ROOT" and prepending
		        // each name. With ROOT ← A "Sales" ← B "Orders", _pId B gives "Orders > ", then
		        // "Sales > Orders > ".
		        String _textHist = _pId;
		        String _top_Id = "ROOT";
		        String _tvMessage = "";
		        while (!_textHist.equals(_top_Id)) {
		        	boolean _isMenuNull = false;
		        	for (int i = 0; i < _entityMenus.size(); i++) {
		        		if (_entityMenus.get(i).getMENU_ID().equals(_textHist)) {
		        			_isMenuNull = true;
		        			_tvMessage = _entityMenus.get(i).getMENU_NM() + " > " + _tvMessage;
		        			_textHist = _entityMenus.get(i).getP_MENU_ID();
		        			break;
		        		}
		        	}
		        	// An id with no matching row ends the walk; otherwise the loop would never
		        	// reach "ROOT".
		        	if (!_isMenuNull) {
		        		_textHist = _top_Id;
		        	}
		        }
				drawMenu(_tvMessage);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
        	
		});
    }
    
    /**
     * Same level change as the one-argument form, with a 100 px slide added to the fade: left when
     * going deeper, right when going back. drawMenu then slides the new level in from the opposite
     * side.
     */
    private void showMenu(final String _pId, final boolean _isNext) {
    	
    	if (_entityMenus.size() == 0) {
    		return;
    	}
    	
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new DecelerateInterpolator()); 
        fadeOut.setDuration(200);
        Animation slideOut = null;
        if(_isNext) {
        	// The from and to Y values are equal, so the list moves only horizontally.
        	slideOut = new TranslateAnimation(0, -100f, gvMenu.getScaleY(), gvMenu.getScaleY());
        } else {
        	slideOut = new TranslateAnimation(0, +100f, gvMenu.getScaleY(), gvMenu.getScaleY());
        }
        
        slideOut.setInterpolator(new AccelerateInterpolator());
        slideOut.setDuration(200);
        
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeOut);
        animationSet.addAnimation(slideOut);
        gvMenu.startAnimation(animationSet);
        
        animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
	            _visibleEntityMenus.clear();
	            _pMenuId = _pId;
	            
		    	for(int i = 0; i < _entityMenus.size(); i++){
		        	if(_entityMenus.get(i).getP_MENU_ID().equals(_pId)){
		        		_visibleEntityMenus.add(_entityMenus.get(i));
		        	}
		        }
		    	
		        String _textHist = _pId;
		        String _top_Id = "ROOT";
		        String _tvMessage = "";
		        while (!_textHist.equals(_top_Id)) {
		        	boolean _isMenuNull = false;
		        	for (int i = 0; i < _entityMenus.size(); i++) {
		        		if (_entityMenus.get(i).getMENU_ID().equals(_textHist)) {
		        			_isMenuNull = true;
		        			_tvMessage = _entityMenus.get(i).getMENU_NM() + " > " + _tvMessage;
		        			_textHist = _entityMenus.get(i).getP_MENU_ID();
		        			break;
		        		}
		        	}
		        	if (!_isMenuNull) {
		        		_textHist = _top_Id;
		        	}
		        }
				drawMenu(_tvMessage, _isNext);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
        	
		});
    }
    
    /**
     * Binds a new adapter over _visibleEntityMenus, sets the breadcrumb and plays the entry
     * animation; _isNext true enters from +100 px, false from -100 px.
     */
    private void drawMenu(String _message, boolean _isNext) {
    	gvMenu.setAdapter(new ul_adapter_activity_menu_button(Activity_Menu.this, _visibleEntityMenus));
        tvMenuName.setText(_message);
        
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator()); 
        fadeIn.setDuration(200);
        
        Animation slideIn = null;
        if(_isNext) {
        	slideIn = new TranslateAnimation(+100f, 0, gvMenu.getScaleY(), gvMenu.getScaleY()); 
        } else {
        	slideIn = new TranslateAnimation(-100f, 0, gvMenu.getScaleY(), gvMenu.getScaleY()); 
        }
        
        slideIn.setInterpolator(new DecelerateInterpolator());
        slideIn.setDuration(200);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(slideIn);

        gvMenu.startAnimation(animationSet);
    }
    
    /**
     * Fade-only entry used after the one-argument showMenu.
     */
    private void drawMenu(String _message) {
    	gvMenu.setAdapter(new ul_adapter_activity_menu_button(Activity_Menu.this, _visibleEntityMenus));
        tvMenuName.setText(_message);
        
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator()); 
        fadeIn.setDuration(200);
        gvMenu.startAnimation(fadeIn);
    }
    
    /**
     * Replaces _entityMenus from the local table, collects the type "1" rows for the side list and
     * rebinds it.
     */
    private void loadMenu(){
    	_entityMenus = _dalMenu.selectAll(Activity_Menu.this);
    	for (int i = 0; i < _entityMenus.size(); i++) {
    		if (_entityMenus.get(i).getMENU_TYPE().equals("1")) {
    			_entitySideMenus.add(_entityMenus.get(i));
    		}
    	}
    	_listView.setAdapter(new ul_adapter_activity_menu_side(Activity_Menu.this, _entitySideMenus));
    }
    
    
	/**
	 * Hands the current level id to the platform across a configuration change; this is a
	 * deprecated framework hook.
	 */
	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance() {
		return _pMenuId;
	}
	
	/**
	 * Portrait and landscape both rebuild the layout and redraw the current level; any other
	 * orientation value leaves the screen as it is.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initLayout();
			reloadHeader();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			initLayout();
			reloadHeader();
		}
    } 
	
	/**
	 * Stores the delivered registration_id as "dionysos_push_key", then runs getMenu, which sends
	 * that key as the pushKey header.
	 */
	BroadcastReceiver gcmRegistrationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras();

			try {
				BonaLocalDBUtil.simpleSetVariable(Activity_Menu.this, "dionysos_push_key", intent.getStringExtra("registration_id"));
				hideProgressDialog();
				getMenu();
			} catch (Exception e) {
				hideProgressDialog();
				e.printStackTrace();
			}
		}
	}; 
	
	/**
	 * Unregistered here and registered again in onResume, so the receiver listens only while the
	 * activity is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(gcmRegistrationReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The permission argument means only senders that hold that permission can deliver this
		// broadcast.
		registerReceiver(gcmRegistrationReceiver, new IntentFilter("com.google.android.c2dm.intent.REGISTRATION"),
				"com.google.android.c2dm.permission.SEND", null);
	}
}
