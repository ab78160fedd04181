/*
 * Collects a card number split across four input fields and returns it to the activity. The
 * constructor cuts the starting number into groups. onCreate fills the fields and forces the
 * keyboard up shortly after. A text watcher and a key listener move focus forward when a group
 * reaches four characters and backward when a field is emptied. OK joins the four groups and
 * passes the whole number, the parts and the dialog id to onCardNumber; OK, Cancel and back all
 * end in dismiss.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;

/******************************************************************************** 
 사용자 Dialog Class
 기    능	: 카드번호 입력
********************************************************************************/
public class Cd_CardNumber extends Cd_Base implements TextWatcher, View.OnClickListener, View.OnKeyListener
{
	EditText _edtCsn1
	        ,_edtCsn2
	        ,_edtCsn3
	        ,_edtCsn4
	;
	
	Button _btnOk, _btnCancel;
	
	/**
	 * Holds the number split into up to four groups; all start empty, so missing groups show as
	 * blank fields.
	 */
	String _csn  = ""
		  ,_csn1 = ""
		  ,_csn2 = ""
		  ,_csn3 = ""
		  ,_csn4 = ""
	;
	
	String _id;	
	
	public Cd_CardNumber(Context context, String csn, String id)
	{
		super(context);
		
		_id = id;
		_csn = csn;
		
		// Splits the number into 4-character groups, with everything past the twelfth character in
		// group four: "1234567890123456" gives 1234/5678/9012/3456, "1234567890" gives
		// 1234/5678/90, and four or fewer characters stay in group one. csn must not be null.
		if(csn.length() > 12)
		{
			_csn4 = _csn.substring(12, _csn.length());
			_csn3 = _csn.substring(8, 12);
			_csn2 = _csn.substring(4, 8);
			_csn1 = _csn.substring(0, 4);
		}
		else if(csn.length() > 8)
		{
			_csn3 = _csn.substring(8, _csn.length());
			_csn2 = _csn.substring(4, 8);
			_csn1 = _csn.substring(0, 4);
		}
		else if(csn.length() > 4)
		{
			_csn2 = _csn.substring(4, _csn.length());
			_csn1 = _csn.substring(0, 4);
		}
		else
		{
			_csn1 = _csn.substring(0, _csn.length());
		}
	}
	
