/*
 * Lists orders in a date range fetched from a server, and lets the user open one in
 * Activity_OrderAdd or delete it after confirming. _reqMgr holds the search criteria, which
 * initVariables, the date dialogs and search share. Network calls run on worker threads and post
 * their replies to _handler on the main thread, tagged by a message code. A successful search
 * replaces _arrResult, and loadViewFromData then rebuilds the adapter over it. The selected row
 * index lives in the adapter and is read by RUN, DELETE and delete().
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelDate;
import com.ixtetec.mobile.dionysos.oms.entity.order.Entity_SearchMaster;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_order_result;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Activity_OrderSearch extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener {

    ViewGroup _layBack;
    EditText _edtSDT, _edtEDT;
    ListView _lvLIST;
    Button _btnRUN, _btnDELETE;

    /**
     * Replaced wholesale on each successful search, so the adapter must be rebuilt afterwards; it
     * does not follow the new list by itself.
     */
    ArrayList<Entity_SearchMaster> _arrResult;
    ul_adapter_activity_order_result _adapter;
    Cd_WheelDate _cdDate;
    BonaJsonManager _reqMgr;

    /**
     * Message codes that tell _handler which kind of reply it received.
     */
    final int HANDLER_SEARCH_SUCCESS = 2008;
    final int HANDLER_DELETE_SUCCESS = 2009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must exist and _reqMgr must hold its dates before loadViewFromData runs, which is
        // why this order is needed.
        initLayout();
        initVariables();

        try {
            loadViewFromData();
        } catch (RuntimeException re) {
            re.printStackTrace();
            finish();
        }

        search();
    }

    private void initLayout() {
        setContentView(R.layout.activity_ordersearch);
        _layBack = (ViewGroup) findViewById(R.id.lay_activity_ordersearch);
        BonaThemeUtil.setBackground(Activity_OrderSearch.this, _layBack);

        _edtSDT = (EditText) findViewById(R.id.edt_order_result_ORD_SDT);
        _edtEDT = (EditText) findViewById(R.id.edt_order_result_ORD_EDT);
        _lvLIST = (ListView) findViewById(R.id.lv_order_result);
        _btnRUN = (Button) findViewById(R.id.btn_order_result_RUN);
        _btnDELETE = (Button) findViewById(R.id.btn_order_result_DELETE);

        _lvLIST.setOnItemClickListener(this);
        _btnRUN.setOnClickListener(this);
        _btnDELETE.setOnClickListener(this);
        _edtSDT.setOnClickListener(this);
        _edtEDT.setOnClickListener(this);
    }

    private void initVariables() {
        // 검색용 초기 Argument definition
        _reqMgr = new BonaJsonManager();
        // Both ends default to the first eight characters of the same getDate() value, so the
        // first search covers a single date.
        _reqMgr.setHeaderAttribute("ORD_SDT", BonaDateUtil.getDate().substring(0, 8));
        _reqMgr.setHeaderAttribute("ORD_EDT", BonaDateUtil.getDate().substring(0, 8));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7002));
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7005));
        _reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7007));
        _reqMgr.setHeaderAttribute("USE_CUST_NM_ABB", BonaLocalDBUtil.simpleSelectOption(Activity_OrderSearch.this, "DA150T0P01_01"));

        _arrResult = new ArrayList<>();
    }

    /**
     * Can be called repeatedly (after a search or a rotation). Each call builds a new adapter, and
     * the selection comes from the intent's SELECTED_ROW_POS (default 0), not from the previous
     * adapter, so any row the user picked is reset.
     */
    private void loadViewFromData() {
        _edtSDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("ORD_SDT")));
        _edtEDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("ORD_EDT")));

        _adapter = new ul_adapter_activity_order_result(this, _arrResult);
        _adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS", 0));

        _lvLIST.setAdapter(_adapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_order_result_RUN) {
            // An empty result list means there is no row to act on.
            if (_arrResult == null || _arrResult.size() == 0) {
                showAlert("선택된 주문이 없습니다.");
                return;
            } else {
                // The selected order's number, date and customer are stored as local variables
                // under the TEMP_ keys before Activity_OrderAdd is started.
                BonaLocalDBUtil.simpleSetVariable(Activity_OrderSearch.this, "TEMP_ORD_NO", _arrResult.get(_adapter.getSelectedRow()).getORD_NO());
                BonaLocalDBUtil.simpleSetVariable(Activity_OrderSearch.this, "TEMP_ORD_DT", _arrResult.get(_adapter.getSelectedRow()).getORD_DT());
                BonaLocalDBUtil.simpleSetVariable(Activity_OrderSearch.this, "TEMP_CUST_CD", _arrResult.get(_adapter.getSelectedRow()).getCUST_CD());

                startActivity(new Intent(Activity_OrderSearch.this, Activity_OrderAdd.class));
                overridePendingTransition(R.anim.animation_up, R.anim.animation_none);
            }
        } else if (v.getId() == R.id.btn_order_result_DELETE) {
            if (_arrResult == null || _arrResult.size() == 0) {
                showAlert("선택된 주문이 없습니다.");
                return;
            }

            // Deletion needs STATE "0" and EDITABLE "1" on the selected row. Otherwise an alert is
            // shown and nothing is sent. The actual delete waits for the DELETE_YN confirmation in
            // onAlertDialog.
            int position = _adapter.getSelectedRow();

            if (!_arrResult.get(position).getSTATE().equals("0")) {
                showAlert("출고 및 확정된 주문은 삭제할 수 없습니다.");
                return;
            }

            if (!_arrResult.get(position).getEDITABLE().equals("1")) {
                showAlert("다른 사용자가 작성한 주문서 입니다.");
                return;
            }

            showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "선택한 주문을 삭제하시겠습니까?", "DELETE_YN");
        } else if (v.getId() == R.id.edt_order_result_ORD_SDT) {
            int position = _adapter.getSelectedRow();
            // The wheel opens on the raw stored start date. The "SDT"/"EDT" flag tells
            // onDateDialogReturn which end of the range to update.
            _cdDate = new Cd_WheelDate(Activity_OrderSearch.this, _reqMgr.getHeaderAttributeToString("ORD_SDT"), "SDT");
            _cdDate.show();
        } else if (v.getId() == R.id.edt_order_result_ORD_EDT) {
            int position = _adapter.getSelectedRow();
            _cdDate = new Cd_WheelDate(Activity_OrderSearch.this, _reqMgr.getHeaderAttributeToString("ORD_EDT"), "EDT");
            _cdDate.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both orientations re-inflate the layout and rebind the current list; any other
        // orientation value leaves the screen as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {    // 가로
            initLayout();
            loadViewFromData();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initLayout();
            loadViewFromData();
        }
    }

    @Override
    public void onAlertDialog(DialogInterface dialog, int whichButton, String flag) {
        // The flag picks the action: "back" leaves the screen, and DELETE_YN deletes only on the
        // positive button. The base handling runs afterwards in every case.
        if (flag.equals("back")) {
            onBackPressed();
        } else if (flag.equals("DELETE_YN")) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                delete();
            }
        }

        super.onAlertDialog(dialog, whichButton, flag);
    }

    @Override
    public void onAlertCancel(DialogInterface dialog, String flag) {
        super.onAlertCancel(dialog, flag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is recorded only in the adapter, and RUN and DELETE read it back from
        // there.
        _adapter.setSelecteRow(position);
    }

    @Override
    public void onDateDialogReturn(String dialogResult, String bindDate, String flag) {
        // Any flag other than "SDT" is treated as the end date. The raw dialogResult goes into the
        // request, while the formatted bindDate is shown. Every change starts a new search.
        if (flag.equals("SDT")) {
            _reqMgr.setHeaderAttribute("ORD_SDT", dialogResult);
            _edtSDT.setText(bindDate);
        } else {
            _reqMgr.setHeaderAttribute("ORD_EDT", dialogResult);
            _edtEDT.setText(bindDate);
        }
        search();
    }

    // 삭제
    private void delete() {

        showProgressDialog("삭제 요청중...");

        // The row is captured now, so the request is built from the order selected at the moment
        // of confirmation.
        final int position = _adapter.getSelectedRow();

        final BonaJsonManager delMgr = new BonaJsonManager();
        delMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7005));
        delMgr.setHeaderAttribute("gv_userId", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7001));
        delMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(Activity_OrderSearch.this, 7002));

        delMgr.setHeaderAttribute("CUST_CD", _arrResult.get(position).getCUST_CD());
        delMgr.setHeaderAttribute("ORD_DT", _arrResult.get(position).getORD_DT());
        delMgr.setHeaderAttribute("ORD_NO", _arrResult.get(position).getORD_NO());

        // The request runs on a worker thread, and the reply is handed to _handler so that UI work
        // stays on the main thread. Only UnsupportedEncodingException is caught here.
        Thread handlerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Message msg = new Message();
                    msg.obj = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "da248t0e01_d01", delMgr.getJSONString());
                    msg.what = HANDLER_DELETE_SUCCESS;
                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
            }
        });

        handlerThread.start();
    }

    /**
     * Created without an explicit Looper while the activity is constructed, so messages are
     * handled on the main thread.
     */
    final Handler _handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The progress dialog is closed before any check, so it also disappears on error
            // replies.
            hideProgressDialog();

            String[] temp = null;

            switch (msg.what) {
                case HANDLER_SEARCH_SUCCESS:
                    temp = (String[]) msg.obj;

                    // When checkRespMsg rejects the reply array, nothing further happens.
                    if (!checkRespMsg(temp)) {
                        return;
                    }

                    // The first element of the reply carries the status; "0000" means success, and
                    // any other code is shown as the alert text.
                    String errCode = BonaStringUtil.getErrorFromJson(temp[0]);

                    if (!errCode.equals("0000")) {
                        showAlert(errCode);
                        return;
                    } else {
                        try {
                            // The parsed list replaces _arrResult, and loadViewFromData below
                            // rebuilds the adapter over it. A parse failure leaves the old list on
                            // screen.
                            _arrResult = BonaStringUtil.getJasonToEntity(temp[0], Entity_SearchMaster.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlert("파싱 에러 ");
                            return;
                        }
                    }

                    loadViewFromData();
                    break;

                case HANDLER_DELETE_SUCCESS:
                    temp = (String[]) msg.obj;

                    if (!checkRespMsg(temp)) {
                        return;
                    }

                    // Both the header status in the first element and the detail status in the
                    // second must be "0000" before the row is removed.
                    String msg_header = BonaStringUtil.getErrorFromJson(temp[0]);

                    if (!msg_header.equals("0000")) {
                        showAlert(msg_header);
                        return;
                    }

                    String msg_detail = BonaStringUtil.getErrorFromJson(temp[1]);

                    if (!msg_detail.equals("0000")) {
                        showAlert(msg_detail);
                        return;
                    }

                    // The row is removed locally, without another search, using the adapter's
                    // selection when the reply arrives.
                    _arrResult.remove(_adapter.getSelectedRow());
                    _adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private void search() {
        showProgressDialog("주문 조회중...");

        // Resets NEW_MASTER_INSERTED to "0", so onResume searches again only after something sets
        // it back to "1".
        BonaLocalDBUtil.simpleSetVariable(Activity_OrderSearch.this, "NEW_MASTER_INSERTED", "0");

        Thread handlerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Message msg = new Message();
                    msg.what = HANDLER_SEARCH_SUCCESS;
                    msg.obj = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", "da248t0i01_s02", _reqMgr.getJSONString());

                    // The reply is also checked on the worker thread. If it is rejected, no
                    // message is posted.
                    if (!checkRespMsg((String[]) msg.obj)) {
                        return;
                    }

                    _handler.sendMessage(msg);
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                }
            }
        });

        handlerThread.start();
    }

    @Override
    protected void onResume() {
        // Re-searching on return is skipped before initVariables has run or while the start date
        // is empty, and otherwise happens only when NEW_MASTER_INSERTED is "1".
        if (_reqMgr != null && !_reqMgr.getHeaderAttributeToString("ORD_SDT").equals("")) {
            if (BonaLocalDBUtil.simpleSelectVariable(Activity_OrderSearch.this, "NEW_MASTER_INSERTED").equals("1")) {
                search();
            }

            super.onResume();
        }
    }
}
