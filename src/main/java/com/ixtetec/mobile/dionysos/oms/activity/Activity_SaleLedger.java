/*
 * Shows a customer's sales ledger for a chosen date range and prints it on a Bluetooth printer.
 * The search criteria live as header attributes of _reqMgr. initVariables sets them, and the date
 * and customer dialogs update them. search sends that same object as the request on a worker
 * thread and posts the reply to _handler. The handler parses the reply into _arrEntityMaster,
 * recomputes running balances and binds the list. Printing is driven by handler messages: code
 * 6201 opens a detail-or-summary prompt, and onAlertDialog builds the printout from the stored
 * rows. No search runs until a customer has been chosen.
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
import com.ixtetec.mobile.dionysos.oms.entity.report.Entity_SaleLedger;
import com.ixtetec.mobile.dionysos.oms.report.printSaleLedger;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_saleledger;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.util.ArrayList;

import org.json.simple.JSONObject;

/**
 * <pre>
 * 업무명 : 거래처 상세 현황
 * 화면ID : da251t0i52
 * </pre>
 */
public class Activity_SaleLedger extends Activity_Base implements View.OnClickListener, IActivity_Bluetooth
{
    ViewGroup _layBack;
    TextView  _hdrSAL_DT;
    TextView  _hdrBOX;
    TextView  _hdrEA;
    TextView  _hdrTOT_AMT;
    TextView  _hdrPAY_AMT;
    TextView  _hdrBAL_AMT;
    ListView   _listView;

    Button _btnPRINT;

    EditText _edtSDT;
    EditText _edtEDT;
    EditText _edtCUST_CD;

    /**
     * Recreated on every successful search and on orientation change; it is never updated in
     * place.
     */
    ul_adapter_activity_saleledger _adapter;

    /**
     * Holds the search criteria (dates, customer code and name, plus identifiers from local
     * storage). Its JSON string is sent as the request body.
     */
    BonaJsonManager _reqMgr;

    /**
     * Rows from the last successful search. The list adapter and both print layouts read this same
     * list.
     */
    ArrayList<Entity_SaleLedger> _arrEntityMaster;

    /**
     * Created lazily on the first print and reused for later prints; onDestroy releases it.
     */
    BonaBXPrinterUtil _printerUtil;

    Cd_WheelDate _cdDate;
    Cd_SaleCust _cdSaleCust;

