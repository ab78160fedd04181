/*
 * Login screen that signs a user in against a server picked from a stored preference, applies the
 * theme sent back, and opens the menu screen. onCreate starts a store-version check on a
 * background thread, then requests runtime permissions. After the permission request it asks once
 * for data-collection consent. login posts the id and password on a worker thread. _handler then
 * handles the steps in order: message 1 checks the response and stores theme preferences;
 * getImageFromUrl saves two images and posts 3 (rebuild layout) and, 1.5 s later, 2 (open menu).
 * The fields _id, _pwd and _checked mirror the inputs so reloadHeader can refill them after
 * setContentView recreates the views.
 */
package com.ixtetec.mobile.dionysos.oms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Menu;
import com.ixtetec.mobile.dionysos.oms.activity.PolicyActivity;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_TargetServer;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_CommCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_CompanyInfo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Menu;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_SalChrgCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_SystemCd;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserInfo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Variable;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_WhCd;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserInfo;
import com.ixtetec.mobile.dionysos.oms.util.BonaCommUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.util.MarketVersionChecker;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 메인화면
 */
public class MainActivity extends Activity_Base implements OnClickListener,TextWatcher{
	/**
	 * Widget references are reassigned every time initLayout runs, because it calls setContentView
	 * again and the old views are discarded.
	 */
	EditText _edtId, _edtPwd;
	CheckBox _chbSaveId;
	Button _btnTargetServer;
	Button _btnStart;
	RelativeLayout _lay;
	ImageView _imgProd;

	BonaLocalDBUtil _localDB;
	BonaJsonManager _respMsg;
	Cd_TargetServer cdTargetServer;

	/**
	 * Copies of what the user entered, kept current by afterTextChanged and the checkbox listener;
	 * reloadHeader writes them back into the fresh widgets after a layout rebuild.
	 */
	String _id, _pwd;
	Boolean _checked;
	/**
	 * The first element of the login response array; it is passed to Activity_Menu as the
	 * DB_VERSION extra.
	 */
	String _dbVersion;

	RadioButton _rdoKT,_rdoDOS;

	/**
	 * Theme values taken from the fourth element of the login response; the two URLs may carry a
	 * "DEV:" or "PROD:" prefix that getImageFromUrl expands into a full base address.
	 */
	String _prodUrl;
	String _backUrl;
	String _topColor;
	String _bottomColor;
	String _slideMenuBackColor;
	String _mainMenuTopColor;
	String _mainMenuBottomColor;

	/**
	 * Both are written by BackgroundThread and read on the main thread in handleMessage, which
	 * runs only after that thread posts its message.
	 */
	String storeVersion;
	String deviceVersion;
	private InputMethodManager ipm;
	private BackgroundThread mBackgroundThread;
	private final int REQUEST_LOGIN = 1;
	private final int REQUEST_THEME = 2;
	private final int REQUEST_CHANGE = 3;
	/**
	 * Created with the activity, so messages from BackgroundThread are handled on the main thread
	 * that built this activity.
	 */
	private final DeviceVersionCheckHandler deviceVersionCheckHandler = new DeviceVersionCheckHandler(this);
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Started before the task-root check, so the store lookup also runs for an instance that
		// finishes right away.
		mBackgroundThread = new BackgroundThread();
		mBackgroundThread.start();

        // When this activity is not the root of its task, this instance closes instead of showing
        // a second login screen on top of the existing task.
        if ( !isTaskRoot() ) {
            finish();
            return;
        }
        initLayout();
        loadHeader();

