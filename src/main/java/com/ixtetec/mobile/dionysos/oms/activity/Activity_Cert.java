/*
 * Loads a list of terminal certification entries from the server, lets the user pick one and run
 * its certification, and saves the updated entry in the local database through Dal_Bank.
 * _arrEntityBankCert holds the entries, and the adapter's selected row is the index that every
 * step reads and writes. Server requests and the credit check run on worker threads and post their
 * results to _handler, which does the screen work for them. For ordinary VAN entries,
 * onCertDialogReturn starts a BN_Bank chain. The 4500 reply leads either to an 8600 and then a
 * 4300 exchange, or, for system BK31, to a VD400 call. A good 4300 reply and a good 0410 reply
 * both end in setMxInfo.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Cert;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelCombo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp4300;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp4500;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp8600;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditCert;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_bank_cert;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecNet;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaCreditNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.PDAInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.receiver.BonaVanBroadcastReceiver;
import com.dravafen.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 휴대폰 밴정보 인증 화면.
 * 서버에서 인증정보를 가져와 목록에 보여주고, 선택한 항목의 인증을 진행한다.
 */
public class Activity_Cert extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener, OnResponseListener , AdapterView.OnItemLongClickListener {

    /**배경 레이아웃*/
    ViewGroup _layBack;
    /**밴정보 목록 리스트뷰*/
    ListView	_listView;
    /**텐키리스 번호 에디트텍스트*/
    EditText	_edtSN;
    /**사업자번호 에디트텍스트*/
    EditText	_edtBIZ_NO;
    /**인증하기 버튼*/
    Button	_btnCert;
    /**밴정보 가져오기 버튼*/
    Button	_btnCertSearch;
    /**밴정보 목록 커스텀 어댑터*/
    ul_adapter_activity_bank_cert _adapter;
    /**밴정보 데이타 객체 배열*/
    ArrayList<Entity_BankCert> _arrEntityBankCert;
    /**밴정보 디비객체*/
    Dal_Bank _dalBank;
    /**벤정보 엔티티 객체*/
    Entity_BankCert _entityBankCert;
    /**어드민 네트워크 객체*/
    IxteTecNet _ixteTecNet;
    /**BonaCreditNet 네트워크 객체(신용정보 인증 서버)*/
    BonaCreditNet _bonaCreditNet;
    Entity_CreditCert _entityCreditCert;

    /**
     * Registered for connectivity changes in initVariables and released in onDestroy.
     */
    BonaVanBroadcastReceiver _receiver;

    /**
     * Each holds the last parsed reply of its kind. _entity4500 stays in use after its own step,
     * because the 8600 and 4300 requests and setMxInfo read TERM_ID, MX_ID and the merchant fields
     * from it. The failure branches read ERR_MSG from these objects.
     */
    Entity_BankResp4300 _entity4300;
    Entity_BankResp4500 _entity4500;
    Entity_BankResp8600 _entity8600;

    /**다이얼로그*/
    Cd_Cert _cdCert;

    /**클래스 플레그 - 신용정보 서버에 인증*/
    final int HANDLER_CREDIT_CERT = 1;
    /**
     * Message codes matched in _handler.handleMessage. The _FAIL codes and RESPONSE_FAIL hide the
     * progress dialog and show an error, while the request codes only change the progress text.
     * handleMessage also matches the literals 1402, 43007 and 43008, so new codes must not reuse
     * those values.
     */
    final int RESPONSE_FAIL = 7;
    final int HANDLER_REQ_TERM_KEY = 86000;
    final int HANDLER_REQ_TERM_KEY_FAIL = 86009;
    final int HANDLER_REQ_MX = 45000;
    final int HANDLER_REQ_MX_FAIL = 45009;
    final int HANDLER_REQ_TERM_CERT = 43000;
    final int HANDLER_REQ_TERM_CERT_FAIL = 43009;

    /**
     * Sent when a 0410 reply carries a result code other than "0000".
     */
    final int HANDLER_REQ_TERM_CERT_DGF = 4009;
    /**
     * HANDLER_SUCCESS_CERT is posted by setMxInfo after the entry row is rewritten.
     * HANDLER_GET_CERT_INFO carries the String[] reply of the da992t0_s01 request.
     */
    final int HANDLER_SUCCESS_CERT = 999;
    final int HANDLER_GET_CERT_INFO = 998;
    /**
     * Sent from onCreate, so the permission request runs from the message queue only after
     * onCreate has returned.
     */
    final int HANDLER_PERMISSION_CHECK = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initLayout must run first, because initVariables binds the adapter to _listView and
        // calls onItemClick, which writes into the edit texts found there.
        initLayout();
        // A RuntimeException while building the network objects, loading entries or registering
        // the receiver closes the screen instead of leaving it half set up.
        try {
            initVariables();
        } catch (RuntimeException e) { finish(); }
        // May raise the UNKNOWN_NETWORK alert; choosing a carrier from it stores a VAN IP through
        // onComboDialogReturn.
        bonaNetworkCheck();              //UnknownNetwork 처리.