    /**
     * The order matters: the views must exist and the header must be filled before
     * loadViewFromHeader copies header values into the edit fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initLayout();
        initVariables();
        loadViewFromHeader();
    }

    private void initLayout()
    {
        setContentView(R.layout.activity_saleledger);

        // Assigns the root layout and applies the theme background to it in one step.
        BonaThemeUtil.setBackground(this, _layBack = (ViewGroup) findViewById(R.id.lay_activity_saleledger));

        _edtSDT             = (EditText) findViewById(R.id.edt_da251t0i52_SDT);
        _edtEDT             = (EditText) findViewById(R.id.edt_da251t0i52_EDT);
        _edtCUST_CD         = (EditText) findViewById(R.id.edt_da251t0i52_CUST_CD);
        _listView           = (ListView) findViewById(R.id.lv_da251t0i52_01);
        _hdrSAL_DT          = (TextView) findViewById(R.id.hdr_da251t0i52_SAL_DT);
        _hdrBOX             = (TextView) findViewById(R.id.hdr_da251t0i52_BOX);
        _hdrEA              = (TextView) findViewById(R.id.hdr_da251t0i52_EA);
        _hdrTOT_AMT         = (TextView) findViewById(R.id.hdr_da251t0i52_TOT_AMT);
        _hdrPAY_AMT         = (TextView) findViewById(R.id.hdr_da251t0i52_PAY_AMT);
        _hdrBAL_AMT         = (TextView) findViewById(R.id.hdr_da251t0i52_BAL_AMT);
        _btnPRINT           = (Button) findViewById(R.id.btn_da251t0i52_PRINT);

        // The three input fields open picker dialogs through onClick instead of taking typed
        // input; the dialogs report back through onDateDialogReturn and onSaleCustDialogReturn.
        _edtSDT.setOnClickListener(this);
        _edtEDT.setOnClickListener(this);
        _edtCUST_CD.setOnClickListener(this);
        _hdrSAL_DT.setOnClickListener(this);
        _hdrBOX.setOnClickListener(this);
        _hdrEA.setOnClickListener(this);
        _hdrTOT_AMT.setOnClickListener(this);
        _hdrPAY_AMT.setOnClickListener(this);
        _hdrBAL_AMT.setOnClickListener(this);

        _btnPRINT.setOnClickListener(this);
    }

    private void initVariables()
    {
        _reqMgr = new BonaJsonManager();
        // Values read from local storage under the given keys are placed in the header, so every
        // search request carries them.
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("NODE_CODE", BonaLocalDBUtil.simpleSelectKey(this, 7002));
        // Both dates start as the first eight characters of the current date. An empty CUST_CD
        // makes search refuse to run until a customer is picked.
        _reqMgr.setHeaderAttribute("SDT", BonaDateUtil.getDate().substring(0, 8));
        _reqMgr.setHeaderAttribute("EDT", BonaDateUtil.getDate().substring(0, 8));
        _reqMgr.setHeaderAttribute("CUST_CD", "");
        _reqMgr.setHeaderAttribute("CUST_NM", "");
    }

    private void loadViewFromHeader()
    {
        // The header keeps the raw date string; the fields show the formatted form.
        _edtSDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("SDT")));
        _edtEDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("EDT")));
        _edtCUST_CD.setText(_reqMgr.getHeaderAttributeToString("CUST_NM"));
    }

    private void loadViewFromData()
    {
        _adapter = new ul_adapter_activity_saleledger(this, _arrEntityMaster);

        _listView.setAdapter(_adapter);
    }

    /**
     * Stores the picked customer's code and name in the header and searches at once. Both keys
     * must be present in the returned object.
     */
    public void onSaleCustDialogReturn(JSONObject jsonObject)
    {
        _edtCUST_CD.setText(jsonObject.get("CUST_NM").toString());
        _reqMgr.setHeaderAttribute("CUST_CD", jsonObject.get("CUST_CD").toString());
        _reqMgr.setHeaderAttribute("CUST_NM", jsonObject.get("CUST_NM").toString());

        search();
    }

    /**
     * formatDate is stored in the header and dateDate is displayed. A tag other than SDT or EDT
     * changes nothing, but the search check below still runs.
     */
    public void onDateDialogReturn(String formatDate, String dateDate, String tag)
    {
        if (tag.equals("SDT"))
        {
            _edtSDT.setText(dateDate);
            _reqMgr.setHeaderAttribute("SDT", formatDate);
        }
        else if (tag.equals("EDT"))
        {
            _edtEDT.setText(dateDate);
            _reqMgr.setHeaderAttribute("EDT", formatDate);
        }

        // Searches again only if a customer is already chosen, which avoids the "select a
        // customer" alert while the user is still setting dates.
        if (!_reqMgr.getHeaderAttributeToString("CUST_CD").equals(""))
        {
            search();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.edt_da251t0i52_SDT)
        {
            // The dialog opens at the stored date, and the tag tells onDateDialogReturn which
            // field to update.
            _cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttribute("SDT").toString(), "SDT");

            _cdDate.show();
        }
        else if (view.getId() == R.id.edt_da251t0i52_EDT)
        {
            _cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttribute("EDT").toString(), "EDT");

