/*
 * Drives a Bluetooth receipt printer and, unless the instance is printer-only, the card-stripe
 * reader and IC card reader on the same device, reporting each event to the caller's Handler as a
 * numbered message. The flow runs from startWork or startWorkOnlyDiscover through startConnect,
 * which checks permissions and the adapter, to discover, which posts 6208 to rebuild the
 * paired-device list and schedules 6207 to scan again after 30 seconds. The host must pass those
 * Handler messages back into checkHandleMessage, and the enable-request result into
 * activityResult. A device picked automatically (6209) or handed to bluetoothDeviceReturn goes to
 * Connect, which opens the devices on a worker thread and posts 6201 or 6202. Setting the state to
 * DISCONNECTED calls Destroy, which closes the devices and unregisters the discovery receiver. The
 * IC steps startICStep, pinICStep and endICStep run on background threads and fill the card fields
 * that the getters return.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;
import com.fenvilia.smartcardrw.util.SmartCardCash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Set;

import jpos.JposException;
import jpos.MSR;
import jpos.POSPrinter;
import jpos.events.DataEvent;
import jpos.events.DataListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;

/**
 * One POSPrinter is created per instance and kept for its whole life: Destroy closes it, and the
 * next Connect opens the same object again.
 */
public class BonaBXPrinterUtil {
    /**
     * When true, no SmartCardCash is created and Connect skips the stripe and IC reader steps, so
     * the IC methods need an instance built with false.
     */
    private boolean _isPrinterOnly = false;
    /**
     * Set by startWorkOnlyDiscover and cleared by startWork; when true the 6208 branch skips
     * auto-connect and always shows the device dialog.
     */
    private boolean _isDiscoverOnly = false;
    /**
     * Set before 6209 is posted, because the 6209 branch connects to this device; Connect sets it
     * again once the connection succeeds.
     */
    BluetoothDevice _btDevice;
    String TAG = "PRINTER_UTIL_OUT";
    private PRINTER_STATE _printerState;
    private WORK_TARGET _workTarget;

    private SmartCardCash _smartCard;
    private MSR _msr;
    private POSPrinter _posPrinter;
    /**
     * The three IC results are assigned a fresh object at the start of their step, before the card
     * is read, so after a failed step the getter returns that new object and not an earlier
     * result.
     */
    private SmartCardCash.BasicInfo _basicInfo;
    private SmartCardCash.AccountInfo _accountInfo;
    private SmartCardCash.Encipherment _encipherment;
    /**
     * Filled with 16 new random bytes by each endICStep and placed in front of the password block
     * sent to verifyBankCard.
     */
    private byte[] _termRandom;
    private int _selectedAccount;

