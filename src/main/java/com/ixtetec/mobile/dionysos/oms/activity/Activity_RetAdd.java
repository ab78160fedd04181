/*
 * Edits a return order for one customer and date. It loads any existing lines from the server,
 * adds lend items either by hand or through an automatic server lookup, edits quantities, removes
 * lines, and then sends only the changes back. _arrDetail holds the lines shown in the list, while
 * _arrDetail_I, _arrDetail_U and _arrDetail_D queue lines to insert, update and delete; a save
 * sends those three queues and replaces the shown lines with the server's reply. Each server call
 * runs on a background thread and posts its String[] reply to _handler, whose switch on msg.what
 * updates fields and views on the main thread. Dialogs report back through callbacks such as
 * onAlertDialog, onQuantityCdDialogReturn and onLendItemDialogReturn, and the alert callbacks
 * route confirmed actions by their tag.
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

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_DateCalendar;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_InputQty;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_LendItem;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SaleCust;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelDate;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Order;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserInfo;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserInfo;
import com.ixtetec.mobile.dionysos.oms.entity.ret.Entity_RetDetail;
import com.ixtetec.mobile.dionysos.oms.entity.ret.Entity_RetHeader;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_ret;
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
 * Implements the click, list-item, text-watcher and calendar callbacks itself, so every view
 * registered in initLayout reports to this one object and onClick tells the sources apart by view
 * id.
 */
public class Activity_RetAdd extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, Cd_DateCalendar.OnDateListener {

    Cd_WheelDate _cdDate;
    Cd_SaleCust _cdSaleCust;
    Cd_InputQty _cdInputQty;
    Cd_LendItem _cdLendItm;
    EditText _calDT,
             _cboCUST_CD,
			 _edtDESCR;
    ListView _listView;
    TextView _tvTOT_AMT;
    Button _btnADD_AUTO,
            _btnADD_ITM,
            _btnSAVE;
	ViewGroup _layBack;

    Dal_Order _dalOrder;
    Entity_RetHeader _entityHeader;
    Entity_RetDetail _entityDetail;
    Entity_UserInfo _entityUserInfo;
    /**
     * Lines currently shown in the list and totalled in the sum panel; the adapter is built over
     * this same list in loadViewFromData.
     */
    ArrayList<Entity_RetDetail> _arrDetail;
    ul_adapter_activity_ret _adapter;
    BonaJsonManager _reqMgr;
    /**
     * Pending inserts: unsaved lines (SAVED not "Y") with a quantity entered. In the shown paths
     * these are the same objects as in _arrDetail, so quantity and date changes on one show in the
     * other.
     */
    ArrayList<Entity_RetDetail> _arrDetail_I;
    /**
     * Pending updates: lines already saved (SAVED "Y") whose quantity changed, with at most one
     * entry per LEND_ITM_CD kept by onQuantityCdDialogReturn.
     */
    ArrayList<Entity_RetDetail> _arrDetail_U;
    /**
     * Pending deletes: saved lines the user removed, which are gone from _arrDetail but still have
     * to be sent to the server.
     */
    ArrayList<Entity_RetDetail> _arrDetail_D;
    /**
     * Set by afterTextChanged and cleared after a successful save or delete, so a description-only
     * edit still counts as a change in isModified and onBackPressed.
     */
    boolean _isDescrChanged = false;

    /**
     * Option value read once in iniVariables and sent as USE_CUST_NM_ABB with the search,
     * auto-item and save requests.
     */
    String _optionCustNmAbb;

    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout and option values are set up here, but the document itself is loaded in
		// onPostCreate, after the views exist.
		super.onCreate(savedInstanceState);
		
		initLayout();
		iniVariables();
	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // custCd and salChrgCd start empty so that a failed read leaves them empty rather than
        // unassigned; an empty custCd then selects a new blank document below.
        String ordDt,
                custCd = "",
                salChrgCd = "";
        try {
            ordDt = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_ORD_DT");
            // The nested try lets the date survive a NullPointerException while the customer
            // values are read; only salChrgCd is reset then, and custCd keeps whatever was read
            // before the failure.
            try {
                custCd = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_CUST_CD");
                salChrgCd = BonaLocalDBUtil.simpleSelectVariable(this, "TEMP_SAL_CHRG_CD");
            } catch (NullPointerException e) {
                salChrgCd = "";
            }
        } catch (NullPointerException e) {
            ordDt = "";
        }


