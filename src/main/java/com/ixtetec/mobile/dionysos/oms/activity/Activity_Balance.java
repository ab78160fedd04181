/*
 * Runs a bank-card balance inquiry through a printer-attached card reader and can print the
 * result. A tap on the start button asks the printer utility to connect; its events arrive on
 * _handler, which starts card insertion and collects either magnetic-stripe track data or IC
 * account and cryptogram data. That data then passes through certificate selection, a certificate
 * check and a password dialog before startBalance configures the static BN_Bank client and sends
 * one of four request kinds. The answer returns through callBackResponse or callBackFail, which
 * parse it and post a result code back to _handler for display. _cardWorkingState, _entityBankCert
 * and _entityBankReq5100 are shared by these callbacks and must be set before startBalance runs.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.StringDoc;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Mx;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Password;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_Pin;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_SignPad;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelCombo;
import com.ixtetec.mobile.dionysos.oms.dal.Dal_Bank;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankCert;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankReq5100;
import com.ixtetec.mobile.dionysos.oms.entity.bank.Entity_BankResp5100;
import com.ixtetec.mobile.dionysos.oms.report.printBalanceResult;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.util.BonaBXPrinterUtil;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecNet;
import com.ixtetec.mobile.dionysos.oms.util.IxteTecUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.fenvilia.smartcardrw.util.SmartCardCash;
import com.dravafen.bonavan.BN_Bank;
import com.dravafen.info.PDAInfo;
import com.dravafen.listener.OnResponseListener;
import com.dravafen.receiver.BonaVanBroadcastReceiver;
import com.dravafen.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jpos.events.StatusUpdateEvent;

/**
 * Implements the dialog, reader, printer and bank-client listener interfaces so that each of them
 * calls back into this activity; most results are forwarded to _handler so that UI work runs on
 * the main thread.
 */
public class Activity_Balance extends Activity_Base implements View.OnClickListener, OnResponseListener, IActivity_Bluetooth, Icd_Pin, SmartCardCash.ICStatusUpdateListener {

    // D E C L A R E //
    ViewGroup _layBack;

    /**
     * Filled by loadResponse: the first field shows BAL_AMT and the second shows NT_BAL_AMT.
     */
    uc_EditText_NumberComma _uedtAmt, _uedtAmt2;
    /**
     * Shows BANK_PROC_NO from the last response.
     */
    EditText _edtBankProcNo;

    Button _btnStart, _btnPrint;
    TextView _txtResult;

    // C O M M O N
    Dal_Bank _dalBank;
    /**
     * Certificates for van type "BB". If the list is empty, an alert closes the screen; with
     * exactly one entry it is picked automatically, and with more the _cdMx dialog lets the user
     * choose.
     */
    ArrayList<Entity_BankCert> _arrEntityBankCert;
    /**
     * Rebuilt on each 6044 message; entry codes are 1-based and are mapped back to account indexes
     * in onComboDialogReturn.
     */
    ArrayList<Entity_Combo> _arrEntityAccount;
    /**
     * Starts as an empty entity so the print button's BANK_PROC_NO check works before any inquiry;
     * each response replaces it.
     */
    Entity_BankResp5100 _entityBankResp5100;
    /**
     * Accumulates MS_DATA, IC_DATA and PWD across several callbacks; startBalance reads whichever
     * fields the current card mode needs.
     */
    Entity_BankReq5100 _entityBankReq5100;
    /**
     * Chosen certificate, set in onCardReadMsrData or onDialogMxReturn; startBalance and
     * callBackResponse dereference it, so it must be set before a request is sent.
     */
    Entity_BankCert _entityBankCert;
    IxteTecNet _ixteTecNet;
    Cd_Mx _cdMx;

    // B X L
    Cd_Bluetooth _cdBluetooth;
    BonaBXPrinterUtil _bxlPrinterUtil;
    BluetoothDevice _btDevice;

    BonaVanBroadcastReceiver _receiver;
    /**
     * Set to MSR when track data arrives and to IC when the reader reports status 2; null until a
     * card is read, and null takes the MSR branches because every check compares against IC.
     */
    IxteTecUtil.CARD_WORKING_STATE _cardWorkingState;

    Cd_SignPad _cdSign;
    Cd_Password _cdPwd;
    /**
     * One stream only, so a new beep stops the one still playing; the two ids below stay 0 until
     * initLayout loads the sounds.
     */
    SoundPool _sound;
    int _succSound = 0;
    int _failSound = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout is bound first so that loadHeader's alert and later handler messages find the
        // views in place.
        initLayout();