    /**
     * Requested below API level 31; PERMISSIONS_S_ABOVE is the set for level 31 and up, both
     * chosen in checkBtPermission.
     */
    public String [] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION};
    public String [] PERMISSIONS_S_ABOVE = {android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,android.Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code given to requestPermissions; the answer is delivered to the activity, not to
     * this class.
     */
    public int REQUEST_ALL_PERMISSION = 2;

    /**
     * discover and the scan receiver act only while the state is neither CONNECTED nor CONNECTING.
     */
    public enum PRINTER_STATE{
        DISCONNECTED, CONNECTED, STOPPED, CONNECTING, PRINTING;
    }

    /**
     * startWork acts only on MSR or PRINTER; other values leave the target and the connection
     * untouched.
     */
    public enum WORK_TARGET{
        MSR, MSR_WAITING, PRINTER, NONE;
    }

    public enum DEVICE_CATEGORY{
        MSR, PRINTER;
    }


    /**
     * Rebuilt from the paired devices on each 6208 and extended by the scan receiver; the same
     * list object is handed to the Cd_Bluetooth dialog, which is told to refresh after each
     * change.
     */
    ArrayList<Entity_Bluetooth> _arrEntityBlueTooth;
    Cd_Bluetooth _cdBluetooth;

    //부모UI
    Activity_Base _context;
    Handler _handler;

    /**
     * Name of the device to connect to without asking; an empty string means the dialog is shown
     * instead, and a failed connection clears it so the retry does not pick the same device.
     */
    String _bluetoothConnectDevice;
    /**
     * Keeps discover from registering the receiver a second time; Destroy clears it so the next
     * discover registers again.
     */
    private boolean _isReceiverRegistered = false;

    /**
     * The context must be an Activity_Base, because it is cast without a check. When the IC steps
     * run, it must also implement SmartCardCash.ICStatusUpdateListener. The ACTION_FOUND receiver
     * is registered here, registered again by discover after Destroy, and unregistered only in
     * Destroy.
     */
    public BonaBXPrinterUtil(Context context, Handler handler, boolean isPrinterOnly){
        _printerState = PRINTER_STATE.DISCONNECTED;
        _workTarget = WORK_TARGET.NONE;
        _context = (Activity_Base)context;
        _handler = handler;
        _isPrinterOnly = isPrinterOnly;

        _posPrinter = new POSPrinter();
        // The IC reader object exists only for full instances, so getSmartCard returns null for
        // printer-only ones.
        if(!_isPrinterOnly) this._smartCard = new SmartCardCash(_context, _handler);
        // Registered at once so scan results can reach the device list as soon as the first scan
        // runs.
        _context.registerReceiver(_btReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        _isReceiverRegistered = true;
        _bluetoothConnectDevice = "";

        // A few status codes are given text; every status, known or not, is still posted as 6205
        // with the raw code in arg1 and empty text when unmatched.
        _posPrinter.addStatusUpdateListener(new StatusUpdateListener() {
            @Override
            public void statusUpdateOccurred(StatusUpdateEvent statusUpdateEvent) {
                String strMsg = "";
                switch (statusUpdateEvent.getStatus()) {
                    case 11:
                        strMsg = "Cover Open";
                        break;
                    case 12:
                        strMsg = "Cover OK";
                        break;
                    case 1001:
                        strMsg = "Printer Idle";
                        break;
                    case 24:
                        strMsg = "Receipt Paper Empty";
                        break;
                    case 25:
                        strMsg = "Receipt Paper Near Empty";
                        break;
                    case 26:
                        strMsg = "Receipt Paper OK";
                        break;
                }
                Message msg = new Message();
                msg.what = 6205;
                msg.arg1 = statusUpdateEvent.getStatus();
                msg.obj = strMsg;
                _handler.sendMessage(msg);

            }
        });
        // The output ID goes in arg1 of 6212 so the caller can match the finished print job.
        _posPrinter.addOutputCompleteListener(new OutputCompleteListener() {
            @Override
            public void outputCompleteOccurred(OutputCompleteEvent outputCompleteEvent) {
                Message msg = new Message();
                msg.what = 6212;
                msg.arg1 = outputCompleteEvent.getOutputID();
                _handler.sendMessage(msg);

                Log.d(TAG, "PRINT_COMPLETE :" + outputCompleteEvent.getOutputID());
            }
        });
    }

    /**
     * If a device is already connected, 6201 is posted at once, so the caller goes on exactly as
     * after a fresh connection.
     */
    public void startWork(WORK_TARGET workTarget){
        _isDiscoverOnly = false;

        // The name read here is compared with paired device names in the 6208 branch to choose an
        // automatic connection.
        _bluetoothConnectDevice = BonaLocalDBUtil.simpleSelectOption(_context, "AUTO_CONNECT_DEVICE");
        if(workTarget == WORK_TARGET.MSR || workTarget == WORK_TARGET.PRINTER){
            setWorkTarget(workTarget);
            if(getState() == PRINTER_STATE.CONNECTED) {
                _handler.sendEmptyMessage(6201);
            }else{
                startConnect();
            }
        }
    }

    /**
     * Runs startConnect even while connected; discover then does nothing, because it acts only
     * when not connected or connecting.
     */
    public void startWorkOnlyDiscover(){
        setWorkTarget(WORK_TARGET.MSR);
        _isDiscoverOnly = true;
        startConnect();
    }

    /**
     * Setting DISCONNECTED always runs Destroy, so every path that resets the state also closes
     * the devices and unregisters the receiver; a failed Connect does this once on the worker
     * thread and again in the 6202 branch, and Destroy catches the errors from closing and
     * unregistering twice.
     */
    public void setState(PRINTER_STATE state){
        Log.d(TAG,  "setState() " + this._printerState.toString() + " -> " + state.toString());
        this._printerState = state;

        if(this._printerState == PRINTER_STATE.DISCONNECTED) {
            Destroy();
        }
    }

    public PRINTER_STATE getState(){
        return this._printerState;
    }

    public void setWorkTarget(WORK_TARGET target){
        Log.d(TAG, "targerWork :  " + target.toString());
        this._workTarget = target;
    }

    public WORK_TARGET getWorkTarget(){
        return this._workTarget;
    }

    public void startConnect(){
        // The permission request does not wait for the user's answer, so the adapter calls below
        // run at once.
        if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) checkBtPermission();
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
            Intent btEnable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Log.d("BT", "BLUETOOTH TRY ON");
            // The system dialog answers through activityResult with request code 6206, which
            // starts discover when the user agrees.
            _context.startActivityForResult(btEnable, 6206);
        }else{
            discover();
        }
    }

    /**
     * Does nothing while a device is connected or connecting, which also stops the 6207 rescan
     * loop once a connection starts.
     */
    public void discover(){
        if(getState() != PRINTER_STATE.CONNECTED && getState() != PRINTER_STATE.CONNECTING){
            //페어링 디바이스 리스트 목록갱신
            _handler.sendEmptyMessage(6208);

            // A pending 6207 means a scan cycle is already timed, so only the list refresh
            // happens; this keeps two rescan timers from running side by side.
            if(!_handler.hasMessages(6207)
                    ) {
                Log.d("BLBLBL", "StartDiscover, ReaderStat : " + getState());
                if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN) !=  PackageManager.PERMISSION_GRANTED) checkBtPermission();
                // Cancelling first makes startDiscovery begin a new scan instead of returning
                // while one is still running.
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                // Needed after Destroy, which unregistered the receiver.
                if (!_isReceiverRegistered) {
                    _context.registerReceiver(_btReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                    _isReceiverRegistered = true;
                }
                BluetoothAdapter.getDefaultAdapter().startDiscovery();
                // After 30 seconds 6207 calls discover again through checkHandleMessage, so
                // scanning repeats until 6207 is removed by the 6209 branch, bluetoothDeviceReturn
                // or bluetoothDismiss.
                _handler.sendEmptyMessageDelayed(6207,  30000L);
            }
        }
    }

    public void Connect(BluetoothDevice btDevice, DEVICE_CATEGORY category){
        // Set on the calling thread before the worker starts, so discover and the scan receiver
        // stop acting right away.
        setState(PRINTER_STATE.CONNECTING);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1. POSPrinter 오픈
                    _posPrinter.open(_context);
                    _posPrinter.claim(btDevice.getAddress(), 0);
                    _posPrinter.setDeviceEnabled(true);
                    Log.d(TAG, "1. POS PRINTER OPEN");

                    Thread.sleep(100);

                    if (!_isPrinterOnly) {
                        // 2. MSR 오픈
                        _msr = new MSR();
                        // Each swipe posts 6204 with three track strings; tracks are read in
                        // order, so if one read throws, that track and any later ones stay null
                        // and the array is still sent.
                        _msr.addDataListener(new DataListener() {
                            @Override
                            public void dataOccurred(DataEvent dataEvent) {
                                String[] tracks = new String[3];
                                try {
                                    tracks[0] = new String(_msr.getTrack1Data());
                                    tracks[1] = new String(_msr.getTrack2Data());
                                    tracks[2] = new String(_msr.getTrack3Data());
                                } catch (JposException e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = 6204;
                                msg.obj = tracks;
                                _handler.sendMessage(msg);
                            }
                        });
                        _msr.open(_context);
                        Log.d(TAG, "2. MSR OPEN");

                        // 3. MSR 클레임
                        _msr.claim(btDevice.getAddress(), 0);
                        _msr.setDeviceEnabled(true);
                        _msr.setDataEventEnabled(true);

                        Thread.sleep(100);

                        // 4. SmartCard Reader 클레임
                        _smartCard.useStart(btDevice.getAddress());
                        // The cast needs the context to implement the listener interface; if it
                        // does not, the ClassCastException is caught below and the connection
                        // fails.
                        _smartCard.addListener((SmartCardCash.ICStatusUpdateListener) _context);
                        Log.d(TAG, "4. DATA EVENT ENABLED");
                    }

                    // The state becomes CONNECTED before _btDevice is stored and 6201 is posted.
                    setState(PRINTER_STATE.CONNECTED);
                    _btDevice = btDevice;
                    _handler.sendEmptyMessage(6201);

                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        _posPrinter.close();
                    } catch (JposException ex) {
                        ex.printStackTrace();
                    }
                    try {
                        if (_msr != null) {
                            _msr.close();
                        }
                    } catch (JposException ex) {
                        ex.printStackTrace();
                    }
                    setState(PRINTER_STATE.DISCONNECTED);
                    _handler.sendEmptyMessage(6202);
                }
            }
        }).start();
    }




    // 프린터 닫고, 리소스 해제
    public void Destroy(){
        // _posPrinter is created in the constructor, so this check passes for every instance.
        if(_posPrinter != null) {
            if(!_isPrinterOnly) {
                // The IC insertion is ended and the stripe reader closed before the printer is
                // closed; printer-only instances skip both.
                endInsertion();

                if (_msr != null) {
                    try {
                        _msr.close();
                        Log.d(TAG, "MSR DESTROYED");
                    } catch (JposException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {

                _posPrinter.close();
                Log.d(TAG, "POS PRINTER DESTROYED");
            } catch (JposException e) {
                e.printStackTrace();
            }

            try
            {
                // The flag is cleared before unregistering, so even when unregistering throws, for
                // example on a second Destroy, discover will register the receiver again.
                _isReceiverRegistered = false;
                _context.unregisterReceiver(_btReceiver);
            }catch (Exception ae){
                ae.printStackTrace();
            }
        }
    }


    //BT
    final BroadcastReceiver _btReceiver = new BroadcastReceiver() {
        // Only devices whose name contains one of the two model substrings are handled, and only
        // while not connected or connecting.
        public void onReceive(Context context, Intent intent) {

            if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_CONNECT) !=  PackageManager.PERMISSION_GRANTED) checkBtPermission();
            String action = intent.getAction();
            //BLUETOOTH
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (getState() != PRINTER_STATE.CONNECTED && getState() != PRINTER_STATE.CONNECTING) {
                    if (device.getName() != null) {
                        if (device.getName().indexOf("SPP-R210") > -1
                                || device.getName().indexOf("SPP-R215") > -1
                        ) {
                            // The list is first built by the 6208 branch, so results that arrive
                            // before then are dropped.
                            if (_arrEntityBlueTooth == null) return;
                            for (int i = 0; i < _arrEntityBlueTooth.size(); i++) {
                                // Matching by address marks a paired device seen by the scan
                                // instead of listing it twice.
                                if (_arrEntityBlueTooth.get(i).getBT_DEVICE().getAddress().equals(device.getAddress())) {
                                    _arrEntityBlueTooth.get(i).setIS_DISCOVERED(true);
                                    if (_cdBluetooth != null)
                                        _cdBluetooth.notifyDatasetChanged();
                                    return;
                                }
                            }

                            // A device not yet paired is added with the discovered flag set.
                            _arrEntityBlueTooth.add(new Entity_Bluetooth(device, true));
                            if (_cdBluetooth != null) _cdBluetooth.notifyDatasetChanged();
                        }

                    }

                }
            }
        }
    };




    /**
     * The Handler given to the constructor must pass its messages here; codes without a branch are
     * ignored.
     */
    public void checkHandleMessage(Message msg){
        if (msg.what == 6207) {
            discover();
        }else if (msg.what == 6208) {
            // While the dialog is open its list is kept; the scan receiver keeps updating that
            // same list.
            if (_cdBluetooth != null && _cdBluetooth.isShowing()) {
                return;
            }


            // A new list on each refresh, so discovered flags from the previous scan are lost.
            _arrEntityBlueTooth = new ArrayList<Entity_Bluetooth>();
            if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_CONNECT) !=  PackageManager.PERMISSION_GRANTED) checkBtPermission();
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for (BluetoothDevice device : pairedDevices){
                if (device.getName() == null) continue;
                if (device.getName().contains("SPP-R210") || device.getName().contains("SPP-R215")) {
                    _arrEntityBlueTooth.add(new Entity_Bluetooth(device));
                }
            }
            _context.hideProgressDialog();


            // The first paired device whose name equals the stored name wins; for example, a
            // stored name "A" and a paired device named "A" post 6209 with that device and skip
            // the dialog.
            if(!_bluetoothConnectDevice.equals("") && !_isDiscoverOnly) {
                for(int i = 0; i < _arrEntityBlueTooth.size(); i++){
                    if(_arrEntityBlueTooth.get(i).getBT_DEVICE().getName().equals(_bluetoothConnectDevice)){
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                        _btDevice = _arrEntityBlueTooth.get(i).getBT_DEVICE();
                        _handler.sendEmptyMessage(6209);
                        Toast.makeText(_context, _arrEntityBlueTooth.get(i).getBT_DEVICE().getName() + "자동연결시도", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            _cdBluetooth = new Cd_Bluetooth(_context, _arrEntityBlueTooth);
            _cdBluetooth.show();

        }else if (msg.what == 6209) {
            // The progress text depends on whether the connection was chosen by the stored name.
            if(!_bluetoothConnectDevice.equals("")) _context.showProgressDialog("자동연결 시도중입니다...", false);
            else _context.showProgressDialog("프린터를 발견했습니다. 연결 중입니다...", false);
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            // Removing 6207 ends the 30-second rescan loop during the connection attempt.
            _handler.removeMessages(6207);
            Connect(_btDevice, DEVICE_CATEGORY.PRINTER);
        }else if(msg.what == 6202){
            _context.hideProgressDialog();
            Toast.makeText(_context, "프린터 연결에 실패했습니다.", Toast.LENGTH_SHORT).show();
            // Runs Destroy again, after the worker thread already did.
            setState(PRINTER_STATE.DISCONNECTED);

            if(!_bluetoothConnectDevice.equals("")) {
                Toast.makeText(_context, "블루투스 프린터 자동연결에 실패했습니다.\n수동으로 연결합니다.", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(_context, "프린터 연결에 실패했습니다.", Toast.LENGTH_SHORT).show();
            }

            // With the stored name cleared, the next 6208 shows the dialog instead of trying the
            // same device again.
            _bluetoothConnectDevice = "";


            startConnect();
        }else if(msg.what == 6046){
            _context.hideProgressDialog();
            _context.showAlert("IC카드 기본정보 확인 실패");
        }else if(msg.what == 6047){
            _context.hideProgressDialog();
            _context.showAlert("IC카드 계좌정보 확인 실패");
        }else if(msg.what == 6049){
            _context.hideProgressDialog();
            _context.showAlert("IC카드 암호화 실패");
        }else if(msg.what == 6048){
            _context.hideProgressDialog();
            _context.showAlert("IC카드 PIN인증 실패");
        }
    }

    public SmartCardCash.BasicInfo getBasicInfo(){
        return _basicInfo;
    }

    public SmartCardCash.AccountInfo getAccountInfo(){
        return _accountInfo;
    }

    public SmartCardCash.Encipherment getEncipherment(){
        return _encipherment;
    }

    public POSPrinter getPosPrinter(){
        return _posPrinter;
    }

    public MSR getMsr(){
        return _msr;
    }

    public SmartCardCash getSmartCard(){
        return _smartCard;
    }

    public void setSelectedAccount(int index){
        _selectedAccount = index;
    }

    public byte[] getTerminalRandom(){
        return _termRandom;
    }


    public void stop() {

    }

    /**
     * Stops the scan and its timed rescan before connecting, so discover cannot start again during
     * the attempt.
     */
    public void bluetoothDeviceReturn(BluetoothDevice btDevice, String name){
        _context.showProgressDialog("프린터 연결 중입니다...", false);
        if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN) !=  PackageManager.PERMISSION_GRANTED) checkBtPermission();
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        _handler.removeMessages(6207);
        Connect(btDevice, DEVICE_CATEGORY.PRINTER);
    }

    /**
     * Stops scanning and the rescan loop without connecting; the state is left as it is.
     */
    public void bluetoothDismiss(String name){


        if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN) !=  PackageManager.PERMISSION_GRANTED) checkBtPermission();
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        _handler.removeMessages(6207);

    }

    // 액티비티 결과를 반영한다.
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 6206){
            Log.d("BT", "resultCode : " + resultCode);
            // A resultCode of 0 is RESULT_CANCELED, which only hides the progress dialog; any
            // other value, such as RESULT_OK, starts discover.
            if(resultCode != 0){
                discover();
            }else{
                _context.hideProgressDialog();
            }
        }
    }



    public void startInsertion(){
        try {
            // A JposException is only printed, so the caller receives no message about it.
            _smartCard.beginInsertion(300000);
        } catch (JposException e) {
            e.printStackTrace();
        }
    }

    public void endInsertion(){
        try {
            // Also called from Destroy, where the reader may not be in an insertion; errors are
            // only logged.
            _smartCard.endInsertion();
        } catch (JposException e) {
            Log.d("Dionysos PAY", "IC EndInsertion Error");
        }
    }

    public void useClose() {
        try {
            _smartCard.useClose();
        } catch (JposException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads basic info, then account info, with progress messages 312 sent to the activity's
     * _basehandler between them; a basic-info failure posts 6046, an account failure posts 6047
     * and success posts 6043.
     */
    public void startICStep(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Activity_Base finalRequestWeakReference = _context;
                try {
                    // IC 카드 정보중 특정 계산에 사용할 기초정보를 얻는다.
                    _basicInfo = new SmartCardCash.BasicInfo();
                    Message msgRest = new Message();
                    msgRest.what = 312;
                    msgRest.obj = Html.fromHtml("IC 카드 기본정보 불러오는중...<br><font color=#ff0000>카드를 제거하지 마세요.</font>");
                    finalRequestWeakReference._basehandler.sendMessage(msgRest);

                    Thread.sleep(1000);
                    // Zero means success; any other return code ends the step.
                    int baseinfoResult = _smartCard.readBasicInfo(_basicInfo);

                    Log.d("DIONYSOS PAY ","IC BASIC INFO ["+ baseinfoResult + "]");

                    if (baseinfoResult != 0) {
                        _handler.sendEmptyMessage(6046);
                        return;
                    }

                    Thread.sleep(500);
                    msgRest = new Message();
                    msgRest.what = 312;
                    msgRest.obj = Html.fromHtml("IC 카드 계좌정보 확인중...<br><font color=#ff0000>카드를 제거하지 마세요.</font>");
                    finalRequestWeakReference._basehandler.sendMessage(msgRest);
                    //카드 계좌정보 확인
                    _accountInfo = new SmartCardCash.AccountInfo();
                    int accountResult = _smartCard.readAccountInfo(_accountInfo);
                    Log.d("DIONYSOS PAY ","IC ACCOUNT INFO["+accountResult+"] " + _accountInfo.getCount() + " accounts");

                    Thread.sleep(500);

                    if (accountResult != 0) {
                        _handler.sendEmptyMessage(6047);
                        return;
                    } else {
                        _handler.sendEmptyMessage(6043);
                    }
                } catch (JposException e) {
                    _handler.sendEmptyMessage(6047);
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    _handler.sendEmptyMessage(6047);
                    e.printStackTrace();
                } catch (IllegalArgumentException e){
                    _handler.sendEmptyMessage(6047);
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Posts 6044 when the card accepts the PIN and 6048 when it does not or an error is caught.
     */
    public void pinICStep(String OptionPassword){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Activity_Base finalRequestWeakReference = _context;
                try {
                    // 암호
                    Message msgRest = new Message();

                    msgRest = new Message();
                    msgRest.what = 312;
                    msgRest.obj = Html.fromHtml("IC PIN 인증...<br><font color=#ff0000>카드를 제거하지 마세요.</font>");
                    finalRequestWeakReference._basehandler.sendMessage(msgRest);

                    //PIN FIRST
                    byte[] byOptionPassword = OptionPassword.getBytes(Charset.forName("UTF-8"));
                    byte[] byPass = new byte[8];
                    // A PIN longer than 8 bytes throws ArrayIndexOutOfBoundsException here, which
                    // neither catch below handles, so no result message is posted.
                    for(int i = 0; i < byOptionPassword.length; i++){
                        byPass[i] = byOptionPassword[i];
                    }
                    byPass[6] = (byte) 0x00;
                    byPass[7] = (byte) 0x00;
                    byte[] getSW = new byte[2];
                    // getSW receives two status bytes from the card, used only in the log.
                    int verifyPinResult = _smartCard.verifyPin(byPass, getSW);
                    Log.d("DIONYSOS PAY ","IC VERIFY PIN[" + verifyPinResult +"] " + getSW[0] + ":"+ getSW[1]);
                    Thread.sleep(1000);
                    if (verifyPinResult != 0) {
                        _handler.sendEmptyMessage(6048);
                        return;
                    }else {
                        _handler.sendEmptyMessage(6044);
                    }
                } catch (JposException e) {
                    _handler.sendEmptyMessage(6048);
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    _handler.sendEmptyMessage(6048);
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Builds the block that verifyBankCard enciphers and posts 6045 on success or 6049 on failure.
     */
    public void endICStep(String StrPassword){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Activity_Base finalRequestWeakReference = _context;
                try {
                    Message msgRest = new Message();
                    msgRest = new Message();
                    msgRest.what = 312;
                    msgRest.obj = Html.fromHtml("IC 전송데이터 생성중...<br><font color=#ff0000>카드를 제거하지 마세요.</font>");
                    finalRequestWeakReference._basehandler.sendMessage(msgRest);

                    //IC ENCIPHER
                    //SMART CARD BIZ DATA 암호화 - 금융결제원 전송요청 전문생성
                    byte[] byOptionPassword = StrPassword.getBytes(Charset.forName("UTF-8"));
                    byte [] byPass = new byte[16];
                    for(int i = 0; i < 16; i++){
                        byPass[i] = (byte) 0x00;
                    }
                    byPass[0] = byOptionPassword[0];
                    byPass[1] = byOptionPassword[1];
                    byPass[2] = byOptionPassword[2];
                    byPass[3] = byOptionPassword[3];

                    // Fresh random bytes on every call; getTerminalRandom returns them so the
                    // caller has the same value that went to the card.
                    _termRandom = new byte[16];
                    new SecureRandom().nextBytes(_termRandom);

                    // The buffer is 16 + 16 = 32 bytes, random bytes first and then the four
                    // password bytes followed by twelve zero bytes.
                    ByteBuffer buffer = ByteBuffer.allocate(_termRandom.length + byPass.length);
                    buffer.put(_termRandom);
                    buffer.put(byPass);

                    _encipherment = new SmartCardCash.Encipherment();
                    int encipherResult = _smartCard.verifyBankCard(buffer.array(), _encipherment);
                    Log.d("DIONYSOS PAY ","IC ENCIPHER ["+encipherResult+"] " + _encipherment.getStatusBytes());
                    Thread.sleep(1000);
                    //전송요청 전문 생성완료.
                    if (encipherResult != 0) {
                        _handler.sendEmptyMessage(6049);
                        return;
                    }else {
                        _handler.sendEmptyMessage(6045);
                    }
                } catch (JposException e) {
                    _handler.sendEmptyMessage(6049);
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    _handler.sendEmptyMessage(6049);
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * 동적 권한 확인 함수 (BT)
     */
    public void checkBtPermission() {

        // Requests do not wait for an answer, and checkSelfPermission still reports the old state,
        // so when BLUETOOTH_SCAN is missing both requests below are issued.
        if (Build.VERSION.SDK_INT >= 31) {
            if (!hasPermissions(_context, PERMISSIONS_S_ABOVE)) {
                ActivityCompat.requestPermissions(_context, PERMISSIONS_S_ABOVE, REQUEST_ALL_PERMISSION);
                Log.d("Permission", "PERMISSIONS_S_ABOVE");
            }
            if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(_context, PERMISSIONS_S_ABOVE, REQUEST_ALL_PERMISSION);
                Log.d("Permission", "PERMISSIONS_S_ABOVE");
            }


        } else {
            if (!hasPermissions(_context, PERMISSIONS)) {
                ActivityCompat.requestPermissions(_context, PERMISSIONS, REQUEST_ALL_PERMISSION);
                Log.d("Permission", "PERMISSIONS");
            }
        }
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            int resultLocation = ActivityCompat.checkSelfPermission(context,
                    permissions[i]);
            if (resultLocation != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
