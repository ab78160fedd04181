/*
 * Asks for a PIN and passes it to the activity, through its Icd_Pin interface, once exactly six
 * characters are entered. The Cancel button calls cancel() rather than dismiss(), so the cancel
 * listener set in the constructor reports onDialogPinCancel. OK and the Enter key share one path,
 * and a wrong length keeps the dialog open with a toast. The keyboard is opened by a message
 * posted 100 ms after onCreate.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.Icd_Pin;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_Pin extends Cd_Base implements View.OnClickListener
{
	Button _ok, _cancel;
	EditText _edtPin;	
	Context _context;
	ViewGroup _layBack;
	
	/**
	 * Activity callback for the result or for cancellation, taken from the context at
	 * construction.
	 */
	Icd_Pin _interfaces;
	
	@SuppressLint("HandlerLeak") Handler _handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if(msg.what == 555)
			{
				@SuppressWarnings("deprecation")
				InputMethodManager mgr = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				mgr.showSoftInput(_edtPin, InputMethodManager.SHOW_FORCED); 
			}
		};
	};
	
	public Cd_Pin(Context context)
	{
		super(context);
		_context 		= context;
		// The context must be an Activity implementing Icd_Pin, or construction throws
		// ClassCastException.
		_interfaces		= (Icd_Pin)(Activity)context;
		
		// Runs whenever the dialog is cancelled, including through the Cancel button, so the
		// activity learns no PIN was given.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				_interfaces.onDialogPinCancel();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.cd_pin);
        _layBack = (ViewGroup)findViewById(R.id.lay_cd_pin);
        BonaThemeUtil.setSlideBackground(_context, _layBack);
		super.onCreate(savedInstanceState);
		
		_ok                             		= (Button)findViewById(R.id.btn_ul_cd_pin_OK);
		_cancel                         		= (Button)findViewById(R.id.btn_ul_cd_pin_CANCEL);
		_edtPin									= (EditText)findViewById(R.id.edt_ul_cd_pin);
		
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		
		_handler.sendEmptyMessageDelayed(555, 100);
	}
	@Override
	public void onClick(View v) 
	{
		InputMethodManager imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_edtPin.getWindowToken(), 0);
		
		if(v.getId() == R.id.btn_ul_cd_pin_OK)
		{
			String pin	= _edtPin.getText().toString();
			// Only length is checked: "12345" (5 characters) shows the toast and leaves the dialog
			// open, while "123456" is passed on.
			if(pin.length()!=6)
			{
				Toast.makeText(_context, "PIN번호는 6자리입니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			_interfaces.onDialogPinReturn(pin);
			dismiss();
		}
		else
		{
			// cancel() rather than dismiss() makes the cancel listener fire.
			cancel();
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Enter goes through the OK branch, so a PIN of the wrong length is refused the same way.
		if(keyCode == KeyEvent.KEYCODE_ENTER)
		{
			onClick(_ok);
		}
		return super.onKeyUp(keyCode, event);
	}
}
