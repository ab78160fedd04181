/*
 * Queries the server for sheets dated between a start and end date kept in _reqMgr's header, lists
 * them, and lets the user open the selected one in Activity_RetAdd or delete it. Each server call
 * runs on a new thread and posts its String[] response to _handler, which hides the progress
 * dialog and updates _arrResult and the adapter. Tapping a date field opens a Cd_WheelDate dialog
 * whose choice comes back through onDateDialogReturn and starts a new search. The local-DB flag
 * NEW_MASTER_INSERTED is reset to "0" by each search, and onResume searches again when it reads
 * "1".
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
import com.ixtetec.mobile.dionysos.oms.entity.ret.Entity_RetSearch;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_adapter_activity_ret_search;
import com.ixtetec.mobile.dionysos.oms.util.BonaDateUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaFspNet;
import com.ixtetec.mobile.dionysos.oms.util.BonaJsonManager;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Activity_RetSearch extends Activity_Base implements View.OnClickListener,AdapterView.OnItemClickListener
{
    ViewGroup _layBack;
    Button _btnRUN,_btnDELETE;
    EditText _edtSDT,_edtEDT;
    ListView _lvLIST;

    /**
     * Its header holds the search filters and is sent as JSON on every search; delete and the date
     * dialogs reuse its values, so it must outlive layout rebuilds.
     */
    BonaJsonManager _reqMgr;

    /**
     * Wraps _arrResult and tracks the selected row; it is rebuilt by loadViewFromData whenever
     * _arrResult is replaced.
     */
    ul_adapter_activity_ret_search _adapter;

    // 선택날짜
    Cd_WheelDate _cdDate;

    // 서버에서 받은 결과값이 저장될 배열
    ArrayList<Entity_RetSearch> _arrResult;

    // 핸들러 번호
    final int HANDLER_SEARCH_SUCCESS=2008,HANDLER_DELETE_SUCCESS=2009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initVariables();
        try{
            // If binding fails the activity is finished, but search() below is still called
            // because there is no return.
            loadViewFromData();
        }
        catch(RuntimeException e) {
            e.printStackTrace();
            finish();
        }
        search();
    }

    private void initLayout()
    {
        setContentView(R.layout.activity_retsearch);
        _layBack=(ViewGroup)findViewById(R.id.lay_activity_retsearch);BonaThemeUtil.setBackground(this, _layBack);
        _edtSDT=(EditText)findViewById(R.id.edt_ret_search_SDT);
        _edtEDT=(EditText)findViewById(R.id.edt_ret_search_EDT);
        _lvLIST=(ListView)findViewById(R.id.lv_ret_search);
        _btnRUN=(Button)findViewById(R.id.btn_ret_search_RUN);
        _btnDELETE=(Button)findViewById(R.id.btn_ret_search_DELETE);

        _lvLIST.setOnItemClickListener(this);
        _btnRUN.setOnClickListener(this);
        _btnDELETE.setOnClickListener(this);
        _edtSDT.setOnClickListener(this);
        _edtEDT.setOnClickListener(this);
    }

    private void initVariables()
    {
        _reqMgr=new BonaJsonManager();
        // Takes the first six characters of the current date string and appends "01", giving the
        // first day of its month when the string begins year, month, day.
        _reqMgr.setHeaderAttribute("SDT", BonaDateUtil.getDate().substring(0, 6) + "01");
        _reqMgr.setHeaderAttribute("EDT",BonaDateUtil.getDate().substring(0, 8));
        // Node, db uid and sales charge code are read from the local DB by numeric key and sent
        // with every search.
        _reqMgr.setHeaderAttribute("NODE_CODE",BonaLocalDBUtil.simpleSelectKey(this,7002));
        _reqMgr.setHeaderAttribute("gv_dbUid", BonaLocalDBUtil.simpleSelectKey(this, 7005));
        _reqMgr.setHeaderAttribute("SAL_CHRG_CD", BonaLocalDBUtil.simpleSelectKey(this, 7007));

        _reqMgr.setHeaderAttribute("USE_CUST_NM_ABB",BonaLocalDBUtil.simpleSelectOption(this,"DA150T0P01_01"));
        _arrResult=new ArrayList<>();
    }

    private void loadViewFromData()
    {
        _edtSDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("SDT")));
        _edtEDT.setText(BonaDateUtil.stringToFormatDate(_reqMgr.getHeaderAttributeToString("EDT")));

        // A new adapter is needed because the handler replaces _arrResult with a new list, and an
        // adapter built on the old list would keep showing it.
        _adapter=new ul_adapter_activity_ret_search(this,_arrResult);
        // The selected row comes from the launching intent, defaulting to 0, and is reapplied on
        // every rebind, so a re-search or rotation restores it.
        _adapter.setSelecteRow(getIntent().getIntExtra("SELECTED_ROW_POS",0));
        _lvLIST.setAdapter(_adapter);
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==R.id.btn_ret_search_RUN)
        {
            // Guards the get(selectedRow) calls below against an empty list.
            if (_arrResult == null || _arrResult.size() == 0)
            {
                showAlert("선택된 지시서가 없습니다.");
                return;
            }
            //로컬 디비에 세팅할 값//
            BonaLocalDBUtil.simpleSetVariable(this, "TEMP_ORD_DT", _arrResult.get(_adapter.getSelectedRow()).getDT());
            BonaLocalDBUtil.simpleSetVariable(this, "TEMP_CUST_CD", _arrResult.get(_adapter.getSelectedRow()).getCUST_CD());
            BonaLocalDBUtil.simpleSetVariable(this, "TEMP_SAL_CHRG_CD", _arrResult.get(_adapter.getSelectedRow()).getSAL_CHRG_CD());

            Intent intent = new Intent(this, Activity_RetAdd.class);
            startActivity(intent);
            overridePendingTransition(R.anim.animation_up, R.anim.animation_none);
        }

        else if(v.getId()==R.id.btn_ret_search_DELETE)
        {

            if (_arrResult == null || _arrResult.size() == 0)
            {
                showAlert("선택된 지시서가 없습니다.");
                return;
            }
            //확정된 지시서 삭제 막기 로직
            int pos = _adapter.getSelectedRow();
            // Sheets whose COMMIT_YN is "Y" cannot be deleted; other sheets go through a yes/no
            // dialog tagged "DELETE_YN", whose answer arrives in onAlertDialog.
            if (_arrResult.get(pos).getCOMMIT_YN().equals("Y"))
            {
                showAlert("확정된 지시서는 삭제 할 수 없습니다.");
                return;
            }
            showAlert(ALERT_KIND.DIONYSOS_ALERT_YN, "선택한 지시서를 삭제하시겠습니까?", "DELETE_YN");
        }

        else if (v.getId() == R.id.edt_ret_search_SDT)
        {
            // The "SDT"/"EDT" tag passed here comes back as clientData in onDateDialogReturn and
            // decides which field is updated.
            _cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttributeToString("SDT"), "SDT");
            _cdDate.show();
        }

        else if (v.getId() == R.id.edt_ret_search_EDT)
        {
            _cdDate = new Cd_WheelDate(this, _reqMgr.getHeaderAttributeToString("EDT"), "EDT");
            _cdDate.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE ||  newConfig.orientation== Configuration.ORIENTATION_PORTRAIT)
        {
            // Rebinds the existing results to the new views without a server call; the date fields
            // are refilled from _reqMgr, so the chosen filters survive.
            initLayout(); loadViewFromData();
        }
    }

    @Override
    public void onAlertDialog(DialogInterface dialog,final int which,final String tag)
    {
        if(tag.equals("back"))
        {
            onBackPressed();
        }
        else if (tag.equals("DELETE_YN"))
        {
            // Only a positive answer deletes; any other button just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                delete();
            }
        }

        // The base handler runs after the tag-specific branches for every tag.
        super.onAlertDialog(dialog, which, tag);
    }

    @Override
    public void onAlertCancel(DialogInterface dialog,final String tag)
    {
        super.onAlertCancel(dialog,tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only the adapter's selection changes here; the RUN and DELETE buttons read it later.
        _adapter.setSelecteRow(position);
    }

    @Override
    public void onDateDialogReturn(String formatDate, String displayDate, String clientData)
    {
        //서버로넘기는값//
        if (clientData.equals("SDT"))
        {
            _reqMgr.setHeaderAttribute("SDT", formatDate);
            _edtSDT.setText(displayDate);
        }

        else
        {
            _reqMgr.setHeaderAttribute("EDT", formatDate);
            _edtEDT.setText(displayDate);
        }

        // Each date change refreshes the list right away.
        search();
    }

    private void delete()
    {
        showProgressDialog("삭제 요청중...");
        // Key and date are taken from the row selected at the moment the user confirms.
        final int pos = _adapter.getSelectedRow();
        final BonaJsonManager delMgr = new BonaJsonManager();
        delMgr.setHeaderAttribute("gv_dbUid",_reqMgr.getHeaderAttributeToString("gv_dbUid"));
        delMgr.setHeaderAttribute("gv_userId",BonaLocalDBUtil.simpleSelectKey(this,7001));
        delMgr.setHeaderAttribute("NODE_CODE", _reqMgr.getHeaderAttributeToString("NODE_CODE"));
        delMgr.setHeaderAttribute("CUST_CD",_arrResult.get(pos).getCUST_CD());
        delMgr.setHeaderAttribute("DT",_arrResult.get(pos).getDT());
        delMgr.setHeaderAttribute("SAL_CHRG_CD",_reqMgr.getHeaderAttributeToString("SAL_CHRG_CD"));

        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Message msg = new Message();
                    // The delete transaction's reply is posted as HANDLER_DELETE_SUCCESS whatever
                    // it contains; the handler checks it for errors.
                    msg.obj=BonaFspNet.transaction(getGlobalVariable("dionysos_server"),"oms","da477t5e01_d01", delMgr.getJSONString());
                    msg.what=HANDLER_DELETE_SUCCESS;
                    _handler.sendMessage(msg);
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void search()
    {
        showProgressDialog("지시서 조회중...");
        // Clearing the flag keeps onResume from searching again until another screen sets it to
        // "1".
        BonaLocalDBUtil.simpleSetVariable(this,"NEW_MASTER_INSERTED","0");

        new Thread (new Runnable(){
            @Override
            public void run(){
                try{
                    Message msg = new Message();
                    msg.what=HANDLER_SEARCH_SUCCESS;
                    msg.obj= BonaFspNet.transaction(getGlobalVariable("dionysos_server"),"oms","da477t5i01_s02", _reqMgr.getJSONString());
                    // A reply that fails checkRespMsg is dropped here without posting a message.
                    if(!checkRespMsg((String[])msg.obj)) return;
                    _handler.sendMessage(msg);
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    Handler _handler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // The progress dialog is hidden before any check, so both failure and success paths
            // close it.
            hideProgressDialog();
            String errCode="";
            switch(msg.what){
                case HANDLER_SEARCH_SUCCESS:
                    String[] resp=(String[])msg.obj;
                    if(!checkRespMsg(resp))return;
                    errCode= BonaStringUtil.getErrorFromJson(resp[0]);
                    // "0000" is the only error code treated as success.
                    if(!errCode.equals("0000")){
                        showAlert(errCode);return;
                    }
                    try{
                        // The parsed list replaces _arrResult outright rather than being merged
                        // into it.
                        _arrResult = BonaStringUtil.getJasonToEntity(resp[0],Entity_RetSearch.class);
                    }catch(Exception e){
                        e.printStackTrace();
                        showAlert("파싱 에러 ");
                        return;
                    }
                    loadViewFromData();
                    break;

                case HANDLER_DELETE_SUCCESS:
                    String[] str=(String[])msg.obj;
                    if(!checkRespMsg(str)) return;
                    errCode=BonaStringUtil.getErrorFromJson(str[0]);
                    if(!errCode.equals("0000")){
                        showAlert(errCode);return;
                    }
                    // The delete reply carries a second part whose error code must also be "0000".
                    errCode=BonaStringUtil.getErrorFromJson(str[1]);
                    if(!errCode.equals("0000")){
                        showAlert(errCode);return;
                    }
                    // The row is removed locally instead of searching again.
                    _arrResult.remove(_adapter.getSelectedRow());
                    _adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onResume()
    {
        if (_reqMgr == null || _reqMgr.getHeaderAttributeToString("SDT").equals("")) return;
        // Searches again when another screen has set NEW_MASTER_INSERTED to "1".
        if (BonaLocalDBUtil.simpleSelectVariable(this, "NEW_MASTER_INSERTED").equals("1"))
            search();
        super.onResume();
    }
}