        // Any runtime failure while setting up clients, certificates or the receiver closes the
        // screen instead of leaving it half initialised.
        try {
            loadHeader();
        } catch (RuntimeException e) {
            finish();
        }
    }

    /**
     * Also called from onConfigurationChanged, so it rebinds every view and listener and loads the
     * beep sounds again.
     */
    private void initLayout() {
        setContentView(R.layout.activity_balance);

        _layBack = (ViewGroup) findViewById(R.id.lay_activity_balance);
        BonaThemeUtil.setBackground(this, _layBack);

        _uedtAmt = (uc_EditText_NumberComma) findViewById(R.id.uedt_bank_balance_AMT);
        _uedtAmt2 = (uc_EditText_NumberComma) findViewById(R.id.uedt_bank_balance_AMT2);
        _edtBankProcNo = (EditText) findViewById(R.id.edt_bank_balance_PROC_NO);

        _btnStart = (Button) findViewById(R.id.btn_bank_balance);
        _btnPrint = (Button) findViewById(R.id.btn_bank_balance_print);
        _btnStart.setOnClickListener(this);
        _btnPrint.setOnClickListener(this);

        _sound = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
        _succSound = _sound.load(this, R.raw.beep_succ, 1);
        _failSound = _sound.load(this, R.raw.beep_fail, 1);
    }

    private void loadHeader() {
        _receiver = new BonaVanBroadcastReceiver();
        _dalBank = new Dal_Bank();
        _ixteTecNet = new IxteTecNet();
        _entityBankReq5100 = new Entity_BankReq5100();
        _entityBankResp5100 = new Entity_BankResp5100();
        _arrEntityBankCert = _dalBank.getBankCertByVanType(this, "BB");

        // Routes callBackResponse and callBackFail of the static bank client to this activity; the
        // timeouts below apply to every later request.
        BN_Bank.setOnResponseListener(this, this);
        BN_Bank.setReadTimeOut(60000);
        BN_Bank.setTimeOut(60000);

        IntentFilter iF = new IntentFilter();
        iF.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and released in onDestroy together with the network request.
        registerReceiver(_receiver, iF);

        Util.getNetworkCheck(this);

        // Receives _handler so its events reach handleMessage; any code the activity does not
        // handle itself is passed back to it through checkHandleMessage.
        _bxlPrinterUtil = new BonaBXPrinterUtil(this, _handler, false);
        _cdMx = new Cd_Mx(this, _arrEntityBankCert);

        // The "back" tag makes onAlertDialog call onBackPressed, so the screen closes when no
        // certificate exists.
        if (_arrEntityBankCert.size() == 0) {
            showAlert(StringDoc.ERROR_NO_CERT, "back", false);
        }
    }

    private void reloadHeader() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bank_balance) {
            // Only requests a printer connection; the 6201 branch then calls goMsr because the
            // work target is MSR.
            _bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.MSR);
        } else if (v.getId() == R.id.btn_bank_balance_print) {
            // Printing is refused until a response with a non-empty BANK_PROC_NO exists, whether
            // that value is null or empty.
            if (_entityBankResp5100.getBANK_PROC_NO() == null || _entityBankResp5100.getBANK_PROC_NO().equals("")) {
                showAlert("잔액조회 후 출력해 주십시오.");
            } else {
                _bxlPrinterUtil.startWork(BonaBXPrinterUtil.WORK_TARGET.PRINTER);
            }
        }
    }