	/**
	 * Shows the keyboard on the first field when message 555 arrives; onCreate sends that message
	 * 100 ms later instead of forcing input during onCreate itself.
	 */
	Handler _handler = new Handler() 
	{
        public void handleMessage(Message msg) 
        {        
            if (msg.what == 555) 
            {      	   
         	   // Uses the Activity_Base context kept by Cd_Base.
         	   InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
         	   imm.showSoftInput(_edtCsn1, InputMethodManager.SHOW_FORCED);
            }
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{                	
        // Here the base onCreate runs before setContentView, and the same full-width, wrap-height
        // size is applied again below.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cd_cardnumber);    
                        
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
		
		_edtCsn1 = (EditText)findViewById(R.id.edt_cd_cardnumber_1);
		_edtCsn2 = (EditText)findViewById(R.id.edt_cd_cardnumber_2);
		_edtCsn3 = (EditText)findViewById(R.id.edt_cd_cardnumber_3);
		_edtCsn4 = (EditText)findViewById(R.id.edt_cd_cardnumber_4);
		
		_btnOk = (Button)findViewById(R.id.btn_cd_cardnumber_ok);		
		_btnCancel = (Button)findViewById(R.id.btn_cd_cardnumber_cancel);	
		
		_btnOk.setOnClickListener(this);		
		_btnCancel.setOnClickListener(this);
		
		_edtCsn1.setText(_csn1);		
		_edtCsn2.setText(_csn2);
		_edtCsn3.setText(_csn3);		
		_edtCsn4.setText(_csn4);
		
		_edtCsn1.addTextChangedListener(this);		
		_edtCsn2.addTextChangedListener(this);
		_edtCsn3.addTextChangedListener(this);		
		_edtCsn4.addTextChangedListener(this);
		
		_edtCsn1.setOnKeyListener(this);		
		_edtCsn2.setOnKeyListener(this);
		_edtCsn3.setOnKeyListener(this);		
		_edtCsn4.setOnKeyListener(this);
		
		_handler.sendEmptyMessageDelayed( 555, 100 );
	} 

	@Override
    public void onBackPressed()
	{
		dismiss();
	}
	
	public void afterTextChanged(Editable s) 
	{
		// Listeners are detached while focus is handled and reattached at the end, so any text
		// change made inside this method does not re-enter it.
		_edtCsn1.removeTextChangedListener(this);
		_edtCsn2.removeTextChangedListener(this);
		_edtCsn3.removeTextChangedListener(this);
		_edtCsn4.removeTextChangedListener(this);
		
		// The cursor position, not the text length, decides the jump. Typing the fourth character
		// of group one leaves the cursor at 4, which moves focus to group two and selects its text
		// so new digits replace it.
		if(_edtCsn1.isFocused() && _edtCsn1.getSelectionEnd() == 4)
		{
			_edtCsn2.post(new Runnable()
	        {
	            public void run()
	            {
	            	_edtCsn2.requestFocus();
	            	_edtCsn2.setSelection(0, _edtCsn2.getText().toString().length());
	            }
	        });
		}
		
		if(_edtCsn2.isFocused())
		{
			if(_edtCsn2.getSelectionEnd() == 4)
			{
				 _edtCsn3.post(new Runnable()
			        {
			            public void run()
			            {
			            	_edtCsn3.requestFocus();
			            	_edtCsn3.setSelection(0, _edtCsn3.getText().toString().length());
			            }
			     });
			}
			else if(_edtCsn2.getSelectionEnd() == 0)
			{
				// Deleting back to the start of group two returns focus to the end of group one;
				// group three does the same toward group two.
				_edtCsn1.post(new Runnable()
		        {
		            public void run()
		            {
		            	_edtCsn1.requestFocus();
		            	_edtCsn1.setSelection(_edtCsn1.getText().toString().length());
		            }
		        });
			}
		}
		
		if(_edtCsn3.isFocused())
		{
			if(_edtCsn3.getSelectionEnd() == 4)
			{
				 _edtCsn4.post(new Runnable()
			        {
			            public void run()
			            {
			            	_edtCsn4.requestFocus();
			            	_edtCsn4.setSelection(0, _edtCsn4.getText().toString().length());
			            }
			     });
			}
			else if(_edtCsn3.getSelectionEnd() == 0)
			{
				_edtCsn2.post(new Runnable()
		        {
		            public void run()
		            {
		            	_edtCsn2.requestFocus();
		            	_edtCsn2.setSelection(_edtCsn2.getText().toString().length());
		            }
		        });
			}
		}
		
		// Group four only moves backward, since there is no field after it.
		if(_edtCsn4.isFocused() && _edtCsn4.getSelectionEnd() == 0)
		{
			_edtCsn3.post(new Runnable()
	        {
	            public void run()
	            {
	            	_edtCsn3.requestFocus();
	            	_edtCsn3.setSelection(_edtCsn3.getText().toString().length());
	            }
	        });
		}
		
		_edtCsn1.addTextChangedListener(this);		
		_edtCsn2.addTextChangedListener(this);
		_edtCsn3.addTextChangedListener(this);		
		_edtCsn4.addTextChangedListener(this);
	}

	public void beforeTextChanged(CharSequence s, int count, int start, int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View view) 
	{
		if(view.getId() == R.id.btn_cd_cardnumber_ok)
		{
			IActivity_Base activityBase = (IActivity_Base)_context;
			
			_csn1 = _edtCsn1.getText().toString();
			_csn2 = _edtCsn2.getText().toString();
			_csn3 = _edtCsn3.getText().toString();
			_csn4 = _edtCsn4.getText().toString();
			
			// The full number is also stored in _csn. No length check is made, so short or empty
			// groups are passed as typed.
			activityBase.onCardNumber(_csn = _csn1 + _csn2 + _csn3 + _csn4, _csn1, _csn2, _csn3, _csn4, _id);
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_edtCsn1.getWindowToken(), 0);
			// After onCardNumber, dismiss also notifies the activity through the base class.
			dismiss();
		}
		else if(view.getId() == R.id.btn_cd_cardnumber_cancel)
		{
			// Cancel reports nothing; only the base dismiss callback reaches the activity.
			InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_edtCsn1.getWindowToken(), 0);
			dismiss();			
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyevent) 
	{
		// Covers Delete in a field that is already empty, where no text change occurs and the
		// watcher never runs. Returning false leaves the key to normal handling.
		if(keyCode == KeyEvent.KEYCODE_DEL)
		{
			if(view.getId() == R.id.edt_cd_cardnumber_2)
			{
				if(_edtCsn2.getText().length() == 0)
				{	
					_edtCsn1.post(new Runnable()
			        {
			            public void run()
			            {
			            	_edtCsn1.requestFocus();
			            	_edtCsn1.setSelection(_edtCsn1.getText().toString().length());
			            }
			        });
					
				}
			}
			else if(view.getId() == R.id.edt_cd_cardnumber_3)
			{
				if(_edtCsn3.getText().length() == 0)
				{
					_edtCsn2.post(new Runnable()
			        {
			            public void run()
			            {
			            	_edtCsn2.requestFocus();
			            	_edtCsn2.setSelection(_edtCsn2.getText().toString().length());
			            }
			        });
				}
			}
			else if(view.getId() == R.id.edt_cd_cardnumber_4)
			{
				if(_edtCsn4.getText().length() == 0)
				{
					_edtCsn3.post(new Runnable()
			        {
			            public void run()
			            {
			            	_edtCsn3.requestFocus();
			            	_edtCsn3.setSelection(_edtCsn3.getText().toString().length());
			            }
			        });
				}
			}
		}
		
		return false;
	}
}
