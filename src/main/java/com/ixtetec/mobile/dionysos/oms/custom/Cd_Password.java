/*
 * Asks for a password and passes the typed text to the owning activity's onDialogPasswordReturn
 * when OK is clicked or Enter is released; the other button closes the dialog with no callback.
 * The keyboard is opened by a message posted 100 ms after onCreate and is hidden again on every
 * click.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_Password extends Cd_Base implements View.OnClickListener
{
	Button _ok, _cancel;
	EditText _edtPwd;	
	Context _context;
	ViewGroup _layBack;
	
	/**
	 * Handles only code 555, which forces the keyboard open for the password field.
	 */
	@SuppressLint("HandlerLeak") Handler _handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if(msg.what == 555)
			{
				@SuppressWarnings("deprecation")
				InputMethodManager mgr = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE); 
				mgr.showSoftInput(_edtPwd, InputMethodManager.SHOW_FORCED); 
			}
		};
	};
	
	/**
	 * The context must be an Activity that implements IActivity_Base; the cast happens in onClick,
	 * not here.
	 */
	public Cd_Password(Context context)
	{
		super(context);
		_context 		= context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.cd_password);
        _layBack = (ViewGroup)findViewById(R.id.lay_cd_password);
        BonaThemeUtil.setSlideBackground(_context, _layBack);
		super.onCreate(savedInstanceState);
		
		_ok                             		= (Button)findViewById(R.id.btn_ul_cd_password_OK);
		_cancel                         		= (Button)findViewById(R.id.btn_ul_cd_password_CANCEL);
		_edtPwd									= (EditText)findViewById(R.id.edt_ul_cd_password);
		
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		
		_handler.sendEmptyMessageDelayed(555, 100);
	}
	@Override
	public void onClick(View v) 
	{
		// The keyboard is hidden before either branch, so it closes on cancel as well.
		IActivity_Base contxt	= (IActivity_Base)(Activity)_context;
		InputMethodManager imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_edtPwd.getWindowToken(), 0);
		
		if(v.getId() == R.id.btn_ul_cd_password_OK)
		{
			// The text is passed as typed, even when empty.
			contxt.onDialogPasswordReturn(_edtPwd.getText().toString());
			dismiss();
		}
		else
		{
			dismiss();
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Enter runs the same path as OK, and the key event still goes on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_ENTER)
		{
			onClick(_ok);
		}
		return super.onKeyUp(keyCode, event);
	}
}