/*
 * D I O N Y S O S   B A N K   S E C T I O N ----- START -----------------------------------------------------
 */

    private void checkCertInfo() {
        // Starts the certificate chain: its result comes back as BNC3080_BXL_CERT_INFO_MSG, then
        // checkCert answers with BNC3080_BXL_CHECK_CERT_MSG, which opens the password dialog.
        _ixteTecNet.get_bankUtil().getCertInfo(this, _handler, _entityBankCert);
    }

    @Override
    public void onDialogMxReturn(Entity_BankCert entityBankCert, String key) {
        _entityBankCert = entityBankCert;
        checkCertInfo();
    }

    @Override
    public void callBackFail(byte[] a_Resp) {
        hideProgressDialog();
        // When the job code is not 4 characters long, the code itself is shown; otherwise the text
        // is bytes 4–7 followed by 32 KSC5601 bytes from offset 8. For example, a 40-byte buffer
        // yields a 4-character code plus its 32-byte message.
        String _code = _ixteTecNet.getJobCd(a_Resp);
        Message msg = new Message();
        msg.what = -1;
        if (_code.length() != 4) {
            msg.obj = _code;
        } else {
            try {
                msg.obj = new String(a_Resp, 4, 4) + new String(a_Resp, 8, 32, "ksc5601");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                msg.obj = "알수없는 에러";
            }
        }

        // Code -1 makes the handler show the object as a negative alert.
        _handler.sendMessage(msg);
    }

    @Override
    public void callBackResponse(byte[] a_Buffer) {
        hideProgressDialog();
        // System id "BK31" has its own response layout and parser.
        if (_entityBankCert.getSYSTEM_ID().equals("BK31")) {
            _entityBankResp5100 = _ixteTecNet.createEntity5100_DGB(a_Buffer);
        } else {
            _entityBankResp5100 = _ixteTecNet.createEntity5100(a_Buffer);
        }

        // Success needs ERR_CD "0000" and a BANK_ERR_CD of "000" or "0000"; a bank-level error
        // posts 51008 and a transport error posts 51009, and both alerts show ERR_MSG.
        if (_entityBankResp5100.getERR_CD().equals("0000")) {
            if (_entityBankResp5100.getBANK_ERR_CD().equals("000") || _entityBankResp5100.getBANK_ERR_CD().equals("0000")) {
                _handler.sendEmptyMessage(51000);
            } else {
                _handler.sendEmptyMessage(51008);
            }
        } else {
            _handler.sendEmptyMessage(51009);
        }
    }

    @Override
    public void onDestroy() {

        // Null check covers a loadHeader failure before the utility was created.
        if (_bxlPrinterUtil != null) {
            _bxlPrinterUtil.Destroy();
        }

        unregisterReceiver(_receiver);
        _receiver.releaseNetworkRequest((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));

        super.onDestroy();
    }

    /**
     * The no-argument Handler binds to the creating thread's looper, which is the main thread for
     * an activity field.
     */
    Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) {
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, (String) msg.obj);
            } else if (msg.what == 51009) {
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankResp5100.getERR_CD() + " : " + _entityBankResp5100.getERR_MSG());
            } else if (msg.what == 51008) {
                showAlert(ALERT_KIND.DIONYSOS_ALERT_NEGATIVE, _entityBankResp5100.getBANK_ERR_CD() + " : " + _entityBankResp5100.getERR_MSG());
            } else if (msg.what == 51000) {
                loadResponse();
            } else if (msg.what == 6201) {
                Toast.makeText(getApplicationContext(), "프린터와 연결되었습니다.", Toast.LENGTH_SHORT).show();

                // The work target set by onClick decides whether a new connection starts card
                // reading or printing.
                if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR) {
                    goMsr();
                } else if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.PRINTER) {
                    hideProgressDialog();
                    goPrint();
                }

            } else if (msg.what == 6204) {
                // The message carries three track strings; only the third one is used.
                _cardWorkingState = IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_MSR;
                String[] track = (String[]) msg.obj;
                // card track data is not written to the log, only its length
                Log.d("TRACK3", "TRAKC2 : " + (track[0] == null ? "null" : track[0].length() + " chars"));
                Log.d("TRACK3", "TRAKC3 : " + (track[1] == null ? "null" : track[1].length() + " chars"));
                Log.d("TRACK3", "TRAKC3 : " + (track[2] == null ? "null" : track[2].length() + " chars"));

                // A missing third track or one shorter than 104 characters plays the fail beep and
                // leaves insertion running so the card can be swiped again.
                if ((track[2] == null || track[2].length() < 104)) {
                    _sound.play(_failSound, 0.2f, 0.2f, 1, 0, 1.0f);
                    return;
                }

                _bxlPrinterUtil.endInsertion();

                // Data is accepted only while goMsr's waiting state is active, so a late swipe
                // after a cancel is ignored.
                if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING) {
                    onCardReadMsrData(track);
                }

            } else if (msg.what == 6043) {
                // A single account is fed to onCardReadMsrData as a pseudo third track: the
                // account bytes in hex minus their first three hex digits. Several accounts ask
                // for a PIN through Cd_Pin first.
                if (_bxlPrinterUtil.getAccountInfo().getCount() == 1) {
                    if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING) {
                        String[] track1 = {"", "", BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[0]).substring(3)};
                        onCardReadMsrData(track1);
                    }
                } else {
                    Cd_Pin cdPin = new Cd_Pin(Activity_Balance.this);
                    cdPin.show();
                    hideProgressDialog();
                }
            } else if (msg.what == 6044) {
                hideProgressDialog();
                _arrEntityAccount = new ArrayList<>();

                // Each label uses hex characters 8–9 for the bank name and characters 11–16
                // followed by seven asterisks for the account; the second account gets code "2".
                for (int i = 0; i < _bxlPrinterUtil.getAccountInfo().getCount(); i++) {
                    Entity_Combo entity_combo = new Entity_Combo();
                    String account = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[i]);
                    entity_combo.setCode("" + (i + 1));
                    String bankName = _ixteTecNet.getBankName(account.substring(8, 10));
                    String accountNo = account.substring(11, 17) + "*******";
                    entity_combo.setData(bankName + "-" + accountNo);
                    _arrEntityAccount.add(entity_combo);
                }

                Cd_WheelCombo cd_Combo = new Cd_WheelCombo(Activity_Balance.this, _arrEntityAccount, "", "ACCOUNT");
                cd_Combo.show();

            } else if (msg.what == 6045) {
                // Builds IC_DATA as 16 CSN hex characters (from offset 2), the first 32 hex
                // characters of the card random, the terminal random in hex, card-random
                // characters 32–63, a two-digit key version and "01".
                String account = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getBasicInfo().getCsn()).substring(2, 18);
                String temp = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getEncipherment().getCardRandomData());
                String random = temp.substring(0, 32);
                String pinData = BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getTerminalRandom());
                String ivData = temp.substring(32, 64);
                String version = BonaStringUtil.byteToHex(_bxlPrinterUtil.getBasicInfo().getKeyVersion());
                // Pads a one-digit version, so "5" becomes "05" and the field stays two characters
                // wide.
                if (version.length() == 1) {
                    version = "0" + version;
                }

                // card values are not written to the log, only their length
                Log.d("DIONYSOS PAY", "CSN         : " + account.length() + " chars");
                Log.d("DIONYSOS PAY", "CARD RANDOM : " + random.length() + " chars");
                Log.d("DIONYSOS PAY", "TERM RANDOM : " + pinData.length() + " chars");
                Log.d("DIONYSOS PAY", "ENC DATA    : " + ivData.length() + " chars");
                Log.d("DIONYSOS PAY", "KEY VERSION : " + version);

                _entityBankReq5100.setIC_DATA(account + random + pinData + ivData + version + "01");
                // IC requests are sent from here rather than from the password dialog.
                startBalance();
            } else if (msg.what == IxteTecUtil.BNC3080_BXL_CERT_INFO_MSG) {
                _ixteTecNet.get_bankUtil().checkCert(Activity_Balance.this, _handler, (String[]) msg.obj);
            } else if (msg.what == IxteTecUtil.BNC3080_BXL_CHECK_CERT_MSG) {
                hideProgressDialog();
                _cdPwd = new Cd_Password(Activity_Balance.this);
                _cdPwd.show();
            } else {
                // Codes not listed above, including 6200 from goPrint, are left to the printer
                // utility.
                _bxlPrinterUtil.checkHandleMessage(msg);
            }
        }
    };

    private void startBalance() {
        BN_Bank.setIp(_ixteTecNet.get_bankUtil().getVanIp(this));
        // Each SYSTEM_ID maps to a port setting and a two-digit bank code: BK05 gives 21, BK91
        // gives 11, BK31 gives 31 and any other id gives 20.
        BN_Bank.setSystemId(_entityBankCert.getSYSTEM_ID());

        String port;
        String bankCode;
        if (_entityBankCert.getSYSTEM_ID().equals("BK05")) {
            port = getGlobalVariable("Ixtetec_VanPort_KT_CH");
            bankCode = "21";
        } else if (_entityBankCert.getSYSTEM_ID().equals("BK91")) {
            port = getGlobalVariable("Ixtetec_VanPort_KT_CH");
            bankCode = "11";

        } else if (_entityBankCert.getSYSTEM_ID().equals("BK31")) {
            port = getGlobalVariable("Ixtetec_VanPort_KT_DG");
            bankCode = "31";
        } else {
            port = getGlobalVariable("Ixtetec_VanPort_KT_WR");
            bankCode = "20";
        }

        // Sets the bank code globally in PDAInfo, so it stays in force for later requests until
        // startBalance runs again.
        PDAInfo.setBank_code(bankCode);
        BN_Bank.setPort(port);

        BN_Bank.setKeyData(_entityBankCert.getPK());
        showProgressDialog("잔액조회 중입니다...");

        // Bank code "31" uses the VD30x requests and all others use the 510x requests; in each
        // pair the IC form sends IC_DATA and the MSR form sends the stored password.
        if (bankCode.equals("31")) {
            if(_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
                BN_Bank.bnVD301(_entityBankCert.getTERM_ID(), _entityBankReq5100.getMS_DATA(), "0000", _entityBankReq5100.getIC_DATA());
            } else {
                BN_Bank.bnVD300(_entityBankCert.getTERM_ID(), _entityBankReq5100.getMS_DATA(), _entityBankReq5100.getPWD());
            }
        } else {
            if (_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
                // IC카드 전문
                BN_Bank.bnV5101(_entityBankCert.getTERM_ID(),
                        _entityBankCert.getMXID(),
                        _entityBankReq5100.getMS_DATA(),
                        _entityBankCert.getSYSTEM_ID().equals("BK35") ? "0000" : "    ",
                        _entityBankCert.getMK(),
                        _entityBankReq5100.getIC_DATA()
                );
            } else {
                // MSR 전문
                BN_Bank.bnV5100(_entityBankCert.getTERM_ID(),
                        _entityBankCert.getMXID(),
                        _entityBankReq5100.getMS_DATA(),
                        _entityBankReq5100.getPWD(),
                        _entityBankCert.getMK()
                );
            }
        }
    }

    /**
     * Also replays the last response after a rotation, since initLayout recreates the views empty.
     */
    private void loadResponse() {
        _uedtAmt.setText(Long.toString(_entityBankResp5100.getBAL_AMT()));
        _uedtAmt2.setText(Long.toString(_entityBankResp5100.getNT_BAL_AMT()));
        _edtBankProcNo.setText(_entityBankResp5100.getBANK_PROC_NO());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only when the activity handles configuration changes itself; it rebinds the new
        // layout and refills it from _entityBankResp5100.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initLayout();
            reloadHeader();
            loadResponse();
        }
    }

    @Override
    public void onAlertDialog(DialogInterface dialog, int which, String tag) {
        // A "back" alert, such as the missing-certificate one, closes the screen before the base
        // class handles the dialog.
        if (tag.equals("back")) {
            onBackPressed();
        }

        super.onAlertDialog(dialog, which, tag);
    }

    @Override
    public void onCheckLocalDb() {

    }

    @Override
    public void onCheckUserOption() {

    }

    @Override
    public void onListViewItemClick(String tag, Object obj, String value) {

    }

    @Override
    public void onDialogPasswordReturn(String pin) {

        // In IC mode the password goes to the reader through endICStep; in MSR mode it is stored
        // and the request is sent at once.
        if(_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
            _bxlPrinterUtil.endICStep(pin);
        } else {
            _entityBankReq5100.setPWD(pin);
            startBalance();
        }
    }

    @Override
    public void onProgressDialogCancel(DialogInterface dialog, String tag) {
        Log.d("IC TEST", "PROGRESS DIALOG CANCEL");

        // Cancelling the reader search drops pending 6207 messages; cancelling the card wait stops
        // insertion, and IC mode also clears the work target.
        if (tag.equals("SEARCHING_READER")) {
            _handler.removeMessages(6207);
        } else if (tag.equals("CARD_WAITING")) {
            _bxlPrinterUtil.endInsertion();

            if (_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
                _bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.NONE);
            }
        }

        super.onProgressDialogCancel(dialog, tag);
    }

    @Override
    public void onProgressDialogDismiss(DialogInterface dialog, String tag) {
        Log.d("IC TEST", "PROGRESS DIALOG DISMISS");

        // On dismissal MSR mode clears the work target before stopping insertion, while IC mode
        // only stops insertion.
        if (tag.equals("CARD_WAITING")) {
            if (_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
                _bxlPrinterUtil.endInsertion();
            } else if (_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_MSR) {
                _bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.NONE);
                _bxlPrinterUtil.endInsertion();
            }
        }

        super.onProgressDialogDismiss(dialog, tag);
    }

    @Override
    public void onComboDialogReturn(String id, String key1, String key2, String key3) {
        // Acts only in IC mode; the 1-based id from the 6044 combo is turned into an array index,
        // so "1" selects account 0.
        if (_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
            int index = Integer.parseInt(id) - 1;

            if (_bxlPrinterUtil.getWorkTarget() == BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING) {
                String[] track1 = {"", "", BonaStringUtil.byteArrayToHex(_bxlPrinterUtil.getAccountInfo().getAccounts()[index]).substring(3)};
                onCardReadMsrData(track1);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super so the printer utility sees every result first.
        _bxlPrinterUtil.activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goMsr() {
        // The tagged dialog lets the cancel and dismiss handlers stop insertion; the target must
        // be MSR_WAITING before insertion starts, or the 6204 and 6043 branches discard the card
        // data.
        showProgressDialog("카드를 읽어 주십시오...", true, "CARD_WAITING");
        _bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.MSR_WAITING);
        _bxlPrinterUtil.startInsertion();
    }

    private void goPrint() {
        new printBalanceResult(this, _bxlPrinterUtil, _entityBankResp5100);
        // 6200 is not handled here, so it reaches checkHandleMessage.
        _handler.sendEmptyMessage(6200);
    }


    @Override
    public void onBluetoothDeviceReturn(BluetoothDevice device, String pinCode) {
         _bxlPrinterUtil.bluetoothDeviceReturn(device, pinCode);
    }

    @Override
    public void onBluetoothDismiss(String key) {
        _bxlPrinterUtil.bluetoothDismiss(key);
    }

    @Override
    public void onDialogPinReturn(String pin) {
        // PIN entry only matters in IC mode; it continues the multi-account path started in the
        // 6043 branch.
        if(_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
            _bxlPrinterUtil.pinICStep(pin);
        }
    }

    @Override
    public void onDialogPinCancel() {
        if(_cardWorkingState == IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC) {
            _bxlPrinterUtil.endInsertion();
        }
    }

    @Override
    public void onCardReadMsrData(String[] track) {

        // card track data is not written to the log, only its length
        Log.d("RESULT", "MSR_TRACK1 : " + (track[0] == null ? "null" : track[0].length() + " chars"));
        Log.d("RESULT", "MSR_TRACK2 : " + (track[1] == null ? "null" : track[1].length() + " chars"));
        Log.d("RESULT", "MSR_TRACK1 : " + (track[2] == null ? "null" : track[2].length() + " chars"));
        String trackData = null;

        // Removes FS separators (char 28) and keeps 104 characters; for example, 106 characters
        // with two separators become exactly 104. A null or shorter track throws here and leaves
        // trackData null.
        try {
            // strip the FS (0x1C) separator characters
            Character invisible = (char) 28;
            String _add = invisible.toString();
            trackData = track[2].replace(_add, "").substring(0, 104);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failed or empty data plays the fail beep and keeps the card-waiting dialog open.
        if (trackData == null || trackData.equals("")) {
            _sound.play(_failSound, 0.2f, 0.2f, 1, 0, 1.0f);
            return;
        }

        hideProgressDialog();

        try {
            _entityBankReq5100.setMS_DATA(trackData.substring(0, 104));
        } catch (Exception e) {
            e.printStackTrace();
        }

        _sound.play(_succSound, 1.0f, 1.0f, 1, 0, 1.0f);
        // Clears the waiting target so that repeated reader events do not start a second inquiry.
        _bxlPrinterUtil.setWorkTarget(BonaBXPrinterUtil.WORK_TARGET.NONE);

        _cdPwd = new Cd_Password(this);

        // With a single certificate the check starts directly; otherwise selection continues in
        // onDialogMxReturn.
        if (_arrEntityBankCert.size() == 1) {
            _entityBankCert = _arrEntityBankCert.get(0);
            checkCertInfo();
        } else {
            hideProgressDialog();
            _cdMx.show();
        }
    }

/*
 * D I O N Y S O S   B A N K   S E C T I O N ----- END --------------------------------------------------------
 */


/*
 * S M A R T C A R D   C A S H   ----- START ----- ----- ----- ----- ----- ----- -----
 */
    @Override
    public void icCardStatusUpdated(final StatusUpdateEvent e) {
        // Reader callbacks may arrive off the main thread, so dialog and reader calls are moved
        // onto the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Status 2 switches to IC mode and starts the IC exchange; any other status only
                // closes the progress dialog.
                if (e.getStatus() == 2) {
                    _cardWorkingState = IxteTecUtil.CARD_WORKING_STATE.CARD_WORKING_BXL_IC;
                    _bxlPrinterUtil.startICStep();
                } else {
                    hideProgressDialog();
                }

                // Insertion stops in both branches, so the magnetic-stripe wait ends once the
                // reader reports any IC status.
                _bxlPrinterUtil.endInsertion();
            }

        });
    }
}
