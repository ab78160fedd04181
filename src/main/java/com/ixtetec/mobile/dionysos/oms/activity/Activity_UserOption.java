/*
 * Lets the user view and change locally stored app options: on/off switches stored as "1" or "0",
 * the invoice title and PS text, and the Bluetooth device name used for automatic connection. All
 * option rows are read once into _arrEntityUserOption through Dal_UserOption. loadOption looks
 * them up by code, and saveOption writes them back under the same BonaLocalDBUtil key. Switches
 * are saved on every change, but the two invoice texts are saved only in onDestroy. A
 * BonaBXPrinterUtil is created on first use and driven through _handler and the Bluetooth
 * callbacks; it finds devices for auto-connect and sends a sleep time to a printer.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_UserOption;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_UserOption;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;

import java.util.ArrayList;

import jpos.JposException;

public class Activity_UserOption extends Activity_Base
    implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, IActivity_Bluetooth {

    /**
     * Each switch stands for the option code that follows its prefix; onCheckedChanged maps its
     * view id back to that code.
     */
    ToggleButton _swcDA121T0P01_01;
    ToggleButton _swcDA150T0P01_01;
    ToggleButton _swcDA150T0P01_02;
    ToggleButton _swcDA150T0P01_03;
    ToggleButton _swcCOMM_0001;
    ToggleButton _swcCOMM_0002;
    ToggleButton _swcSEND_MMS;

    TextView _tvVERSION;

    EditText _edtAUTO_CONNECT_DEVICE;
    EditText _edtINVOICE_TITLE;
    EditText _edtINVOICE_PS;
    EditText _edtSLEEP_TIME;

    Button _btnRELAEASE_DEVICE;
    Button _btnSLEEP_TIME;

    Dal_UserOption _dalUserOption;
    /**
     * Filled in iniVariables and never refreshed by saveOption, so loadOption only sees the values
     * present at the last load.
     */
    ArrayList<Entity_UserOption> _arrEntityUserOption;
    Entity_UserOption _entityUserOption;

    // BXPrinter
    BonaBXPrinterUtil _printerUtil;
    /**
     * Holds the last sleep time parsed in onClick until the printer's ready message lets
     * goSleepTimeSetting send it.
     */
    int _sleepTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout comes first because iniVariables writes into the views that initLayout looks up.
        initLayout();
        iniVariables();
    }

    public void initLayout(){

        setContentView(R.layout.activity_useroption);

        _swcDA121T0P01_01 = (ToggleButton) findViewById(R.id.swc_useroption_DA121T0P01_01);
        _swcDA150T0P01_01 = (ToggleButton) findViewById(R.id.swc_useroption_DA150T0P01_01);
        _swcDA150T0P01_02 = (ToggleButton) findViewById(R.id.swc_useroption_DA150T0P01_02);
        _swcDA150T0P01_03 = (ToggleButton) findViewById(R.id.swc_useroption_DA150T0P01_03);
        _swcCOMM_0001 = (ToggleButton) findViewById(R.id.swc_useroption_COMM_0001);
        _swcCOMM_0002 = (ToggleButton) findViewById(R.id.swc_useroption_COMM_0002);
        _swcSEND_MMS = (ToggleButton) findViewById(R.id.swc_useroption_SEND_MMS);

        _edtAUTO_CONNECT_DEVICE = (EditText) findViewById(R.id.edt_useroption_AUTO_CONNECT_DEVICE);
        _edtINVOICE_TITLE = (EditText) findViewById(R.id.edt_useroption_INVOICE_TITLE);
        _edtINVOICE_PS = (EditText) findViewById(R.id.edt_useroption_INVOICE_PS);

        _btnRELAEASE_DEVICE = (Button) findViewById(R.id.btn_useroption_RELEASE_DEVICE);
        _btnSLEEP_TIME = (Button) findViewById(R.id.btn_useroption_SLEEP_TIME);

        _edtSLEEP_TIME = (EditText) findViewById(R.id.edt_useroption_SLEEP_TIME);

        // Listeners are attached before iniVariables sets the checked states, so loading a stored
        // "1" also fires onCheckedChanged, which writes the same "1" back.
        _swcDA121T0P01_01.setOnCheckedChangeListener(this);
        _swcDA150T0P01_01.setOnCheckedChangeListener(this);
        _swcDA150T0P01_02.setOnCheckedChangeListener(this);
        _swcDA150T0P01_03.setOnCheckedChangeListener(this);
        _swcCOMM_0001.setOnCheckedChangeListener(this);
        _swcCOMM_0002.setOnCheckedChangeListener(this);
        _swcSEND_MMS.setOnCheckedChangeListener(this);

        _tvVERSION = (TextView) findViewById(R.id.tv_useroption_VERSION);

        _edtAUTO_CONNECT_DEVICE.setOnClickListener(this);
        _btnRELAEASE_DEVICE.setOnClickListener(this);
        _btnSLEEP_TIME.setOnClickListener(this);

        findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_UserOption.this, PolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    private void iniVariables(){
        _dalUserOption = new Dal_UserOption();
        // Reads every option row for the same key that saveOption later writes to.
        _arrEntityUserOption = _dalUserOption.selectAll(this, BonaLocalDBUtil.simpleSelectKey(this, 7001));

        // A stored "1" checks a switch; any other value, including "" for a missing code, leaves
        // it unchecked.
        _swcDA121T0P01_01.setChecked(loadOption("DA121T0P01_01").equals("1"));
        _swcDA150T0P01_01.setChecked(loadOption("DA150T0P01_01").equals("1"));
        _swcDA150T0P01_02.setChecked(loadOption("DA150T0P01_02").equals("1"));
        _swcDA150T0P01_03.setChecked(loadOption("DA150T0P01_03").equals("1"));
        _swcCOMM_0001.setChecked(loadOption("COMM_0001").equals("1"));
        _swcCOMM_0002.setChecked(loadOption("COMM_0002").equals("1"));
        _swcSEND_MMS.setChecked(loadOption("SEND_MMS").equals("1"));

        _edtINVOICE_TITLE.setText(loadOption("INVOICE_TITLE"));
        _edtINVOICE_PS.setText(loadOption("INVOICE_PS"));

        // The sleep time is not kept as an option, so this field resets to 5 on every load.
        _edtSLEEP_TIME.setText("5");

        _edtAUTO_CONNECT_DEVICE.setText(loadOption("AUTO_CONNECT_DEVICE"));

        PackageInfo pi;
        try {
            // For versionName 1.2 and versionCode 12 the label reads "Ver.1.2 (Build 12)".
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            _tvVERSION.setText("Ver." + pi.versionName + " (Build " + pi.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            _tvVERSION.setText("unkown version");
        }

    }

    /**
     * Linear search in which the first row with a matching CODE wins; a missing code yields ""
     * rather than null, so the equals and setText calls in iniVariables need no null check.
     */
    private String loadOption(String code){
        for(int i=0; i<_arrEntityUserOption.size(); i++){
            if(_arrEntityUserOption.get(i).getCODE().equals(code)) return _arrEntityUserOption.get(i).getDATA();
        }
        return "";
    }

    /**
     * Writes a single option by code to storage only; the in-memory list is left as it was.
     */
    private void saveOption(String code, String data){
        _dalUserOption.update(this, data, code, BonaLocalDBUtil.simpleSelectKey(this, 7001));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked saves "1" and unchecked saves "0" under the matching code; an id not listed here
        // is ignored.
        switch(buttonView.getId()){
            case R.id.swc_useroption_DA121T0P01_01 :
                saveOption("DA121T0P01_01", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_DA150T0P01_01 :
                saveOption("DA150T0P01_01", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_DA150T0P01_02 :
                saveOption("DA150T0P01_02", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_DA150T0P01_03 :
                saveOption("DA150T0P01_03", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_COMM_0001 :
                saveOption("COMM_0001", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_COMM_0002 :
                saveOption("COMM_0002", isChecked ? "1" : "0");
                break;

            case R.id.swc_useroption_SEND_MMS :
                saveOption("SEND_MMS", isChecked ? "1" : "0");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The invoice texts are stored only here, taken from the current field text, and empty
        // text is stored too.
        saveOption("INVOICE_TITLE", _edtINVOICE_TITLE.getText().toString());
        saveOption("INVOICE_PS", _edtINVOICE_PS.getText().toString());
        super.onDestroy();
    }

    /**
     * This callback and the dialog callbacks after it only forward to Activity_Base.
     */
    @Override
    public void onAlertDialog(DialogInterface dialog, int which, String tag) {
        super.onAlertDialog(dialog, which, tag);
    }

    @Override
    public void onComboDialogReturn(String tag, String code, String descrp, String value){
        super.onComboDialogReturn(tag, code, descrp, value);
    }

    @Override
    public void onCommCdDialogReturn(String tag, String cmmCd, String cmmCdNm, String value) {
        super.onCommCdDialogReturn(tag, cmmCd, cmmCdNm, value);
    }

    @Override
    public void onDateDialogReturn(String tag, String date, String value){
        super.onDateDialogReturn(tag, date, value);
    }

    @Override
    public void onNumberCdDialogReturn(String tag, long cmmNo, String memo) {
        super.onNumberCdDialogReturn(tag, cmmNo, memo);
    }

    @Override
    public void onQuantityCdDialogReturn(String tag, String code, int quantity, int price, String state) {
        super.onQuantityCdDialogReturn(tag, code, quantity, price, state);
    }

    @Override
    public void onDialogReturn(String tag, String value) {
        super.onDialogReturn(tag, value);
    }

    @Override
    public void onListViewItemClick(String tag, Object selected, String id) {
        super.onListViewItemClick(tag, selected, id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a landscape or portrait change, the views are rebuilt and every field is reloaded
        // from storage, so the invoice fields show their stored text again.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            initLayout();
            iniVariables();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // BXPrinterUtil

    Handler _handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // printer is ready: apply the sleep time setting
            if(msg.what == 6201){
                hideProgressDialog();
                goSleepTimeSetting();
            } else {
                // Any other message goes to _printerUtil, which already exists by then because
                // onClick creates it before starting printer work; super runs after either branch.
                _printerUtil.checkHandleMessage(msg);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wraps _sleepTime in a one-element int array for directIO, then marks the printer
     * DISCONNECTED whether or not the command succeeded.
     */
    private void  goSleepTimeSetting(){
        int[] sleepTime = new int[1];
        try {
            sleepTime[0] = _sleepTime;
        } catch (NumberFormatException e) {
            sleepTime[0] = 5;
        }
        try {
            // direct command 3 sends the sleep time to the printer
            _printerUtil.getPosPrinter().directIO(3, sleepTime, null);
        } catch (JposException e) {
            Toast.makeText(this, "프린터 설정에 실패했습니다.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        _printerUtil.setState(BonaBXPrinterUtil.PRINTER_STATE.DISCONNECTED);
    }

    @Override
    public void onClick(View v) {
        // Release clears both the stored auto-connect name and the one shown.
        if(v.getId() == R.id.btn_useroption_RELEASE_DEVICE){
            saveOption("AUTO_CONNECT_DEVICE", "");
            _edtAUTO_CONNECT_DEVICE.setText("");
        } else if(v.getId() == R.id.edt_useroption_AUTO_CONNECT_DEVICE){
            // A single util instance, bound to _handler, serves both device discovery and the
            // sleep-time work.
            if(_printerUtil == null) _printerUtil = new BonaBXPrinterUtil(this, _handler,true);
            _printerUtil.startWorkOnlyDiscover();
        } else if(v.getId() == R.id.btn_useroption_SLEEP_TIME){
            try {
                // Empty or non-integer text shows a toast and returns before any printer work
                // starts.
                _sleepTime = Integer.parseInt(_edtSLEEP_TIME.getText().toString());
            } catch (NumberFormatException e){
                e.printStackTrace();
                Toast.makeText(this, "시간을 1분에서 90분 사이로 설정해 주십시오.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(_printerUtil == null) _printerUtil = new BonaBXPrinterUtil(this, _handler,true);
            // The printer reports back through _handler, and its ready message leads to
            // goSleepTimeSetting.
            _printerUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
        }
    }

    @Override
    public void onBluetoothDeviceReturn(BluetoothDevice device, String id) {
        // When the util's target is MSR, the chosen device's name is stored and shown as
        // AUTO_CONNECT_DEVICE; for any other target the device is passed on to the util. Either
        // way, _printerUtil must already have been created in onClick.
        if(_printerUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR){
            saveOption("AUTO_CONNECT_DEVICE", device.getName());
            _edtAUTO_CONNECT_DEVICE.setText(device.getName());
        } else {
            _printerUtil.bluetoothDeviceReturn(device, id);
        }
    }

    @Override
    public void onBluetoothDismiss(String id) {
        // Passed to the util unchanged; like the device callback, this needs _printerUtil to be
        // set.
        _printerUtil.bluetoothDismiss(id);
    }
}