		// The list depends on the API level: phone-number access on O and later, Bluetooth scan
		// and connect on S and later, and external storage only below R.
		ArrayList<String> permissionArr = new ArrayList<>();
		permissionArr.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		permissionArr.add(Manifest.permission.READ_PHONE_STATE);
		permissionArr.add(Manifest.permission.ACCESS_FINE_LOCATION);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			permissionArr.add(Manifest.permission.READ_PHONE_NUMBERS);
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			permissionArr.add(Manifest.permission.BLUETOOTH_SCAN);
			permissionArr.add(Manifest.permission.BLUETOOTH_CONNECT);
		}
		if( Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R){
			permissionArr.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			permissionArr.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		String[] permissionArrays = permissionArr.toArray(new String[permissionArr.size()]);

        // Both callbacks call chkPermission, so the consent dialog appears whether or not the
        // permissions were granted; the denied names are only logged.
        new TedPermission(getApplicationContext())
				.setPermissionListener(new PermissionListener() {
					@Override
					public void onPermissionGranted() {
						chkPermission();
					}

					@Override
					public void onPermissionDenied(ArrayList<String> arrayList) {
						chkPermission();
						for (int idx = 0; idx < arrayList.size(); idx++) {
							Log.d("permission check[" + idx + "]", arrayList.get(idx));
						}
					}
				})
                .setRationaleMessage("[앱 실행권한 확인]. \n1.지도에 내 위치를 표시하기 위해 권한을 허용합니다.\n2.인증정보 저장을 위해 외부 저장장치에 접근합니다.\n3.전화번호를 불러와 화면에 표시합니다.")
                .setDeniedMessage("권한이 거부되었습니다. [설정] > [권한] 에서 권한을 허용할 수 있습니다.")
				.setPermissions(permissionArrays)
                .check();

    }

    //Layout을 초기화 한다.
    private void initLayout() {
    	// setContentView replaces the whole view tree, so all finds and listeners below must be
    	// redone; callers that rebuild the layout must also call reloadHeader to restore the typed
    	// text.
    	setContentView(R.layout.main_new);
    	_btnStart = (Button)findViewById(R.id.btnLogin);
    	_btnStart.setOnClickListener(this);
    	_lay = (RelativeLayout)findViewById(R.id.lay_main_back);
    	_imgProd = (ImageView)findViewById(R.id.img_main_prod);
    	_edtId = (EditText)findViewById(R.id.edt_main_id);
    	_edtPwd = (EditText)findViewById(R.id.edt_main_pwd);
    	_chbSaveId = (CheckBox)findViewById(R.id.ckb_save_id);
    	_rdoKT = (RadioButton)findViewById(R.id.rdo_main_kt);
    	_rdoDOS = (RadioButton)findViewById(R.id.rdo_main_dos);


    	_edtId.addTextChangedListener(this);
    	_edtPwd.addTextChangedListener(this);
    	_rdoKT.setOnClickListener(this);
    	_rdoDOS.setOnClickListener(this);

		BonaThemeUtil.setMainMenuBackground(this, _lay);
		BonaThemeUtil.setProdImage(this, _imgProd);
		BonaThemeUtil.setLogoImage(this, (ImageView)findViewById(R.id.Img_logo));

		_chbSaveId.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				_checked = arg1;
			}
		});
		// IME "Go" on the password field starts login just like the button; returning false leaves
		// the keyboard's default handling in place.
		_edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					login();
				}
				return false;
			}
		});

		findViewById(R.id.tv_policy).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent policy = new Intent(MainActivity.this, PolicyActivity.class);
				startActivity(policy);
			}
		});

    	_btnTargetServer=(Button)findViewById(R.id.main_btn_target_server);
    	_btnTargetServer.setOnClickListener(this);
		
    }
    
    private void loadHeader(){
		ipm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		ipm.hideSoftInputFromWindow(_btnStart.getWindowToken(), 0);

		Config.screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		// The bundled database is copied only when it is missing, and this must happen before
		// getInstance opens it; the value stored under key 7001 is used as the saved id.
		if(!BonaLocalDBUtil.IsExistDB()) 
			BonaLocalDBUtil.copyDB(MainActivity.this);
		_localDB = BonaLocalDBUtil.getInstance(MainActivity.this);
		String id = _localDB.simpleSelectKey(7001);

		// The MAIN_01 preference holds "1" when the id should be remembered; if reading it throws,
		// the flag stays "0". Example: flag "1" checks the box, fills the id and focuses the
		// password; any other value leaves the id empty and focuses it.
		String flag = "0";
		try {
			flag = getPreferences("MAIN_01"); 
		}catch(Exception e){
		}
		_chbSaveId.setChecked(flag.equals("1"));
		_checked = flag.equals("1");
		if(flag.equals("1")) {
			_edtId.setText(id);
			_id = id;
			_edtPwd.requestFocus();
		} else {
			_edtId.requestFocus();
		}
		
    }
    
    private void reloadHeader() {
    	_edtId.setText(_id);
    	_edtPwd.setText(_pwd);
    	_chbSaveId.setChecked(_checked);
    }

	/**
	 * Runs once the version thread finishes. Versions are compared as strings. Example: store
	 * "1.2.0" against device "1.1.5" gives a positive result, so the dialog shows. Both paths out
	 * of the dialog finish the activity, and touching outside it does not close it.
	 */
	private void handleMessage(Message msg) {
		// Show the update dialog if the market version is newer than the installed one
		if (storeVersion != null && storeVersion.compareTo(deviceVersion) > 0) {
			final AlertDialog.Builder ald = new AlertDialog.Builder(
					new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light));
			ald.setTitle("업데이트");
			ald.setMessage("새로운 버전이 있습니다.\n보다 나은 사용을 위해 업데이트 해 주세요.");
			ald.setPositiveButton("업데이트 바로가기", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					// The market scheme is tried first; if no app can handle it, the web store
					// page for the same package is opened instead.
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
					}
				}
			}).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			AlertDialog alert = ald.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}

    @Override
	public void onClick(View v) {
    	// Clicks on the two radio buttons also arrive here but match neither id, so only the login
    	// and server buttons act.
    	MainActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if ( v.getId() == R.id.btnLogin ){
			login();
		} else if(v.getId() == R.id.main_btn_target_server) {
			// The dialog opens with the stored server type preselected ("KT" when none is saved);
			// the choice comes back through onTargetServerDialog.
			cdTargetServer=new Cd_TargetServer(this, getPreferences("TARGET_SERVER","KT"));
			cdTargetServer.show();
		}
	}
    
    @Override
	public void onTargetServerDialog(String serverType) {
		super.onTargetServerDialog(serverType);
		// The saved type is read by login the next time it runs, so the change does not affect a
		// request already in flight.
		setPreferences("TARGET_SERVER",serverType);
	}
    
    private void login(){
		InputMethodManager ipm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		ipm.hideSoftInputFromWindow(_edtId.getWindowToken(), 0);
		ipm.hideSoftInputFromWindow(_edtPwd.getWindowToken(), 0);
		showProgressDialog("사용자 인증중...");

    	// The stored type picks the endpoint: "KT" and "OCI" each map to their own address, and
    	// any other value falls through to the third one.
    	String targetServer = getPreferences("TARGET_SERVER", "KT");
		String url;
    	if(targetServer.equals("KT")) {
			url = "http://www.erp-portal.example/Main";

		}
		else if(targetServer.equals("OCI")) {
    		url = "https://cloud.erp-portal.example/Main";
    	   
		}
		else {
			url= "http://dev.sales-host.example/Main";
		}

		// The network call runs off the main thread, and its result goes to _handler as message 1.
		// If checkRespMsg rejects the array, the thread ends without sending anything. On an
		// exception it hides the progress dialog and signals the base handler.
		Thread thread = new Thread( new Runnable() {
			public void run() {
				try {
					BonaJsonManager jm = new BonaJsonManager();
					jm.setHeaderAttribute("id", _edtId.getText().toString());
					jm.setHeaderAttribute("pwd", _edtPwd.getText().toString());
	            	String[] arr = BonaFspNet.transaction(url, "oms", "login", jm.getJSONString());
	            	if(checkRespMsg(arr) == false) return;
					Message msg = new Message();
					msg.what = 1;
					msg.obj = arr;
					_handler.sendMessage(msg); 
				} catch(Exception ex) {
					hideProgressDialog();
					ex.printStackTrace();
					_basehandler.sendEmptyMessage(-306);
				}
			}
		});
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();	
	}
	
	/**
	 * Handles the login sequence on the main thread: 1 parses the response, 3 rebuilds the themed
	 * layout, and 2 hides progress and moves on to the menu.
	 */
	Handler _handler = new Handler() {
    	@Override
        public void handleMessage(Message msg) {
    		if ( msg.what == 1 ){
    			try {
	    			String[] arr = (String[])msg.obj;
	    			// In the response array, index 0 is the database version, index 2 holds the
	    			// user header and rows, and index 3 holds the theme code rows.
	    			_dbVersion = arr[0]; 

	    			_respMsg = new BonaJsonManager(arr[2]);
	    			// An empty row set is reported before the error code is checked. A header
	    			// ERR_CD other than "0000" shows "code:message" and stops the flow.
	    			if ( _respMsg.getRowCount() == 0 ){
	    				showAlert("로그인 정보를 찾을 수 없습니다.");
						hideProgressDialog();
	    				return;
	    			}
	    			if ( !_respMsg.getHeaderAttribute("ERR_CD").toString().equals("0000") ){ 
	    				showAlert(_respMsg.getHeaderAttribute("ERR_CD").toString()+":"+_respMsg.getHeaderAttribute("ERR_MSG").toString());
	    				hideProgressDialog();
	    				return;
	    			}
	    			

	    			// Sub codes 0001 to 0007 each map to one theme value; a code not present
	    			// yields an empty string, and that empty string is what gets stored.
	    			BonaJsonManager resMsg1 = new BonaJsonManager(arr[3]);
	    			resMsg1.setRowPosition(0);
	    			
	    			
	    			_topColor = getStringFromCode(resMsg1, "0001", "CONN1");
	    			_bottomColor = getStringFromCode(resMsg1, "0002", "CONN1");
	    			_prodUrl = getStringFromCode(resMsg1, "0003", "CONN1");
	    			_backUrl = getStringFromCode(resMsg1, "0004", "CONN1");
	    			_slideMenuBackColor = getStringFromCode(resMsg1, "0005", "CONN1");
					_mainMenuTopColor = getStringFromCode(resMsg1, "0006", "CONN1");
					_mainMenuBottomColor = getStringFromCode(resMsg1, "0007", "CONN1");
	    			
	    			setPreferences("OMS_TOP_COLOR", _topColor);
	    			setPreferences("OMS_BOTTOM_COLOR", _bottomColor);
	    			setPreferences("OMS_PROD_IMG_URL", _prodUrl);
	    			setPreferences("OMS_LOGO_IMG_URL", _backUrl);
	    			setPreferences("OMS_SLIDE_MENU_BACK_COLOR", _slideMenuBackColor);
	    			setPreferences("OMS_MAINMENU_TOP_COLOR", _mainMenuTopColor);
	    			setPreferences("OMS_MAINMENU_BOTTOM_COLOR", _mainMenuBottomColor);

	    			getImageFromUrl();
	    			
    			} catch(Exception ex) {
					hideProgressDialog();
    				_basehandler.sendEmptyMessage(304);
    				ex.printStackTrace();
    			}
    		} else if ( msg.what == 2 ){ //메인이미지 로딩
    			hideProgressDialog();
    			startIntent();
    		} else if ( msg.what == 3 ){ //다시 로딩하기 
    			initLayout();
    			reloadHeader();
    		}
    	}
    };
    
    /**
     * On the worker thread, a prefix is replaced by the matching base folder. Example:
     * "PROD:a.png" becomes the production product-image base followed by a.png. A value with
     * neither prefix is used unchanged.
     */
    private void getImageFromUrl(){
    	showProgressDialog("테마 적용중...");
    	new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = true;
				if(!_prodUrl.equals("")) {
					if(_prodUrl.indexOf("DEV:")>-1) _prodUrl=_prodUrl.replace("DEV:", "http://dev.sales-host.example/theme/android_oms/prod/");
					else if(_prodUrl.indexOf("PROD:")>-1) _prodUrl=_prodUrl.replace("PROD:", "http://www.erp-portal.example/theme/android_oms/prod/");
				}
				if(!_backUrl.equals("")) {
					if(_backUrl.indexOf("DEV:")>-1) _backUrl=_backUrl.replace("DEV:", "http://dev.sales-host.example/theme/android_oms/logo/");	
					else if(_backUrl.indexOf("PROD:")>-1) _backUrl=_backUrl.replace("PROD:", "http://www.erp-portal.example/theme/android_oms/logo/");
				}
				// Both images are written as PNGs into the app-private OMS_IMG directory as
				// PROD_IMG.png and LOGO_IMG.png. Each download has its own try block, so a failed
				// product image does not skip the logo download.
				Bitmap[] urlImgArr = new Bitmap[2];
				File file = getDir("OMS_IMG", MODE_PRIVATE);
				File file1 = new File(file, "PROD_IMG.png");
				File file2 = new File(file, "LOGO_IMG.png");
				FileOutputStream out = null;
				FileOutputStream out1 = null;
				try {
					urlImgArr[0] = BonaCommUtil.getURLImage(_prodUrl);
				} catch( Exception ex) {
					ex.printStackTrace();
				}
				try {
					urlImgArr[1] = BonaCommUtil.getURLImage(_backUrl);
				} catch( Exception ex) {
					ex.printStackTrace();
				}
				try {
					out = new FileOutputStream(file1);
					out1 = new FileOutputStream(file2);
					urlImgArr[0].compress(Bitmap.CompressFormat.PNG, 100, out);
					urlImgArr[1].compress(Bitmap.CompressFormat.PNG, 100, out1);
				} catch(Exception ex) {
					ex.printStackTrace();
				} finally {
					try {
						out.close();
						out1.close();
					} catch(IOException ioe) {
						ioe.printStackTrace();
					}
				}
				// Message 3 is sent first so the layout is rebuilt with the new images; after a
				// 1.5 s sleep, message 2 continues to the menu. The obj set on msg is not read by
				// _handler.
				_handler.sendEmptyMessage(3);
				try {
		            Thread.sleep(1500);
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
				_handler.sendMessage(msg);	
			}
		}).start(); 
    }
    
    /**
     * Converts the user rows into entities; if that fails it returns with the progress dialog
     * already hidden. The save-id choice is stored only after a successful login.
     */
    private void startIntent(){
    	Intent ii;
		_respMsg.setRowPosition(0);
		ArrayList<Entity_UserInfo> enUserInfo;
		try {
			enUserInfo = (ArrayList<Entity_UserInfo>)BonaStringUtil.getJasonToEntity(_respMsg.getJSONString(),Entity_UserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		if(_chbSaveId.isChecked()) {
			setPreferences("MAIN_01", "1");
		} else {
			setPreferences("MAIN_01", "0");
		}
		Dal_CommCd dalCommCd = new Dal_CommCd();
		Dal_CompanyInfo dalCompanyInfo = new Dal_CompanyInfo();
		Dal_Menu dalMenu = new Dal_Menu();
		Dal_SalChrgCd dalSalChrgCd = new Dal_SalChrgCd();
		Dal_SystemCd dalSystemCd = new Dal_SystemCd();  
		
		Dal_UserInfo dalUserInfo = new Dal_UserInfo();
		Dal_Variable dalVariable = new Dal_Variable();
		Dal_WhCd dalWhCd = new Dal_WhCd();
		
		// The || chain stops at the first clearAll that returns false, so the tables after it are
		// left as they were and an alert is shown.
		if(dalUserInfo.clearAll(getApplicationContext()) == false ||
				dalCommCd.clearAll(getApplicationContext()) == false ||
				dalCompanyInfo.clearAll(getApplicationContext()) == false ||
				dalMenu.clearAll(getApplicationContext()) == false ||
				dalSalChrgCd.clearAll(getApplicationContext()) == false ||
				dalSystemCd.clearAll(getApplicationContext()) == false ||
				dalVariable.clearAll(getApplicationContext()) == false ||
				dalWhCd.clearAll(getApplicationContext()) == false ){
			showAlert("로컬 데이터베이스 초기화 실패");
			return;
		}
		// Only the first parsed user entity is stored.
		if ( dalUserInfo.insert(getApplicationContext(), enUserInfo.get(0)) == false ){
			showAlert("사용자 정보 저장 실패");
			return;
		}
		
		ii = new Intent(MainActivity.this, Activity_Menu.class);
		ii.putExtra("DB_VERSION", _dbVersion);
		startActivity(ii);
    }

    /**
     * Scans from row 0 and returns the CONN1 value of the first row whose SUB_CD matches. The row
     * position is left at the match, or at the last row when nothing matches and "" is returned.
     */
    private String getStringFromCode(BonaJsonManager bonajm, String subcd, String column) {
    	for(int i=0; i < bonajm.getRowCount(); i++) {
    		bonajm.setRowPosition(i);
    		if(bonajm.getRowAttributeToString("SUB_CD").equals(subcd)) {
    			return bonajm.getRowAttributeToString("CONN1"); 
    		}
    	}
		return "";
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
    	super.onConfigurationChanged(newConfig);
    	// Both orientations rebuild the layout and restore the entered values; other orientation
    	// values change nothing.
    	if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
    		initLayout();
			reloadHeader();
    	} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
    		initLayout();
			reloadHeader();
    	}
    }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Focus decides which copy is updated, so text set in a field that does not have focus,
		// such as the id filled in by loadHeader, leaves the mirrored value alone.
		if(getCurrentFocus() == _edtId) {
			_id = _edtId.getText().toString();
		} else if (getCurrentFocus() == _edtPwd) {
			_pwd = _edtPwd.getText().toString();
		}
	}

	@Override
	public void onAlertDialog(DialogInterface dialog, int type, String title) {
		super.onAlertDialog(dialog, type, title);
	}
	
	/**
	 * Consent is kept as info_agree in the "permission" preferences, and the dialog appears only
	 * while it is false. The dialog cannot be cancelled, so one button must be pressed. Choosing
	 * cancel stores false, shows a toast and leaves through onBackPressed, so consent is asked
	 * again on the next launch.
	 */
	private void chkPermission(){
		SharedPreferences prefPermission = this.getSharedPreferences("permission",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefPermission.edit();
		boolean infoAgree = prefPermission.getBoolean("info_agree", false);
		if (!infoAgree) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle("[필수]정보수집 동의");
			builder.setMessage("휴대전화번호는 휴대폰 인증정보 확인을 위해 필수로 수집하고 있습니다.\n동의하시겠습니까?");
			builder.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							editor.putBoolean("info_agree", true);
							editor.apply();
						}
					});
			builder.setNeutralButton("취소",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							editor.putBoolean("info_agree", false);
							editor.apply();
							Toast.makeText(MainActivity.this,"필수약관 동의 후 사용 가능합니다.",Toast.LENGTH_SHORT).show();
							onBackPressed();
						}
					});
			builder.show();
		}

	}

	/**
	 * Fetches the store version and the installed versionName, then always posts one message. If
	 * the package lookup fails, deviceVersion stays null.
	 */
	public class BackgroundThread extends Thread {
		@Override
		public void run() {
			storeVersion = MarketVersionChecker.getMarketVersion(getPackageName());

			try {
				deviceVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException nnfe) {
				nnfe.printStackTrace();
			}
			MainActivity.this.deviceVersionCheckHandler.sendMessage(deviceVersionCheckHandler.obtainMessage());
		}
	}
	/**
	 * Static, and holds the activity only weakly, so a pending message does not keep a finished
	 * activity alive; the message is dropped if the activity is gone.
	 */
	private static class DeviceVersionCheckHandler extends Handler {
		private final WeakReference<MainActivity> mainActivityWeakReference;

		public DeviceVersionCheckHandler(MainActivity mainActivity) {
			this.mainActivityWeakReference = new WeakReference<MainActivity>(mainActivity);
		}

		public void handleMessage(Message msg) {
			MainActivity mainActivity = this.mainActivityWeakReference.get();
			if (mainActivity != null) {
				mainActivity.handleMessage(msg);
			}
		}
	}
}
