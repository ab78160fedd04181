/*
 * Asks for a business number and a terminal serial for a given payment type and hands both back to
 * the activity. The type string picks the header and the serial length limit, and values from the
 * four-argument constructor prefill the fields. OK calls onCertDialogReturn with the typed text
 * and the type, then hides the keyboard and dismisses; Cancel and back only dismiss.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

/******************************************************************************** 
 사용자 Dialog Class
 기    능	: 사용자 Dialog Class
 setContentView     cd_cert
********************************************************************************/
public class Cd_Cert extends Cd_Base implements View.OnClickListener
{
	String _vanTyp
			,_bizNo
			,_sn
	;
			
	ViewGroup _layBack;
	
	TextView _txtHeader;
	
	Button _btnOk
			,_btnCancel;
	EditText _edtBUSINESS_NO
	        ,_edtTERM_SN;
	
	Handler _handler = new Handler() 
	{
        public void handleMessage(Message msg) 
        {        
            if (msg.what == 555) 
            {      	   
         	   InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
         	   imm.showSoftInput(_edtBUSINESS_NO, InputMethodManager.SHOW_FORCED);
            }
        }
    };
	
    /**
     * Leaves both prefill values null, so the fields open empty.
     */
    public Cd_Cert(Context context, String vantyp)
	{
		super(context);
		_vanTyp = vantyp;
	}
    
    public Cd_Cert(Context context, String bizno, String sn, String vantyp)
   	{
   		super(context);
   		_vanTyp = vantyp;
   		_bizNo = bizno;
   		// Every occurrence of "BB" is removed, so "BB1234" prefills as "1234"; sn must not be null
   		// here.
   		_sn = sn.replace("BB", "");
   	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.cd_cert);
		_layBack = (ViewGroup) findViewById(R.id.lay_cd_cert);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		super.onCreate(savedInstanceState);
		
		_txtHeader         = (TextView)findViewById(R.id.txt_cd_cert_header);			
		
		_edtBUSINESS_NO    = (EditText)findViewById(R.id.edt_cd_cert_BUSINESS_NO);		
		_edtTERM_SN        = (EditText)findViewById(R.id.edt_cd_cert_TERM_SN);		
		
		_btnOk             = (Button)findViewById(R.id.btn_cd_cert_ok);		
		_btnCancel         = (Button)findViewById(R.id.btn_cd_cert_cancel);
		
		_btnOk.setOnClickListener(this);
		_btnCancel.setOnClickListener(this);
		
		// The serial limit is 12 characters, or 8 for "RFID". "BBCD" and any other type keep 12
		// and differ only in header text. _vanTyp must not be null.
		int length = 12;
		if(_vanTyp.equals("BBCD"))
		{
			_txtHeader.setText("신용 결제 인증");
		}
		else if(_vanTyp.equals("RFID"))
		{
			_txtHeader.setText("RFID 인증");
			length = 8;
			
		}
		else
		{
			_txtHeader.setText("주류 결제 인증");
		}
		// This single LengthFilter replaces any filters the layout set on the serial field. Text
		// set afterwards is also cut to the limit, e.g. a 10-character serial becomes 8 characters
		// for RFID.
		InputFilter[] filterArray = new InputFilter[1];    
		filterArray[0] = new InputFilter.LengthFilter(length);
		
		_edtTERM_SN.setFilters(filterArray);
		
		if(_bizNo != null)
		{
			_edtBUSINESS_NO.setText(_bizNo);
		}
		
		if(_sn != null)
		{
			_edtTERM_SN.setText(_sn);
		}
		
		// Focus goes to the serial field, while the delayed message 555 asks for the keyboard on
		// the business number field 200 ms later.
		_edtTERM_SN.requestFocus();
		_handler.sendEmptyMessageDelayed( 555 , 200);
	}
	
	
	@Override
    public void onBackPressed()
	{
		dismiss();
	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.btn_cd_cert_ok)
		{
			IActivity_Base act = (IActivity_Base)_context;
			// Empty fields are returned as empty strings; nothing is checked first.
			act.onCertDialogReturn(_edtBUSINESS_NO.getText().toString(), _edtTERM_SN.getText().toString(), _vanTyp);
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_edtTERM_SN.getWindowToken(), 0);

			dismiss();
		}
		else if(v.getId() == R.id.btn_cd_cert_cancel)
		{
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_edtTERM_SN.getWindowToken(), 0);
			dismiss();
		}
	}
}
