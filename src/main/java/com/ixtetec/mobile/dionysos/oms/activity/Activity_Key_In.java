/*
 * Shows the amount, installment plan and customer name passed in the launching intent, and
 * collects a card number and expiry date through pop-up dialogs. Both values are kept in one
 * Entity_CreditPay, which the dialog callbacks fill and the RUN button reads. The card number
 * arrives through onCardNumber and is split across four boxes. The expiry arrives through
 * onDateDialogReturn with the same "YYMM" flag given to Cd_WheelMonth. RUN checks the card number
 * and expiry, then returns them to the caller with result code 1 and closes.
 */
package com.ixtetec.mobile.dionysos.oms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_CardNumber;
import com.ixtetec.mobile.dionysos.oms.custom.Cd_WheelMonth;
import com.ixtetec.mobile.dionysos.oms.entity.credit.Entity_CreditPay;

public class Activity_Key_In extends Activity_Base implements View.OnClickListener, TextWatcher {

    /**
     * Holds the card number and expiry between the dialog callbacks and the RUN checks; created
     * fresh in onCreate, so every launch starts empty.
     */
    Entity_CreditPay _entityCreditPay;
    EditText _edtSUM, _edtQUOTA, _edtCUST_CD, _edtYYMM;
    /**
     * Read-only boxes that show the card number in groups of four; tapping any of them opens the
     * card number dialog.
     */
    TextView _edtCSN1, _edtCSN2, _edtCSN3, _edtCSN4;
    Button _btnRUN;
    Cd_CardNumber _cdCardNumber;
    Cd_WheelMonth _cdMonth;
    ViewGroup _layBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_in);
        _layBack = (ViewGroup) findViewById(R.id.lay_cd_keyin);

        _entityCreditPay = new Entity_CreditPay();

        _edtSUM = (EditText) findViewById(R.id.uedt_key_in_SUM_AMT);
        _edtCUST_CD = (EditText) findViewById(R.id.edt_key_in_CUST_CD);
        _edtCSN1 = (TextView) findViewById(R.id.edt_key_in_CSN1);
        _edtCSN2 = (TextView) findViewById(R.id.edt_key_in_CSN2);
        _edtCSN3 = (TextView) findViewById(R.id.edt_key_in_CSN3);
        _edtCSN4 = (TextView) findViewById(R.id.edt_key_in_CSN4);
        _edtYYMM = (EditText) findViewById(R.id.edt_key_in_YYMM);
        _edtQUOTA = (EditText) findViewById(R.id.edt_key_in_QUOTA);


        // RUN Button 등록
        _btnRUN = (Button) findViewById(R.id.btn_key_in_RUN);
        _btnRUN.setOnClickListener(this);

        _edtCSN1.setOnClickListener(this);
        _edtCSN2.setOnClickListener(this);
        _edtCSN3.setOnClickListener(this);
        _edtCSN4.setOnClickListener(this);
        _edtYYMM.setOnClickListener(this);


        // getExtras() is null when the activity is started without extras; the
        // NullPointerException is caught and the fields stay blank. A missing SUM_AMT reads as 0,
        // so an amount of 15000 shows as "￦15000" and an absent one as "￦0".
        try {
            _edtSUM.setText("￦" + getIntent().getExtras().getLong("SUM_AMT"));
            _edtQUOTA.setText("[" + getIntent().getExtras().getString("QUOTA") + "]" + getIntent().getExtras().getString("QUOTA_NM"));
            Log.d("CUST_NM : ", "" + getIntent().getExtras().getString("CUST_NM"));

            // The "" + prefix turns a missing name into the text "null" instead of throwing.
            _edtCUST_CD.setText("" + getIntent().getExtras().getString("CUST_NM"));


        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edt_key_in_YYMM) {
            // Card 유효기간 표시.
            _cdMonth = new Cd_WheelMonth(this, "", "YYMM");
            _cdMonth.show();

        } else if (v.getId() == R.id.btn_key_in_RUN) {
            if (("" + _entityCreditPay.getSUM_AMT()).equals("")) {
                Toast.makeText(this, "결제액이 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Card numbers shorter than 14 characters are rejected, so a 13-digit entry stops here
            // with a toast.
            if (_entityCreditPay.getCARD_NO().length() < 14) {
                Toast.makeText(this, "카드번호를 확인해 주세요.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both expiry parts are filled only by onDateDialogReturn, so this fails until the
            // expiry wheel has been confirmed.
            if (_entityCreditPay.getEXPIRY_YY().equals("") || _entityCreditPay.getEXPIRY_MM().equals("")) {
                Toast.makeText(this, "카드 유효기한를 확인해 주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent();

            // The caller receives the card number and expiry under the keys csn, yy and mm, with
            // result code 1.
            intent.putExtra("csn", _entityCreditPay.getCARD_NO());
            intent.putExtra("yy", _entityCreditPay.getEXPIRY_YY());
            intent.putExtra("mm", _entityCreditPay.getEXPIRY_MM());

            setResult(1, intent);

            finish();
        } else if (v.getId() == R.id.edt_key_in_CSN1 || v.getId() == R.id.edt_key_in_CSN2 ||
                v.getId() == R.id.edt_key_in_CSN3 || v.getId() == R.id.edt_key_in_CSN4) {
            // 카드번호 Dialog 표시.
            _cdCardNumber = new Cd_CardNumber(this, _entityCreditPay.getCARD_NO(), "");
            // The dialog is seeded with the card number already stored, so reopening it edits the
            // current value instead of starting over.
            _cdCardNumber.show();
        }
    }

    @Override
    public void onCardNumber(String number, String amex1, String amex2, String amex3, String amex4, String amex5) {
        // 카드번호 입력 Dialog에서 확인 눌렀을때.
        _entityCreditPay.setCARD_NO(number);
        // Redraws the four boxes so they match the number just stored.
        bindCSN();
    }

    /**
     * Splits the stored number into boxes of four, and the last filled box takes whatever is left.
     * For example, 16 digits give 4/4/4/4, 15 digits put 3 in the fourth box, exactly 12 digits
     * fill three boxes and leave the fourth empty, and 10 digits put 2 in the third box.
     */
    private void bindCSN() {
        String csn = _entityCreditPay.getCARD_NO();
        if (csn.length() > 12) {
            _edtCSN4.setText(csn.substring(12, csn.length()));
            _edtCSN3.setText(csn.substring(8, 12));
            _edtCSN2.setText(csn.substring(4, 8));
            _edtCSN1.setText(csn.substring(0, 4));
        } else if (csn.length() > 8) {
            _edtCSN4.setText("");
            _edtCSN3.setText(csn.substring(8, csn.length()));
            _edtCSN2.setText(csn.substring(4, 8));
            _edtCSN1.setText(csn.substring(0, 4));
        } else if (csn.length() > 4) {
            _edtCSN4.setText("");
            _edtCSN3.setText("");
            _edtCSN2.setText(csn.substring(4, csn.length()));
            _edtCSN1.setText(csn.substring(0, 4));
        } else {
            _edtCSN4.setText("");
            _edtCSN3.setText("");
            _edtCSN2.setText("");
            _edtCSN1.setText(csn.substring(0, csn.length()));
        }
    }

    @Override
    public void onDateDialogReturn(String dialogResult, String bindDate, String flag) {
        // Only the expiry wheel's flag is handled. Characters 2–3 of the result become the year
        // and 4–5 the month, so a result shorter than six characters throws
        // StringIndexOutOfBoundsException. The field shows them as MM/YY.
        if (flag.equals("YYMM")) {
            _entityCreditPay.setEXPIRY_YY(dialogResult.substring(2, 4));
            _entityCreditPay.setEXPIRY_MM(dialogResult.substring(4, 6));

            _edtYYMM.setText(_entityCreditPay.getEXPIRY_MM() + "/" + _entityCreditPay.getEXPIRY_YY());
        }
    }

    // 아래는 TextWatcher Override function.
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