            _cdDate.show();
        }
        else if (view.getId() == R.id.edt_da251t0i52_CUST_CD)
        {
            _cdSaleCust = new Cd_SaleCust(this, "SLIP");

            _cdSaleCust.show();
        }

        else if (view.getId() == R.id.btn_da251t0i52_PRINT)
        {
            // Printing needs at least one row from a successful search.
            if(_arrEntityMaster == null || _arrEntityMaster.size() == 0)
            {
                showAlert("출력할 내용이 없습니다.");

                return;
            }

            // Passing _handler routes the printer helper's messages back into this activity's
            // handleMessage.
            if(_printerUtil == null)
            {
                _printerUtil = new BonaBXPrinterUtil(this, _handler, true);
            }

            _printerUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
        }
    }

    final int                          HANDLER_SEARCH_MASTER = 1;
    /**
     * Built with the no-argument constructor during activity creation, so it is bound to the main
     * thread's looper. handleMessage therefore runs on the UI thread, and the worker thread can
     * hand results back to it.
     */
    Handler _handler            = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == HANDLER_SEARCH_MASTER)
            {
                hideProgressDialog();

                // The worker puts the transaction result here; results[0] holds the JSON reply.
                String[] results = (String[]) msg.obj;

                if (!checkRespMsg(results))
                {
                    return;
                }

                String errorCode = BonaStringUtil.getErrorFromJson(results[0]);

                // Only "0000" counts as success. Any other code is shown to the user as is, and
                // the list keeps its old content.
                if (!errorCode.equals("0000"))
                {
                    showAlert(errorCode);

                    return;
                }

                try
                {
                    // Replaces the previous result list entirely.
                    _arrEntityMaster = BonaStringUtil.getJasonToEntity(results[0], Entity_SaleLedger.class);

                    // The first row's BAL_AMT is taken as the opening balance; each later row's
                    // balance is recomputed as the previous balance plus its TOT_AMT minus its
                    // PAY_AMT, replacing whatever the server sent. Example: opening 1000, then a
                    // row with TOT_AMT 500 and PAY_AMT 200 gives 1300. An empty result list has
                    // nothing to recompute and is shown as an empty list.
                    long tempBalAmt = _arrEntityMaster.isEmpty() ? 0 : _arrEntityMaster.get(0).getBAL_AMT();

                    for(int i=1; i<_arrEntityMaster.size(); i++)
                    {
                        tempBalAmt = tempBalAmt + _arrEntityMaster.get(i).getTOT_AMT() - _arrEntityMaster.get(i).getPAY_AMT();

                        _arrEntityMaster.get(i).setBAL_AMT(tempBalAmt);
                    }

                    loadViewFromData();
                }
                catch (Exception e)
                {
                    // If anything fails while parsing or recomputing, a parse-error alert is shown
                    // and the list view is not rebound.
                    e.printStackTrace();

                    showAlert("파싱 에러 ");

                    return;
                }
            }
            // 프린트 후처리
            else if (msg.what == 6201)
            {
                hideProgressDialog();

                goPrint();
            }
            // 모든 프린트 상황
            else
            {
                // Every other code goes to the printer helper, including the 6200 message sent
                // after a printout is built.
                _printerUtil.checkHandleMessage(msg);
            }
        }
    };

    private void search()
    {
        // Guards direct calls as well as the dialog callbacks.
        if(_reqMgr.getHeaderAttribute("CUST_CD").equals(""))
        {
            showAlert("거래처를 선택해 주십시오.");

            return;
        }

        // The handler hides this dialog when the reply arrives.
        showProgressDialog("디오니소스 서버 조회중...");

        // The network call runs off the main thread, and its result travels back only as a handler
        // message.
        Thread th = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Message msg = new Message();
                    msg.what = HANDLER_SEARCH_MASTER;

                    String reqUri = "da251t0i52_s01";
                    String reqData = _reqMgr.getJSONString();

                    // The server address comes from a global variable. The reply becomes msg.obj
                    // for the handler's search branch.
                    msg.obj = BonaFspNet.transaction(getGlobalVariable("dionysos_server"), "oms", reqUri, reqData);
                    _handler.sendMessage(msg);
                }
                catch (Exception e)
                {
                    // No message is sent on failure, so the progress dialog is hidden here instead
                    // of by the handler.
                    hideProgressDialog();

                    e.printStackTrace();
                }
            }
        });

        th.start();
    }

    private void goPrint()
    {
        // Asks which layout to print; the answer comes back in onAlertDialog with the PRINT_MORE
        // tag.
        showAlert(ALERT_KIND.DIONYSOS_ALERT_YNC, "상세내용을 인쇄하시겠습니까?", "PRINT_MORE");
    }

    @Override
    public void onAlertDialog(DialogInterface arg0, int arg1, String tag) {
        if(tag.equals("PRINT_MORE"))
        {
            if(arg1 == DialogInterface.BUTTON_POSITIVE)
            {
                //확인 버튼 -> 상세 출력
                String custNm = _reqMgr.getHeaderAttributeToString("CUST_NM");
                // Drops the first two characters of each stored date and joins the next three
                // pairs with dashes, putting a tilde between start and end. For example, a date
                // whose characters 2 to 7 are "aabbcc" prints as "aa-bb-cc". Each date needs at
                // least eight characters or substring throws.
                String date = _reqMgr.getHeaderAttributeToString("SDT").substring(2,4) + "-" + _reqMgr.getHeaderAttributeToString("SDT").substring(4,6) + "-" + _reqMgr.getHeaderAttributeToString("SDT").substring(6,8)
                        + "~" + _reqMgr.getHeaderAttributeToString("EDT").substring(2,4) + "-" + _reqMgr.getHeaderAttributeToString("EDT").substring(4,6) + "-" + _reqMgr.getHeaderAttributeToString("EDT").substring(6,8);
                // The printout is built from the current rows through the existing printer helper.
                // Message 6200 then reaches the handler's default branch, which passes it to the
                // helper.
                new printSaleLedger(this, custNm, date, _printerUtil, _arrEntityMaster, false);
                _handler.sendEmptyMessage(6200);
            }
            else if (arg1 == DialogInterface.BUTTON_NEGATIVE)
            {
                //취소 버튼 -> 요약 출력
                String custNm = _reqMgr.getHeaderAttributeToString("CUST_NM");
                String date = _reqMgr.getHeaderAttributeToString("SDT").substring(2,4) + "-" + _reqMgr.getHeaderAttributeToString("SDT").substring(4,6) + "-" + _reqMgr.getHeaderAttributeToString("SDT").substring(6,8)
                        + "~" + _reqMgr.getHeaderAttributeToString("EDT").substring(2,4) + "-" + _reqMgr.getHeaderAttributeToString("EDT").substring(4,6) + "-" + _reqMgr.getHeaderAttributeToString("EDT").substring(6,8);
                new printSaleLedger(this, custNm, date, _printerUtil, _arrEntityMaster, true);
                _handler.sendEmptyMessage(6200);
            }
        }
        // Runs for every tag, so the base class still handles alerts raised elsewhere.
        super.onAlertDialog(arg0, arg1, tag);
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // initLayout calls setContentView, which replaces every view. The fields and list are then
        // refilled from _reqMgr and the last result, without a new request.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            initLayout();
            loadViewFromHeader();
            loadViewFromData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Gives the printer helper the activity result before the base class handles it.
        _printerUtil.activityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // The helper exists only if printing was started.
        if(_printerUtil != null)
        {
            _printerUtil.Destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBluetoothDeviceReturn(BluetoothDevice device, String sppGuid)
    {
        // The Bluetooth device-selection callback is passed straight to the printer helper.
        _printerUtil.bluetoothDeviceReturn(device, sppGuid);
    }

    @Override
    public void onBluetoothDismiss(String sppGuid)
    {
        // Dismissal of the device selection is also handled by the printer helper.
        _printerUtil.bluetoothDismiss(sppGuid);
    }
}