        // A stored date with a stored customer reopens that document from the server; if either is
        // missing, a blank document is started instead.
        if (ordDt.equals("") || custCd.equals("")) {
            setNewMaster();
            loadViewFromData();
        } else {
            // All queues are created here because searchMaster's reply handler calls clearDetails,
            // which would fail on null lists.
            _entityHeader = new Entity_RetHeader();
            _entityDetail = new Entity_RetDetail();
            _arrDetail = new ArrayList<>();
            _arrDetail_I = new ArrayList<>();
            _arrDetail_U = new ArrayList<>();
            _arrDetail_D = new ArrayList<>();

            _entityHeader.setDT(ordDt);
            _entityHeader.setCUST_CD(custCd);
            _entityHeader.setSAL_CHRG_CD(salChrgCd);

            searchMaster();
        }
	}

    /**
     * Also called from onConfigurationChanged: it reinflates the layout and rebinds every view
     * field and listener, while the document data stays in the other fields.
     */
    public void initLayout() {
        setContentView(R.layout.activity_retadd);

		_layBack = (ViewGroup) findViewById(R.id.lay_activity_retadd);
		BonaThemeUtil.setBackground(this, _layBack);
        _calDT = findViewById(R.id.cal_ret_DT);
        _cboCUST_CD = findViewById(R.id.cbo_ret_CUST_CD);
        _edtDESCR = findViewById(R.id.edt_ret_DESCR);
        _listView = findViewById(R.id.lv_ret);
        _tvTOT_AMT = findViewById(R.id.tv_ret_TOT_AMT);
        _btnADD_AUTO = findViewById(R.id.btn_ret_ADD_AUTO);
        _btnADD_ITM = findViewById(R.id.btn_ret_ADD_ITM);
        _btnSAVE = findViewById(R.id.btn_ret_SAVE);

        _calDT.setOnClickListener(this);
        _cboCUST_CD.setOnClickListener(this);
        _btnADD_AUTO.setOnClickListener(this);
        _btnADD_ITM.setOnClickListener(this);
        _btnSAVE.setOnClickListener(this);
        _listView.setOnItemClickListener(this);
        _edtDESCR.addTextChangedListener(this);
    }

    private void iniVariables() {
        _optionCustNmAbb = BonaLocalDBUtil.simpleSelectOption(this, "DA150T0P01_01");
        // Only the first user record is used; its USER_ID is stamped as INS_USER_ID on every line
        // this screen creates.
        _entityUserInfo = (Entity_UserInfo) new Dal_UserInfo().selectAll(this).get(0);
    }

    /**
     * Resets the header and empties all four detail lists, so any queued changes are discarded.
     */
    private void setNewMaster() {
        _entityHeader = new Entity_RetHeader();
        _entityDetail = new Entity_RetDetail();
        _arrDetail = new ArrayList<>();
        _arrDetail_I = new ArrayList<>();
        _arrDetail_U = new ArrayList<>();
        _arrDetail_D = new ArrayList<>();

        int interval = 0;
        try {
            // The system option is taken as a day offset for the default date; for example, "1"
            // gives getAddedDate(1), of which the first eight characters become the header date.
            interval = Integer.parseInt(BonaLocalDBUtil.simpleSelectSystemOption(this, "A602"));
        } catch (NumberFormatException nfe) {
            // a non-numeric option keeps today's date
        }
        _entityHeader.setDT(BonaDateUtil.getAddedDate(interval).substring(0, 8));
        _entityHeader.setCUST_CD("");
        _entityHeader.setCUST_NM("");
        _entityHeader.setSAL_CHRG_CD("");
    }

    /**
     * Pushes the header and detail list into the views; it is called after every load, save and
     * reset, and it replaces the list adapter each time.
     */
    private void loadViewFromData() {
        Log.d("DIONYSOS OMS", "_entityOrdMaster.getCUST_CD() : " + _entityHeader.getCUST_CD());
        Log.d("DIONYSOS OMS", "_entityOrdMaster.getDT() : " + _entityHeader.getDT());
        _calDT.setText(BonaDateUtil.stringToFormatDate(_entityHeader.getDT()));
        _cboCUST_CD.setText(_entityHeader.getCUST_NM());

        // The watcher is detached while the text is set from data, so loading a description does
        // not flag _isDescrChanged as a user edit.
        _edtDESCR.removeTextChangedListener(this);
        _edtDESCR.setText(_entityHeader.getDESCR());
        _edtDESCR.addTextChangedListener(this);

        _adapter = new ul_adapter_activity_ret(this, _arrDetail);
        _listView.setAdapter(_adapter);
        // The selected row comes from the launching intent's SELECTED_ROW_POS extra and defaults
        // to the first row.
        _adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS", 0));

        loadViewSumPanel();
    }

    /**
     * Sums QTY over the shown lines only, so queued deletes are not counted; for example,
     * quantities 3, 0 and 5 display "합계수량 : 8".
     */
    private void loadViewSumPanel() {
        int totAmt = 0;
        for (int i = 0; i < _arrDetail.size(); i++) {
            totAmt += _arrDetail.get(i).getQTY();
        }
        _tvTOT_AMT.setText("합계수량 : " + totAmt);
    }

    /**
     * Asks the server for the existing lines of the header's date, customer and sales contact; the
     * reply is handled under HANDLER_SEARCH_SUCCESS.
     */
    private void searchMaster() {
        showProgressDialog("디오니소스 서버 조회중...");

        _reqMgr = new BonaJsonManager();
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
        _reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", _optionCustNmAbb);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // These header values are read when the background thread runs, not when
                    // searchMaster is called.
                    _reqMgr.setHeaderAttribute("DT", _entityHeader.getDT());
                    _reqMgr.setHeaderAttribute("CUST_CD", _entityHeader.getCUST_CD());
                    _reqMgr.setHeaderAttribute("SAL_CHRG_CD", _entityHeader.getSAL_CHRG_CD());
                    Message msg = new Message();
                    msg.what = HANDLER_SEARCH_SUCCESS;
                    msg.obj = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "da477t5e01_s02", _reqMgr.getJSONString());
                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Values of msg.what that the background threads post and the handler's switch routes;
     * HANDLER_SEARCH_PRICE and HANDLER_ERROR_OCCOR have no work of their own in the shown code.
     */
    final int HANDLER_SAVE = 5,
            HANDLER_SAVE_DELETE = 6,
            HANDLER_SEARCH_PRICE = 7,
            HANDLER_SEARCH_SUCCESS = 12,
            HANDLER_ERROR_OCCOR = 10,
            HANDLER_SEARCH_DETAIL_AUTO_ITEM = 106;

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper and handleMessage may touch views. The progress dialog is hidden first
     * for every message.
     */
    Handler _handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();

            switch(msg.what){

                case HANDLER_SEARCH_PRICE:
                    break;

                case HANDLER_SEARCH_SUCCESS:
                    // responses[0] is the single result set of the search call; it is first
                    // checked by checkRespMsg and then by its error code, where anything other
                    // than "0000" is shown as an alert.
                    String[] responses = (String[]) msg.obj;
                    if (!checkRespMsg(responses)) return;
                    String errorCode = BonaStringUtil.getErrorFromJson(responses[0]);
                    if (!errorCode.equals("0000")) {
                        showAlert(errorCode);
                        return;
                    }

                    try {
                        ArrayList<Entity_RetDetail> data = BonaStringUtil.getJasonToEntity(responses[0], Entity_RetDetail.class);

                        // No return yet for this customer: the lines of the one before go.
                        if (data.size() == 0) {
                            clearDetails();
                            loadViewFromData();
                            break;
                        }

                        // The header is rebuilt from the first returned row, so the date,
                        // customer, sales contact and description all come from the server copy.
                        _entityHeader = new Entity_RetHeader();
                        _entityHeader.setCUST_CD(data.get(0).getCUST_CD());
                        _entityHeader.setCUST_NM(data.get(0).getCUST_NM());
                        _entityHeader.setDT(data.get(0).getDT());
                        _entityHeader.setSAL_CHRG_CD(data.get(0).getSAL_CHRG_CD());
                        _entityHeader.setDESCR(data.get(0).getDESCR());

                        // The queues are emptied as well, because lines loaded from the server
                        // carry no pending changes.
                        clearDetails();
                        _arrDetail = data;

                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlert("파싱 에러 ");
                        break;
                    }

                    loadViewFromData();
                    break;

                // Reply to serverDelete: on success the screen falls back to a new blank document
                // and records NEW_MASTER_INSERTED as "1" in the local store.
                case HANDLER_SAVE_DELETE :
                    responses = (String[]) msg.obj;
                    if (!checkRespMsg(responses)) return;

                    errorCode = BonaStringUtil.getErrorFromJson(responses[0]);
                    if (!errorCode.equals("0000")) {
                        showAlert(errorCode, "ERROR_CLEAR");
                        return;
                    }

                    setNewMaster();
                    clearDetails();
                    _adapter.notifyDataSetChanged();

                    loadViewFromData();
                    loadViewSumPanel();

                    _isDescrChanged = false;

                    showAlert("처리되었습니다.");
                    BonaLocalDBUtil.simpleSetVariable(Activity_RetAdd.this, "NEW_MASTER_INSERTED", "1");
                    break;

                // The save reply has three parts, checked in order: responses[0], then
                // responses[1], then responses[2]. The first failure shows an alert and stops, so
                // the queues stay intact for a retry.
                case HANDLER_SAVE :
                    responses = (String[]) msg.obj;
                    if (!checkRespMsg(responses)) return;

                    errorCode = BonaStringUtil.getErrorFromJson(responses[0]);
                    if (!errorCode.equals("0000")) {
                        showAlert(errorCode, "ERROR_CLEAR");
                        return;
                    }

                    errorCode = BonaStringUtil.getErrorFromJson(responses[1]);
                    if (!errorCode.equals("0000")) {
                        // Only the first 20 characters are searched for the Oracle unique-key
                        // error ORA-00001; for example, an error text of 12 characters is searched
                        // whole. Such an error shows the already-registered-item alert instead of
                        // the raw code.
                        if (errorCode.substring(0, Math.min(20, errorCode.length())).indexOf("ORA-00001") != -1) {
                            showAlert("이미 등록된 품목이 있습니다.", "ERROR_CLEAR");
                        } else {
                            showAlert(errorCode, "ERROR_CLEAR");
                        }
                        return;
                    }

                    errorCode = BonaStringUtil.getErrorFromJson(responses[2]);
                    if (!errorCode.equals("0000")) {
                        showAlert(errorCode, "ERROR_CLEAR");
                        return;
                    }
                    BonaLocalDBUtil.simpleSetVariable(Activity_RetAdd.this, "NEW_MASTER_INSERTED", "1");

                    // After a successful save nothing is pending, and responses[2] becomes the new
                    // shown list, carrying the server's current SAVED and COMMIT_YN flags.
                    _arrDetail_I = new ArrayList<>();
                    _arrDetail_U = new ArrayList<>();
                    _arrDetail_D = new ArrayList<>();
                    try {
                        _arrDetail = BonaStringUtil.getJasonToEntity(responses[2], Entity_RetDetail.class);
                        _isDescrChanged = false;
                        loadViewFromData();
                        showAlert("저장되었습니다.");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Merges automatically suggested items into the shown list; each suggestion gets
                // the locally stored sales contact and the current user id before the merge.
                case HANDLER_SEARCH_DETAIL_AUTO_ITEM :
                    try {
                        String[] response = (String[]) msg.obj;

                        errorCode = BonaStringUtil.getErrorFromJson(response[0]);
                        if (!errorCode.equals("0000")) {
                            showAlert(errorCode);
                            return;
                        }
                        ArrayList<Entity_RetDetail> result = BonaStringUtil.getJasonToEntity(response[0], Entity_RetDetail.class);
                        if (result.size() == 0) showAlert("회수해야할 품목이 없습니다.");

                        String saleChrgCd = BonaLocalDBUtil.simpleSelectKey(Activity_RetAdd.this, 7007);
                        for (int i = 0; i < result.size(); i++) {
                            result.get(i).setSAL_CHRG_CD(saleChrgCd);
                            result.get(i).setINS_USER_ID(_entityUserInfo.getUSER_ID());
                        }

                        // A suggestion is skipped when its LEND_ITM_CD is already shown. New ones
                        // are queued for insert only with a non-zero QTY. For example, with A
                        // shown and a reply of A(2), B(0) and C(4), B and C are shown but only C
                        // is queued; B is queued once a quantity is entered through
                        // onQuantityCdDialogReturn.
                        boolean isExist;
                        for (int i = 0; i < result.size(); i++) {
                            isExist = false;
                            for (int j = 0; j < _arrDetail.size(); j++) {
                                if (result.get(i).getLEND_ITM_CD().equals(_arrDetail.get(j).getLEND_ITM_CD())) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                _arrDetail.add(result.get(i));
                                Log.d("DIONYSOS OMS", "QTY : " + result.get(i).getQTY());
                                if (result.get(i).getQTY() != 0) {
                                    _arrDetail_I.add(result.get(i));
                                }
                            }
                        }

                        loadViewSumPanel();
                        _adapter.notifyDataSetChanged();

                        // Moves the selection to the first row once the list has any line.
                        if (_arrDetail.size() != 0) onItemClick(null, null, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Empties the lists in place, so the adapter built over _arrDetail sees the same object become
     * empty.
     */
    private void clearDetails() {
        _arrDetail.clear();
        _arrDetail_I.clear();
        _arrDetail_U.clear();
        _arrDetail_D.clear();
    }

    /**
     * True once any shown line has COMMIT_YN "Y"; an empty or null list gives false. The add, save
     * and quantity actions are blocked while it holds.
     */
    private boolean isCommit() {
        boolean isCommit = false;

        if (_arrDetail == null || _arrDetail.size() == 0) return isCommit;

        for (int i = 0; i < _arrDetail.size(); i++) {
            if (_arrDetail.get(i).getCOMMIT_YN().equals("Y")) {
                isCommit = true;
                break;
            }
        }
        return isCommit;
    }

    /**
     * True once any shown line has SAVED "Y"; an empty or null list gives false. Changing the date
     * or the customer is blocked while it holds.
     */
    private boolean isSaved() {
        boolean isSaved = false;

        if (_arrDetail == null || _arrDetail.size() == 0) return isSaved;

        for (int i = 0; i < _arrDetail.size(); i++) {
            if (_arrDetail.get(i).getSAVED().equals("Y")) {
                isSaved = true;
                break;
            }
        }
        return isSaved;
    }

    private boolean isMine() {
        // ownership is not checked; every document counts as the user's own
        boolean isMine = true;
        return isMine;
    }

    /**
     * True when any queue has entries or the description was edited; it gates both the save and
     * the customer switch.
     */
    private boolean isModified() {
        boolean isModified = false;
        if (_arrDetail_I.size() != 0) isModified = true;
        else if (_arrDetail_U.size() != 0) isModified = true;
        else if (_arrDetail_D.size() != 0) isModified = true;
        else if (_isDescrChanged) isModified = true;
        return isModified;
    }

	@Override
    public void onClick(View v) {
        // The keyboard is hidden first when the description has focus, so it does not cover the
        // dialogs opened below.
        if (!multiClickCheck()) return;
        if (_edtDESCR.isFocused()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_edtDESCR.getWindowToken(), 0);
        }

        switch(v.getId()) {
            case R.id.cal_ret_DT :
                if (isSaved()) {
                    showAlert("작성된 지시서는 수정 할 수 없습니다.");
                    return;
                }
                new Cd_DateCalendar(this, _entityHeader.getDT(), "").show();
                break;

            case R.id.cbo_ret_CUST_CD :
                if (isSaved()) {
                    showAlert("작성된 지시서는 수정 할 수 없습니다.");
                    return;
                }
                // Switching customers with unsaved changes asks first; a positive answer arrives
                // in onAlertDialog under "CUST_CD" and opens the customer dialog there.
                if (isModified()) {
                    showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN,"수정중인 내용이 있습니다.\n계속하시겠습니까?", "CUST_CD");
                    return;
                }
                if (!isMine()) {
                    showAlert("다른 사용자가 작성한 지시서 입니다.");
                    return;
                }

                _cdSaleCust = new Cd_SaleCust(Activity_RetAdd.this, "SALE");
                _cdSaleCust.show();
                break;

            case R.id.btn_ret_ADD_AUTO :
                // An empty CUST_CD means no customer was chosen yet; items cannot be added and
                // nothing can be saved without one.
                if (_entityHeader.getCUST_CD().equals("")) {
                    showAlert("거래처를 선택해 주세요.");
                    return;
                }
                if (isCommit()) {
                    showAlert("확정된 회수지시는 수정 할 수 없습니다.");
                    return;
                }
                if (!isMine()) {
                    showAlert("다른 사용자가 작성한 지시서 입니다.");
                    return;
                }
                searchAutoItm();
                break;

            case R.id.btn_ret_ADD_ITM :
                if (_entityHeader.getCUST_CD().equals("")) {
                    showAlert("거래처를 선택해 주세요.");
                    return;
                }
                if (isCommit()) {
                    showAlert("확정된 회수지시는 수정 할 수 없습니다.");
                    return;
                }
                if (!isMine()) {
                    showAlert("다른 사용자가 작성한 지시서 입니다.");
                    return;
                }

                _cdLendItm = new Cd_LendItem(this, _entityHeader.getCUST_CD(), "");
                _cdLendItm.show();
                break;

            case R.id.btn_ret_SAVE :
                if (_entityHeader.getCUST_CD().equals("")) {
                    showAlert("거래처를 선택해 주세요.");
                    return;
                }
                if (isCommit()) {
                    showAlert("확정된 지시서는 수정 할 수 없습니다.");
                    return;
                }
                if (!isMine()) {
                    showAlert("다른 사용자가 작성한 지시서 입니다.");
                    return;
                }

                if (!isModified()) {
                    showAlert("변경사항이 없습니다.");
                    return;
                }

                // When queued deletes exist and every line has been removed, the user is asked to
                // delete the whole document (tag "DELETE_YN") instead of saving an empty one.
                if (_arrDetail_D.size() != 0 && _arrDetail.size() == 0 && !isSaved()) {
                    showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN, "지시서를 삭제하시겠습니까?", "DELETE_YN");
                    return;
                }

                // The save itself starts only after confirmation, in onAlertDialog under
                // "SAVE_YN".
                showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN,"지시서를 저장 하시겠습니까?", "SAVE_YN");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!multiClickCheck()) return;
        // Only moves the highlight; quantity editing starts from onListViewItemClick.
        _adapter.setSelecteRow(position);
    }

    /**
     * Asks the server for the items suggested for the current customer and date; the reply is
     * merged under HANDLER_SEARCH_DETAIL_AUTO_ITEM.
     */
    private void searchAutoItm() {
        showProgressDialog("지시서 자동 생성중...");
        _reqMgr = new BonaJsonManager();
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
        _reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
        _reqMgr.setHeaderAttribute("CUST_CD", _entityHeader.getCUST_CD());
        _reqMgr.setHeaderAttribute("DT", _entityHeader.getDT());
        _reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", _optionCustNmAbb);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Message msg = new Message();
                    msg.what = HANDLER_SEARCH_DETAIL_AUTO_ITEM;
                    msg.obj = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "searchAutoLendItm", _reqMgr.getJSONString());
                    // The reply is checked on the background thread, and only a reply that passes
                    // checkRespMsg is posted to the handler.
                    if (!checkRespMsg((String[]) msg.obj)) return;
                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the header values with the three queues, each tagged "I", "U" or "D". A failure while
     * building the request shows an alert and stops before any network call.
     */
    private void serverSave() {
        showProgressDialog("잠시 기다려 주십시오...");
        _reqMgr = new BonaJsonManager();
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(this, 7001));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
        _reqMgr.setHeaderAttribute("DT", _entityHeader.getDT());
        _reqMgr.setHeaderAttribute("CUST_CD", _entityHeader.getCUST_CD());
        _reqMgr.setHeaderAttribute("DESCR", _entityHeader.getDESCR());
        _reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", _optionCustNmAbb);

        try {
            BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_I, "I");
            BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_U, "U");
            BonaStringUtil.addJasonStringWithID(_reqMgr, _arrDetail_D, "D");
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            showAlert("저장 데이터 생성중 오류발생");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply array is handled on the main thread under HANDLER_SAVE, which
                    // expects three result parts.
                    String[] r = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "da477t5e01_i02", _reqMgr.getJSONString());
                    Message msg = new Message();
                    msg.obj = r;
                    msg.what = HANDLER_SAVE;
                    _handler.sendMessage(msg);
                } catch (Exception e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Deletes the whole document identified by date and customer; the reply is handled under
     * HANDLER_SAVE_DELETE.
     */
    private void serverDelete() {
        showProgressDialog("잠시 기다려 주십시오...");
        _reqMgr = new BonaJsonManager();
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
        _reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));
        _reqMgr.setHeaderAttribute("DT", _entityHeader.getDT());
        _reqMgr.setHeaderAttribute("CUST_CD", _entityHeader.getCUST_CD());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] r = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "da477t5e01_d01", _reqMgr.getJSONString());
                    Message msg = new Message();
                    msg.obj = r;
                    msg.what = HANDLER_SAVE_DELETE;
                    _handler.sendMessage(msg);
                } catch (Exception e) {
                    hideProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onAlertDialog(DialogInterface dialog, int which, String tag) {
        // Confirmed removal of the selected row. An unsaved line only loses its queued insert,
        // while a saved line loses its queued update and is queued for delete.
        if (tag.equals("DETAIL_DELETE")) {

            if (which == DialogInterface.BUTTON_POSITIVE) {

                int pos = _adapter.getSelectedRow();

                // 신규로 추가된 항목 삭제
                if (!_arrDetail.get(pos).getSAVED().equals("Y")) {
                    // The loops run backwards so that removing index i does not shift entries not
                    // yet checked, which lets every match be dropped.
                    for (int i = _arrDetail_I.size() - 1; i >= 0; i--) {
                        if (_arrDetail.get(pos).getLEND_ITM_CD().equals(_arrDetail_I.get(i).getLEND_ITM_CD())) {
                            _arrDetail_I.remove(i);
                        }
                    }
                }

                // DB 에 저장된 항목 삭제
                else {
                    for (int i = _arrDetail_U.size() - 1; i >= 0; i--) {
                        if (_arrDetail.get(pos).getLEND_ITM_CD().equals(_arrDetail_U.get(i).getLEND_ITM_CD())) {
                            _arrDetail_U.remove(i);
                        }
                    }
                    _arrDetail_D.add(_arrDetail.get(_adapter.getSelectedRow()));
                }
                // After the removal the same index points at the row that followed, which becomes
                // the new selection.
                _arrDetail.remove(_adapter.getSelectedRow());
                _adapter.setSelecteRow(_adapter.getSelectedRow());
                loadViewSumPanel();
            }
        } else if (tag.equals("EXIT_FORM")) {

        } else if (tag.equals("CUST_CD")) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                _cdSaleCust = new Cd_SaleCust(Activity_RetAdd.this, "SALE");
                _cdSaleCust.show();
            }

        } else if (tag.equals("ERROR_CLEAR")) {

        } else if (tag.equals("EXIT_ACTICITY")) {
            finish();

        } else if (tag.equals("LOAD_LOCAL")) {
            // A negative answer drops the locally stored orders and starts a blank document; a
            // positive answer needs no work here.
            if (which != DialogInterface.BUTTON_POSITIVE) {
                _dalOrder.clearAll(this);
                setNewMaster();
                loadViewFromData();
            }

        } else if (tag.equals("DELETE_YN")) {

            if (which == DialogInterface.BUTTON_POSITIVE) {
                serverDelete();
            }
        } else if (tag.equals("SAVE_YN")) {

            if (which == DialogInterface.BUTTON_POSITIVE) {
                serverSave();
            }
        } else if (tag.equals("EXIT_YN")) {

            if (which == DialogInterface.BUTTON_POSITIVE) {
                super.onBackPressed();
            }
        }
        // The base class sees every tag after the local handling, including tags not handled here.
        super.onAlertDialog(dialog, which, tag);
    }

    @Override
    public void onQuantityCdDialogReturn(String unitFG1, String unitFG2, int unitQty1, int unitQty2, boolean cancel, String itemCd) {
        // Cancelling, or returning zero in both quantity slots, is treated as a request to remove
        // the line and goes through the "DETAIL_DELETE" confirmation.
        if (cancel || unitQty2 == 0 && unitQty1 == 0) {
            showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN, "삭제하시겠습니까?", "DETAIL_DELETE");
            return;
        }

        int pos = _adapter.getSelectedRow();

        // The first slot wins unless it is zero. For example, a line with UT "10" and QTY 4 opens
        // the dialog as (0, 4); a return of (0, 6) sets QTY to 6.
        if (unitQty1 == 0) _arrDetail.get(pos).setQTY(unitQty2);
        else _arrDetail.get(pos).setQTY(unitQty1);

        // 신규로 추가된 항목
        if (!_arrDetail.get(pos).getSAVED().equals("Y")) {
            // The first entry with the same item code is replaced, so re-editing a line does not
            // queue it twice.
            for (int i = 0; i < _arrDetail_I.size(); i++) {
                if (_arrDetail_I.get(i).getLEND_ITM_CD().equals(_arrDetail.get(pos).getLEND_ITM_CD())) {
                    _arrDetail_I.remove(i);
                    break;
                }
            }
            _arrDetail_I.add(_arrDetail.get(pos));
            
        } else {
            for (int i = 0; i < _arrDetail_U.size(); i++) {
                if (_arrDetail_U.get(i).getLEND_ITM_CD().equals(_arrDetail.get(pos).getLEND_ITM_CD())) {
                    _arrDetail_U.remove(i);
                    break;
                }
            }
            _arrDetail_U.add(_arrDetail.get(pos));
        }

        _adapter.notifyDataSetChanged();
        loadViewSumPanel();
    }

    @Override
    public void onSaleCustDialogReturn(JSONObject item) {
        // A newly chosen customer triggers a server search for that customer's existing return on
        // the current date, which may replace the shown lines.
        _entityHeader.setCUST_CD(item.get("CUST_CD").toString());
        _entityHeader.setCUST_NM(item.get("CUST_NM").toString());
        _entityHeader.setSAL_CHRG_CD(item.get("SAL_CHRG_CD").toString());
        _cboCUST_CD.setText(_entityHeader.getCUST_NM());
        searchMaster();
    }

    @Override
    public void onListViewItemClick(String fGrp, Object keyVal, String focusColumn) {
        if (!multiClickCheck()) return;
        // keyVal is the row position, whether it comes from the adapter or from
        // onLendItemDialogReturn, which passes an Integer.
        int pos = Integer.parseInt(keyVal.toString());
        _adapter.setSelecteRow(pos);

        if (fGrp.equals("MOD_QTY")) {
            if (isCommit()) {
                showAlert("확정 및 출고상태의 주문은 수정 할 수 없습니다.");
                return;
            }
            if (!isMine()) {
                showAlert("다른 사용자가 작성한 지시서 입니다.");
                return;
            }

            // Lines with UT "10" put their quantity in the second slot under the "EA" label; all
            // other units use the first slot with "ETC". onQuantityCdDialogReturn reads the slots
            // back in the same way.
            if (_arrDetail.get(pos).getUT().equals("10")) {
                _cdInputQty = new Cd_InputQty(this, 0, _arrDetail.get(pos).getQTY(), _arrDetail.get(pos).getLEND_ITM_NM(), "EA", "");
            } else {
                _cdInputQty = new Cd_InputQty(this, _arrDetail.get(pos).getQTY(), 0, _arrDetail.get(pos).getLEND_ITM_NM(), "ETC", "");
            }
            _cdInputQty.show();
        }
    }

    @Override
    public void onLendItemDialogReturn(JSONObject item, String OD_FG) {
        // An item already present by LEND_ITM_CD is rejected, which keeps item codes unique in
        // _arrDetail.
        String itmCd = item.get("LEND_ITM_CD").toString();

        for (int i = 0; i < _arrDetail.size(); i++) {
            if (itmCd.equals(_arrDetail.get(i).getLEND_ITM_CD())) {
                showAlert("이미 추가된 상품입니다.");
                return;
            }
        }

        // A new line starts unsaved and uncommitted with QTY 0, copying the date, customer and
        // sales contact from the header.
        Entity_RetDetail entityDetail = new Entity_RetDetail();

        entityDetail.setSAVED("N");
        entityDetail.setCOMMIT_YN("N");
        entityDetail.setCOMMIT_QTY(0);
        entityDetail.setCUST_CD(_entityHeader.getCUST_CD());
        entityDetail.setCUST_NM(_entityHeader.getCUST_NM());
        entityDetail.setDT(_entityHeader.getDT());
        entityDetail.setNODE_CODE(BonaLocalDBUtil.simpleSelectKey(this, 7002));
        entityDetail.setCUST_CD(_entityHeader.getCUST_CD());
        entityDetail.setSAL_CHRG_CD(_entityHeader.getSAL_CHRG_CD());

        entityDetail.setLEND_ITM_CD(item.get("LEND_ITM_CD").toString());
        entityDetail.setLEND_ITM_NM(item.get("LEND_ITM_NM").toString());
        entityDetail.setSTND(item.get("STND").toString());
        entityDetail.setUT(item.get("UT").toString());
        entityDetail.setUT_NM(item.get("UT_NM").toString());
        entityDetail.setVES_FG(item.get("VES_FG").toString());
        entityDetail.setVES_FG_NM(item.get("VES_FG_NM").toString());
        entityDetail.setINS_USER_ID(_entityUserInfo.getUSER_ID());
        entityDetail.setQTY(0);
        entityDetail.setOBTIN_QTY(BonaNumberUtil.jsonAttrToInt(item.get("OBTIN_QTY")));


        // The same object goes into both the shown list and the insert queue, and the quantity
        // dialog then opens for it right away.
        _arrDetail.add(entityDetail);
        _arrDetail_I.add(entityDetail);

        _adapter.setSelecteRow(_arrDetail.size() - 1);
        onListViewItemClick("MOD_QTY", _arrDetail.size() - 1,"");
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

        // Both orientations rebuild the layout and reload it from the fields, so the in-memory
        // document survives the rotation; other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initLayout();
            loadViewFromData();
            loadViewSumPanel();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initLayout();
            loadViewFromData();
            loadViewSumPanel();
        }
	}

	@Override
    protected void onDestroy() {
        // Clears the extra variables in the local store before the base class tears down.
        BonaLocalDBUtil.simpleClearExtraVariable(this);
        super.onDestroy();
    }

    @Override
    public void onCustomDialogDismiss() {

    }

    @Override
    public void onDialogReturn(String tag, String selectedItem) {

    }

    @Override
    protected void onResume() {
        // The fields are created in onPostCreate, before the first onResume; the check keeps a
        // reload from running while they are still null.
        if (_entityHeader != null && _arrDetail != null) {
            loadViewFromData();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Uses the same pending-change test as isModified; with changes queued, leaving waits for
        // the "EXIT_YN" confirmation in onAlertDialog.
        if (_arrDetail_I.size() != 0 || _arrDetail_U.size() != 0 || _arrDetail_D.size() != 0 || _isDescrChanged) {
            showAlert(Activity_Base.ALERT_KIND.DIONYSOS_ALERT_YN, "작성중인 지시서가 있습니다. 나가시겠습니까?", "EXIT_YN");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDateDialogReturn(String dateFormat, String arg1, String arg2) {
        // The new date goes to the header and to every shown line, so the save sends the changed
        // date; the insert-queue loop reaches the same objects again.
        _entityHeader.setDT(dateFormat);
        for (int i = 0; i < _arrDetail.size(); i++) _arrDetail.get(i).setDT(dateFormat);
        for (int i = 0; i < _arrDetail_I.size(); i++) _arrDetail_I.get(i).setDT(dateFormat);
        _calDT.setText(arg1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text events before a document exists are ignored, since _entityDetail stays null until
        // onPostCreate has set up the document.
        if (_entityDetail == null) return;
        _entityHeader.setDESCR(editable.toString());

        _isDescrChanged = true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void OnDate(String year, String month, String day, String dateText, String dateFormat, String text) {
        // Applies the calendar's chosen date the same way as onDateDialogReturn, and shows
        // dateText in the date field.
        _entityHeader.setDT(dateFormat);
        for (int i = 0; i < _arrDetail.size(); i++) _arrDetail.get(i).setDT(dateFormat);
        for (int i = 0; i < _arrDetail_I.size(); i++) _arrDetail_I.get(i).setDT(dateFormat);
        _calDT.setText(dateText);
    }

    @Override
    public void OnDateCanceled() {

    }
}