        _handler.sendEmptyMessage(HANDLER_PERMISSION_CHECK);
    }

    private void initLayout() {
        // Inflates the layout and rebinds every view field and listener. onConfigurationChanged
        // calls this again, so any new view must be found and wired here or it is lost after a
        // rotation.
        setContentView(R.layout.activity_cert);

        //setBackground
        _layBack = (ViewGroup) this.findViewById(R.id.lay_activity_cert);
        BonaThemeUtil.setBackground(this, _layBack);
        //밴정보 목록
        _listView	 	= (ListView)	this.findViewById(R.id.lv_bank_cert);
        _edtSN	 		= (EditText)	this.findViewById(R.id.edt_bank_cert_SN);
        _edtBIZ_NO 		= (EditText)	this.findViewById(R.id.edt_bank_cert_BIZ_NO);
        _btnCert		= (Button)		this.findViewById(R.id.btn_bank_cert);
        _btnCertSearch	= (Button)		this.findViewById(R.id.btn_bank_cert_load);

        _btnCert.setOnClickListener			(this);
        _btnCertSearch.setOnClickListener   (this);
        _listView.setOnItemClickListener    (this);
        _listView.setOnItemLongClickListener(this);
    }



    /**
     * 액티비티의 초기변수들 만든다
     */
    private void initVariables() {			//변수 생성
        _receiver       = new BonaVanBroadcastReceiver();
        _dalBank 		= new Dal_Bank();
        _ixteTecNet	= new IxteTecNet();
        _bonaCreditNet  = new BonaCreditNet();
        // Configured once here, before onCertDialogReturn can call CreditCert on this object.
        _bonaCreditNet.urlCode = getGlobalVariable("Ixtetec_PG_Url");
        _bonaCreditNet.pageCode = getGlobalVariable("Ixtetec_PG_CertPage");

        // These start as fresh objects and are replaced by each parsed reply in callBackResponse.
        _entity4500 = new Entity_BankResp4500();
        _entity8600 = new Entity_BankResp8600();
        _entity4300 = new Entity_BankResp4300();
        // Entries come from the local database. The onItemClick call below selects row 0 and
        // returns at once when the list is empty.
        _arrEntityBankCert = _dalBank.getBankCert(this);
        //등록된밴정보로 어댑터를 만들고 셋팅
        _adapter = new ul_adapter_activity_bank_cert(this, _arrEntityBankCert );
        _listView.setAdapter(_adapter);
        onItemClick(null, null, 0, 0);
        // Registers this activity for callBackResponse and callBackFail. Both timeouts are 60*1000
        // = 60000 ms.
        BN_Bank.setOnResponseListener(this, this);
        BN_Bank.setReadTimeOut(60*1000);//1분
        BN_Bank.setTimeOut(60*1000);//1분

        // The receiver gets connectivity broadcasts until onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(_receiver, intentFilter );
        Util.getNetworkCheck(this);
    }

    /**
     * 리스트뷰 로드하는 메소드
     */
    private void loadViewFromData() {
        // Rebuilds the adapter over the current _arrEntityBankCert, with the starting row taken
        // from the SELECTED_ROW_POS intent extra (default 0). onItemClick then marks that row and
        // fills the detail fields.
        _adapter = new ul_adapter_activity_bank_cert(this, _arrEntityBankCert );
        _adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS", 0 ));
        _listView.setAdapter(_adapter);
        if(_arrEntityBankCert.size()!=0){
            onItemClick(null,null,_adapter.getSelectedRow(),_adapter.getSelectedRow());
        }
    }

    /**
     *밴정보 가져오기/인증하기 버튼 클릭 이벤트
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bank_cert) {			//"인증하기" 버튼
            // Certification needs a selected entry, so the click is ignored when the adapter is
            // missing or empty.
            if (_adapter == null || _adapter.getCount() == 0)
                return;
            checkCertInfo();
        } else if (v.getId() == R.id.btn_bank_cert_load) {	//"밴정보. 가져오기" 버튼
            getCertInfo();
        }
    }

    /**
     * 리스트뷰의 아이템 롱클릭 이벤트
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is selected first because the DELETE_CERT answer in onAlertDialog deletes
        // whatever row is selected. Returning false reports the long click as not consumed.
        _adapter.setSelecteRow(position);
        showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN, "해당 인증정보를 삭제하겠습니까?", "DELETE_CERT");
        return false;
    }

    /**
     * 벤정보 가져오기. 벤정보는 FSP에저장되며 따라서 xms를 통해 요청한다.
     */
    private void getCertInfo() {
        // Builds a JSON header with the phone number, user ID and node code, then runs the
        // da992t0_s01 transaction on a worker thread. The String[] reply is posted as
        // HANDLER_GET_CERT_INFO.
        showProgressDialog("휴대폰 인증정보 가져오는 중...");
        BonaJsonManager reqMgr = new BonaJsonManager();
        try
        {
            TelephonyManager systemService = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the READ_PHONE_STATE permission no request is sent.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String phoneNumber = systemService.getLine1Number();
            // A number shorter than ten characters throws in substring, and the catch then sends
            // an empty MOBL_PHONE. Example: "+821012345678" has length 13, so substring(3,13)
            // gives "1012345678" and "01012345678" is sent.
            int len = phoneNumber.length();
            reqMgr.setHeaderAttribute("MOBL_PHONE","0" + phoneNumber.substring(len-10,len));    //뒤 10자리 앞에 0을 붙여 서버로 보낸다.
        }
        catch(Exception e)
        {
            e.printStackTrace();
            reqMgr.setHeaderAttribute("MOBL_PHONE","");
        }
        reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005)); //유저 ID
        reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002)); //NODECODE
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] response = null;
                    Message msg = new Message();
                    msg.what = HANDLER_GET_CERT_INFO;
                    // Only UnsupportedEncodingException is caught here; in that case no message is
                    // posted and the dialog is hidden from the worker thread.
                    response = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "xms", "da992t0_s01", reqMgr.getJSONString());
                    msg.obj = response;
                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *인증실행하기 전에 핸드폰의 유효성을 가져온다
     */
    private void checkCertInfo() {
        // Sends the same header as getCertInfo plus the selected entry's SN as da992t0_s02. The
        // reply comes back as message 1402 and, if it holds rows, opens the certification dialog.
        showProgressDialog("핸드폰 유효성 확인중...");
        BonaJsonManager reqMgr = new BonaJsonManager();
        // Reads the selected row before anything else, so the list must not be empty; onClick
        // checks that before calling here.
        reqMgr.setHeaderAttribute("SN", _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN());
        try
        {
            TelephonyManager systemService = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=  PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String phoneNumber = systemService.getLine1Number();
            // Uses the same ten-digit rule and empty fallback as getCertInfo.
            int len = phoneNumber.length();
            reqMgr.setHeaderAttribute("MOBL_PHONE","0" + phoneNumber.substring(len-10,len));    //뒤 10자리 앞에 0을 붙여 서버로 보낸다.
        }
        catch(Exception e)
        {
            e.printStackTrace();
            reqMgr.setHeaderAttribute("MOBL_PHONE","");
        }
        reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005)); //유저 ID
        reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002)); //NODECODE
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] response = null;
                    Message msg = new Message();
                    // 1402 is a literal code with no named constant; handleMessage matches the
                    // same literal.
                    msg.what = 1402;    //checkCertInfo
                    response = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "xms", "da992t0_s02", reqMgr.getJSONString());
                    msg.obj = response;
                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 선택한 밴정보로 인증 다이얼로그를 띄운다
     */
    private void goCert() {
        // Passes the selected entry's business number, serial and VAN type, each trimmed. The
        // dialog's answer comes back through onCertDialogReturn.
        _cdCert = new Cd_Cert(this, _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO().trim(), _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN().trim(), _arrEntityBankCert.get(_adapter.getSelectedRow()).getVAN_TYP().trim());
        _cdCert.show();
    }

    /**
     * 정상적으로 인증 받았다면 밴정보를 업데이트한다.
     */
    private void saveCertResult() {
        System.out.println("_arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO() :" + _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO());
        System.out.println("_arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN() :" + _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN());
        //신용정보로 업데이트된 인증 데이타 저장.
        if(_dalBank.deleteBankCertBySn(this, _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO(), _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN()) == false){
            // The delete uses the entry's current business number and serial, which the
            // HANDLER_CREDIT_CERT branch has already set from the credit reply.
            showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, StringDoc.DB_DELETE_FAIL);
            return;
        }
        // The insert runs only after a successful delete and writes the whole in-memory entry.
        if(_dalBank.insertBankCert(this, _arrEntityBankCert.get(_adapter.getSelectedRow())) == false){
            showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, StringDoc.DB_INSERT_FAIL);
            return;
        }
        // On success, the list and detail fields are refreshed from the updated entry.
        showAlert(StringDoc.SUCCESS2);
        _adapter.notifyDataSetChanged();
        viewDetail();
    }

    /**
     * 리스트뷰의 해당 행을 선택했을때 인증정보를 알려주기 위해 텐키리스번호 등의 정보를 텍스트뷰에 업데이트한다.
     */
    private void viewDetail() {
        // Guards the selected-row lookup below, which would fail on an empty list.
        if (_arrEntityBankCert.size() == 0) {
            return;
        }
        _edtSN.setText(_arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN());
        _edtBIZ_NO.setText(_arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO());
        _adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlertDialog(DialogInterface dialog, int which, String tag) {
        if (tag.equals("back")) {
            onBackPressed();
        } else if(tag.equals("DELETE_CERT") ){
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Deletes by the selected entry's business number and serial, reloads the list
                // from the database and selects row 0, so the selection resets after every delete.
                _dalBank.deleteBankCertBySn(this, _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO(), _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN());
                _arrEntityBankCert = _dalBank.getBankCert(this);
                _adapter = new ul_adapter_activity_bank_cert(this, _arrEntityBankCert );
                _listView.setAdapter(_adapter);
                onItemClick(null, null, 0, 0);
            }
        }else if(tag.equals("UNKNOWN_NETWORK")){
            // Offers three carrier choices coded "01", "02" and "03". The pick returns to
            // onComboDialogReturn with flag VAN_NETWORK.
            ArrayList<Entity_Combo> list = new ArrayList<Entity_Combo>();
            list.add(new Entity_Combo("01", "SK"));
            list.add(new Entity_Combo("02", "KT"));
            list.add(new Entity_Combo("03", "LG"));
            new Cd_WheelCombo(this, list, "", "VAN_NETWORK").show();
        }
        // Runs for every tag, after the branches above.
        super.onAlertDialog(dialog, which, tag );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This activity receives the change itself, so the layout is re-inflated and rebound. The
        // selected row is saved first because loadViewFromData resets it from the intent extra.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int selectedRow = _adapter.getSelectedRow();
            initLayout();
            loadViewFromData();
            // Restores the row that was selected before the change.
            onItemClick(null, null, selectedRow, selectedRow);
            loadResponse();
            viewDetail();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also called with null views from initVariables, onAlertDialog, loadViewFromData and
        // onConfigurationChanged, so it must not use parent or view.
        if(_arrEntityBankCert.size()==0)
            return;
        _adapter.setSelecteRow(position);
        // CONN3 marks the selection: every entry is cleared to "" and only the clicked one gets
        // "1". Example: clicking position 2 of four entries leaves "", "", "1", "".
        for(int i=0;i<_arrEntityBankCert.size();i++)
            _arrEntityBankCert.get(i).setCONN3("");

        _arrEntityBankCert.get(position).setCONN3("1");
        _adapter.notifyDataSetChanged();
        viewDetail();
        loadResponse();
    }

    /**
     * 밴사 패킷 응답 실패 처리.
     *
     * */

    @Override
    public void callBackFail(byte[] daoResponse) {
        hideProgressDialog();

        // A four-character job code means the reply carries a result code at offsets 4 to 7 and a
        // 32-byte message at 8 to 39, decoded as KS C 5601. Any other job code string is shown as
        // is.
        String strError = _ixteTecNet.getJobCd(daoResponse);

        Message handlerMessage=new Message();
        handlerMessage.what=RESPONSE_FAIL;
        if(strError.length()!=4)
            handlerMessage.obj=strError;
        else
        {
            try {
                strError = new String(daoResponse, 4, 4)+new String(daoResponse, 8, 32,"ksc5601");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Used when the message bytes cannot be decoded with the named charset.
                strError = "알수없는 에러";
            }
            handlerMessage.obj=strError;
        }
        // The RESPONSE_FAIL branch of handleMessage shows this text.
        _handler.sendMessage(handlerMessage);
    }

    @Override
    public void callBackResponse(byte[] daoResponse) // 처리결과 (4500, 8600, 4300, 0410)
    {
        // Dispatches on the job code. Each step checks ERR_CD against "0000", and on failure posts
        // its _FAIL code and stops the chain.
        if (_ixteTecNet.getJobCd(daoResponse).equals("4500")) {

            _entity4500  = _ixteTecNet.createEntity4500(daoResponse);
            if(!_entity4500.getERR_CD().equals("0000"))
            {
                _handler.sendEmptyMessage(HANDLER_REQ_MX_FAIL);
                return;
            }


            // System ID, terminal ID and merchant ID go into the selected entry at once; setMxInfo
            // copies the remaining merchant details later.
            _arrEntityBankCert.get(_adapter.getSelectedRow()).setSYSTEM_ID(_entity4500.getSYSTEM_ID()); //밴사코드
            _arrEntityBankCert.get(_adapter.getSelectedRow()).setTERM_ID(_entity4500.getTERM_ID());
            _arrEntityBankCert.get(_adapter.getSelectedRow()).setMXID(_entity4500.getMX_ID());						//가맹점 ID (4500)


            String strBankCompCode;
            String strBankVanPort;

            // The system ID, bank code and port are chosen from the 4500 SYSTEM_ID. For example,
            // "BK91" gives bank code "11" with the _CH port, and an unlisted ID falls through to
            // "20" with the _WR port.
            BN_Bank.setSystemId(_entity4500.getSYSTEM_ID());//밴사코드 세팅 --
            if(_entity4500.getSYSTEM_ID().equals("BK05"))
            {
                strBankCompCode = "21";
                strBankVanPort = getGlobalVariable("Ixtetec_VanPort_KT_CH");
            }
            else if(_entity4500.getSYSTEM_ID().equals("BK91"))
            {
                strBankCompCode = "11";
                strBankVanPort = getGlobalVariable("Ixtetec_VanPort_KT_CH");
            }
            else if(_entity4500.getSYSTEM_ID().equals("BK31"))		//대구은행단말기
            {
                strBankCompCode = "31";
                strBankVanPort = getGlobalVariable("Ixtetec_VanPort_KT_DG");
            }
            else
            {
                strBankCompCode = "20";
                strBankVanPort = getGlobalVariable("Ixtetec_VanPort_KT_WR");
            }

            PDAInfo.setBank_code(strBankCompCode);

            //밴사접속.
            BN_Bank.setPort(strBankVanPort);

            // BK31 goes straight to VD400 under the HANDLER_REQ_TERM_CERT progress text, while
            // every other system first runs the 8600 key exchange. Each message is queued before
            // its network call starts.
            if (_entity4500.getSYSTEM_ID().equals("BK31")) {//대구은행만 VD400 사용.
                _handler.sendEmptyMessage(HANDLER_REQ_TERM_CERT);
                BN_Bank.bnVD400(_entity4500.getTERM_ID());
            } else {
                _handler.sendEmptyMessage(HANDLER_REQ_TERM_KEY);

                //공개키 교환
                BN_Bank.bnV8600(_entity4500.getTERM_ID(), _entity4500.getMX_ID());//8600키교환
            }




        } else if (_ixteTecNet.getJobCd(daoResponse).equals("8600")) {
            //8600 공개키 교환 으로 받은 공개키를 이용해서 PK를 교환한다.
            _entity8600 = _ixteTecNet.createEntity8600(daoResponse);

            // The ERR_MSG shown for HANDLER_REQ_TERM_KEY_FAIL is read from this stored entity,
            // which is why it is parsed before the check.
            if(!_entity8600.getERR_CD().equals("0000"))
            {
                _handler.sendEmptyMessage(HANDLER_REQ_TERM_KEY_FAIL);
                return;
            }
            _handler.sendEmptyMessage(HANDLER_REQ_TERM_CERT);
            // The 8600 TERM_KEY becomes the entry's PK and BN_Bank's key data before 4300 is sent.
            // The 4300 request reuses TERM_ID and MX_ID from the stored 4500 reply.
            _arrEntityBankCert.get(_adapter.getSelectedRow()).setPK(_entity8600.getTERM_KEY());

            BN_Bank.setKeyData(_entity8600.getTERM_KEY());//밴사키업데이트

            BN_Bank.bnV4300(_entity4500.getTERM_ID(), _entity4500.getMX_ID());


        } else if (_ixteTecNet.getJobCd(daoResponse).equals("4300")) {
            //mk 업데이트
            _entity4300 = _ixteTecNet.createEntity4300(daoResponse);
            if(!_entity4300.getERR_CD().equals("0000"))
            {
                _handler.sendEmptyMessage(HANDLER_REQ_TERM_CERT_FAIL);
                return;
            }

            // The 4300 TERM_KEY becomes MK, and setMxInfo then writes the entry to the database.
            _arrEntityBankCert.get(_adapter.getSelectedRow()).setMK(_entity4300.getTERM_KEY());


            setMxInfo();				//가맹점 정보 저장.
        } else if (_ixteTecNet.getJobCd(daoResponse).equals("0410")) {

            // For 0410 only bytes 4 to 7 are checked. "0000" leads to the PK copy and setMxInfo;
            // anything else ends the chain with HANDLER_REQ_TERM_CERT_DGF.
            String strResCode = new String(daoResponse, 4, 4);
            if(strResCode.equals("0000"))
            {
                // TelegramTransfer moves the 47-byte key of a 4100 reply to 464..510; the last
                // byte of b48 stays zero, so the hex string is always 96 characters.
                byte[] b48= new byte[48];
                for(int i=464;i<511;i++)
                    b48[i-464] = daoResponse[i];
                // Stored as an upper-case hex string in the entry's PK.
                _arrEntityBankCert.get(_adapter.getSelectedRow()).setPK(BonaStringUtil.byteArrayToHex(b48).toUpperCase());
                setMxInfo();
            }
            else
            {
                _handler.sendEmptyMessage(HANDLER_REQ_TERM_CERT_DGF);
            }

        }
    }

    private void setMxInfo() {
        // Copies the merchant fields from the stored 4500 reply into the selected entry, then
        // replaces its database row. The outcome is posted to _handler as 43007, 43008 or
        // HANDLER_SUCCESS_CERT.
        String strOldBizNo = _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO();
        String strOldSn = _arrEntityBankCert.get(_adapter.getSelectedRow()).getTERM_SN();
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setTERM_SN(_entity4500.getTERM_SN());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setBUSINESS_NO(_entity4500.getBIZ_NO());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setMXNM(_entity4500.getMX_NM());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setREPR_NM(_entity4500.getREPR_NM());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setADDR(_entity4500.getADDR());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setPOST_NO(_entity4500.getPOST_NO());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setTEL_NO(_entity4500.getTEL_NO());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setBANK_CD(_entity4500.getBANK_CD());
        // The bank name is derived from BANK_CD through IxteTecUtil.getBankName, not taken from
        // the reply.
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setBANK_NAME(new IxteTecUtil().getBankName(_entity4500.getBANK_CD()));
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setACC_NO(_entity4500.getACC_NO());
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setCREDIT_YN(_entity4500.getCREDIT_YN());
        // The reply's SOC_FG value is stored in the entry's ASC_FG field.
        _arrEntityBankCert.get(_adapter.getSelectedRow()).setASC_FG(_entity4500.getSOC_FG());

        // The old row is deleted by the business number and serial it had before the 4500 reply
        // values were copied above.
        if(_dalBank.deleteBankCertBySn(this, strOldBizNo, strOldSn) == false){
            // Posted when the old row cannot be deleted; 43008 below is posted when the insert
            // fails.
            _handler.sendEmptyMessage(43007);
            return;
        }
        if(_dalBank.insertBankCert(this, _arrEntityBankCert.get(_adapter.getSelectedRow())) == false){
            _handler.sendEmptyMessage(43008);
            return;
        }
        _handler.sendEmptyMessage(HANDLER_SUCCESS_CERT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initVariables.
        unregisterReceiver(_receiver);
        _receiver.releaseNetworkRequest((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
    }

    /**
     * Built with the no-argument constructor during field initialisation, so it uses the looper of
     * the main thread that creates the activity. Worker threads and BN_Bank callbacks post here so
     * that views are touched only on that thread.
     */
    public Handler _handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_CREDIT_CERT) {
                //신용정보 인증 결과를 받고 저장한다
                hideProgressDialog();

                Entity_CreditCert entityCreditCert = (Entity_CreditCert) msg.obj;
                // The credit server's success code is the three-character "000", unlike the "0000"
                // checks used elsewhere. The client code comes from local key 7006.
                if(entityCreditCert.getV_rescd().equals("000")) {		//성공코드
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setCLIENT_CODE(BonaLocalDBUtil.simpleSelectKey(Activity_Cert.this, 7006));
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setBUSINESS_NO(entityCreditCert.getV_mxbizno());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setTERM_SN(entityCreditCert.getV_termsn());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setMXNM(entityCreditCert.getV_mxname());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setREPR_NM(entityCreditCert.getV_mxboss());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setADDR(entityCreditCert.getV_mxaddr());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setPOST_NO(entityCreditCert.getV_mxpostno());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setTEL_NO(entityCreditCert.getV_mxtelno());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setMXID(entityCreditCert.getV_merchantno());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setTERM_ID(entityCreditCert.getV_terminalid());
                    _arrEntityBankCert.get(_adapter.getSelectedRow()).setPK(entityCreditCert.getV_secukey());
                    loadResponse();

                    // saveCertResult replaces the database row, refreshes the views and shows the
                    // success alert.
                    saveCertResult();
                } else {
                    showAlert(entityCreditCert.getV_resmsg());
                }
            } else if (msg.what == HANDLER_GET_CERT_INFO) {
                hideProgressDialog();
                String response[] = ((String[]) msg.obj);
                // checkRespMsg comes from the base class; a false result ends handling. The server
                // error code must then be "0000" before the body is parsed.
                if(!checkRespMsg(response))
                    return;
                String strError = BonaStringUtil.getErrorFromJson(response[0]);
                if(!strError.equals("0000"))
                {
                    showAlert(strError);
                    return;
                }
                try {
                    ArrayList<Entity_BankCert> arrEntity = BonaStringUtil.getJasonToEntity(response[0], Entity_BankCert.class);
                    ArrayList<Entity_BankCert> arrEntity2 = _dalBank.getBankCert(Activity_Cert.this);
                    // An empty server list deletes every local entry and then reloads the now
                    // empty list.
                    if(arrEntity.size() == 0 ){
                        showAlert("인증가능한 정보가 없습니다.");
                        _dalBank.deleteBankCert(Activity_Cert.this);
                        _arrEntityBankCert = _dalBank.getBankCert(Activity_Cert.this);
                        loadViewFromData();
                    }else{
                        //기존에 저장된 항목은 로컬 데이타로 유지한다.
                        for(int i=0;i<arrEntity2.size();i++) {

                            String strBiz = arrEntity2.get(i).getBUSINESS_NO().trim();
                            String strSn = arrEntity2.get(i).getTERM_SN().trim();

                            for(int j=0;j<arrEntity.size();j++){
                                if(arrEntity.get(j).getBUSINESS_NO().equals(strBiz) == true){
                                    if(arrEntity.get(j).getTERM_SN().equals(strSn) == true){
                                        arrEntity.set(j, arrEntity2.get(i));
                                    }
                                }
                            }
                        }
                        // The whole table is replaced by the merged list, then reread so the list
                        // indices follow the stored order.
                        _dalBank.deleteBankCert(Activity_Cert.this);
                        _dalBank.insertBankCert(Activity_Cert.this, arrEntity);

                        _arrEntityBankCert = _dalBank.getBankCert(Activity_Cert.this);
                        loadViewFromData();
                    }
                } catch (Exception e) {
                    // Any parse or database error is only printed; the list keeps its previous
                    // content.
                    e.printStackTrace();
                }

            } else if (msg.what == 1402) {//핸드폰 유효성 검사.
                hideProgressDialog();
                String response[] = ((String[]) msg.obj);
                if(!checkRespMsg(response)) {
                    hideProgressDialog();
                    return;
                }
                try {
                    BonaJsonManager json = new BonaJsonManager(response[0]);
                    int rowCount = json.getRowCount();
                    // A reply with no rows means this phone cannot certify. A parse error ends
                    // handling with only a stack trace, so goCert runs only on a reply with rows.
                    if(rowCount == 0) {
                        hideProgressDialog();
                        showAlert("인증이 불가능한 핸드폰 입니다.");
                        return;
                    }
                } catch (Exception e) {
                    hideProgressDialog();
                    e.printStackTrace();
                    return;
                }
                goCert();
            } else if (msg.what == HANDLER_REQ_TERM_KEY) {					//Bank 패킷
                // Request codes only change the progress text; the matching _FAIL codes show the
                // stored entity's ERR_MSG.
                showProgressDialog("공개키 요청중..");
            } else if (msg.what == HANDLER_REQ_TERM_KEY_FAIL) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entity8600.getERR_MSG());
            } else if (msg.what == HANDLER_REQ_MX) {
                showProgressDialog("가맹점 정보 요청중...");
            } else if (msg.what == HANDLER_REQ_MX_FAIL) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entity4500.getERR_MSG());
            } else if (msg.what == HANDLER_REQ_TERM_CERT) {
                showProgressDialog("단말기 등록 요청중...");
            } else if (msg.what == 43007) {
                hideProgressDialog();
                // Reached from setMxInfo when the old row cannot be deleted.
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, StringDoc.DB_INSERT_FAIL);
            } else if (msg.what == 43008) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, StringDoc.DB_INSERT_FAIL);
            } else if (msg.what == HANDLER_REQ_TERM_CERT_FAIL) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entity4300.getERR_MSG());
            } else if (msg.what == HANDLER_REQ_TERM_CERT_DGF) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, "대구은행 단말기 인증 오류");
            } else if (msg.what == HANDLER_SUCCESS_CERT) {					//인증 성공
                hideProgressDialog();
                // Shows the serial and business number that setMxInfo has just written into the
                // entry.
                viewDetail();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, StringDoc.SUCCESS1);
            } else if (msg.what == RESPONSE_FAIL) {
                hideProgressDialog();
                showAlert(ALERT_KIND.DIONYSOS_ALERT_POSITIVE, (String)msg.obj);
            } else if (msg.what == HANDLER_PERMISSION_CHECK){
                // Asks for READ_PHONE_STATE through TedPermission. A denial closes the screen and
                // a grant changes nothing; getCertInfo and checkCertInfo check the permission
                // again before reading the number.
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
        };
    };

    private void loadResponse() {
    }

    /*
     * 통신사를 알 수 없고 저장된 VAN IP도 없으면 통신사를 직접 선택하게 한다.
     * */
    private void bonaNetworkCheck(){
        /**단말기 네트워크 사업자명을 가져온다. */
        TelephonyManager tmg = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getNetworkOperatorName gives the carrier name compared against the recognised names
        // below.
        String strNetwork = tmg.getNetworkOperatorName();

        // The last test reads as (!equals("")) == false, which holds only when the stored
        // Ixtetec_VanIp preference is empty. The alert therefore needs both an unrecognised
        // operator name and no stored IP.
        if(!strNetwork.equals("SKTelecom") && !strNetwork.equals("KT") && !strNetwork.equals("olleh")&&
                strNetwork.matches(".*LG.*") == false && !getPreferences("Ixtetec_VanIp").equals("") == false){
            showAlert("네트워크를 확인할 수 없습니다.\n단말기 통신사를 직접 선택해주세요", "UNKNOWN_NETWORK", false);
        }
    }

    @Override
    public void onComboDialogReturn(String code, String name, String extra, String flag) {

        // Only the VAN_NETWORK flag is handled. Codes other than "01" to "03" leave the preference
        // unchanged, and a stored IP stops bonaNetworkCheck from asking again.
        if(flag.equals("VAN_NETWORK")){
            if(code.equals("01")){
                setPreferences("Ixtetec_VanIp", getGlobalVariable("Ixtetec_VanIp_SK") );
            }else if(code.equals("02")){
                setPreferences("Ixtetec_VanIp", getGlobalVariable("Ixtetec_VanIp_KT") );
            }else if(code.equals("03")){
                setPreferences("Ixtetec_VanIp", getGlobalVariable("Ixtetec_VanIp_LG") );
            }
        }
    }

    /*
     * 인증 다이얼로그에서 돌아오면 VAN 타입에 따라 인증을 진행한다.
     */
    @Override
    public void onCertDialogReturn(String homeTax, String userPIN, String extra) {
        // The selected row is read below, so an empty list ends here.
        if(_arrEntityBankCert.size() == 0 )
            return;
        // BBCD entries go to the credit server. The first dialog argument is sent as the business
        // number and the second as the serial, and the result comes back as HANDLER_CREDIT_CERT.
        if(_arrEntityBankCert.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BBCD")) {//신용정보 인증.
            final String businessNo = homeTax;
            final String serialNo = userPIN;
            showProgressDialog("서버와 통신중입니다.");
            new Thread(new Runnable() {
                public void run() {
                    Message handlerMessage = _handler.obtainMessage();
                    handlerMessage.what = HANDLER_CREDIT_CERT;
                    // CreditCert runs on the worker thread; the handler casts obj back to
                    // Entity_CreditCert.
                    handlerMessage.obj = _bonaCreditNet.CreditCert(businessNo, serialNo);
                    _handler.sendMessage(handlerMessage);
                }
            }).start();
        } else if(_arrEntityBankCert.get(_adapter.getSelectedRow()).getVAN_TYP().equals("BBIC") ||
                _arrEntityBankCert.get(_adapter.getSelectedRow()).getVAN_TYP().equals("KFTC"))
        { //BBIC, KFTC 는 여기서 처리하지 않는다.
        } else {//밴사 인증.
            // Other VAN types start with the IP from the bank util, the _CH port, the 0591 key and
            // bank code "21". The 4500 reply later replaces the port, bank code and system ID
            // according to its SYSTEM_ID.
            String strBankVanIp = _ixteTecNet.get_bankUtil().getVanIp(this);
            String strBankVanPort = getGlobalVariable("Ixtetec_VanPort_KT_CH");
            String strBankVanKey = getGlobalVariable("Ixtetec_VanKey_0591");

            PDAInfo.setBank_code("21");
            showProgressDialog("가맹점 정보 다운로드중...");


            BN_Bank.setIp(strBankVanIp);			//Ixtetec_VanIP
            BN_Bank.setPort(strBankVanPort);		//Ixtetec_VanPort
            BN_Bank.setKeyData(strBankVanKey);		//Ixtetec_VanKey

            BN_Bank.setSystemId(_arrEntityBankCert.get(_adapter.getSelectedRow()).getSYSTEM_ID());

            // bnV4500 gets the second dialog argument and the selected entry's business number;
            // the chain continues in callBackResponse.
            BN_Bank.bnV4500(userPIN, _arrEntityBankCert.get(_adapter.getSelectedRow()).getBUSINESS_NO());

        }

    }

}
