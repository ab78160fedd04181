/*
 * A dialog for entering an amount of money, with a number field, buttons that add 100000, 10000,
 * 1000 or 100, a clear button, OK and cancel. _amt holds the amount: typing updates it through
 * afterTextChanged, while the buttons change it directly with the text watcher detached. Every
 * change rewrites the header with setHanText, which spells the digits in Korean numerals followed
 * by 원. OK hands the amount as text and as a long, with _id, to the context's
 * onNumberCdDialogReturn; OK and cancel hide the soft keyboard before dismissing.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.uc.uc_EditText_NumberComma;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

public class Cd_InputNumber extends Cd_Base implements TextWatcher, View.OnClickListener{

	ViewGroup						_layBack;
	
	TextView						_txtHeader;
	uc_EditText_NumberComma  		_uedtAmt;
	
	Button							_btnAddmilion;
	Button							_btnAddtenThousan;
	Button							_btnAddThousan;
	Button							_btnAddhundred;

	Button							_btnClear;
	Button							_btnOk;
	Button							_btnCancel;
	
	/**
	 * Stays 0 when the (Context, String) constructor is used.
	 */
	long							_amt = 0;
	
	/**
	 * Null when built with the (Context, long) constructor.
	 */
	String							_id;
	
	
	Handler				_handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			// 555 is sent by onCreate 100 ms after focusing the field, and forces the soft
			// keyboard open for it.
			if(msg.what == 555){
				
				InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(_uedtAmt, InputMethodManager.SHOW_FORCED);		
			}

			
			
		}
		
	};

	
	/**
	 * Constructor..
	 * @param c
	 */
	public Cd_InputNumber(Context c, long amt) {

		super(c);
		
		_amt		= amt;

	}
	
	/**
	 * Constructor..
	 * @param c
	 */
	public Cd_InputNumber(Context c, long amt, String id) {

		super(c);
		
		_id			= id;
		_amt		= amt;

	}
	
	public Cd_InputNumber(Context c, String id) {

		super(c);
		_id			= id;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cd_inputnumber);
		
		_layBack						= (ViewGroup)				findViewById(R.id.lay_cd_inputnumber);		
		
		
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		WindowManager.LayoutParams lpWindow = this.getWindow().getAttributes();
        
        lpWindow.width 		= android.view.WindowManager.LayoutParams.MATCH_PARENT; //-1: Match Parent
        lpWindow.height 	= android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        
        this.getWindow().setAttributes(lpWindow);

        
        _txtHeader				= (TextView)				findViewById(R.id.txt_ul_cd_inputnumber_header);
        
        _uedtAmt				= (uc_EditText_NumberComma)	findViewById(R.id.edt_ul_cd_inputnumber);
        
        _btnAddmilion			= (Button)          		findViewById(R.id.btn_ul_cd_inputnumber_addmil);
        _btnAddtenThousan		= (Button)          		findViewById(R.id.btn_ul_cd_inputnumber_addtenth);
        _btnAddThousan			= (Button)          		findViewById(R.id.btn_ul_cd_inputnumber_addth);
        _btnAddhundred			= (Button)          		findViewById(R.id.btn_ul_cd_inputnumber_addhun);
        
        _btnClear				= (Button)					findViewById(R.id.btn_ul_cd_inputnumber_clear);
        _btnOk				    = (Button)					findViewById(R.id.btn_ul_cd_inputnumber_ok);
        _btnCancel				= (Button)					findViewById(R.id.btn_ul_cd_inputnumber_cancel);
        
        
        _btnAddmilion			.setOnClickListener(this);
        _btnAddtenThousan		.setOnClickListener(this);
        _btnAddThousan			.setOnClickListener(this);
        _btnAddhundred			.setOnClickListener(this);
        _btnClear				.setOnClickListener(this);
        _btnOk					.setOnClickListener(this);
        _btnCancel				.setOnClickListener(this);
        
        
        _uedtAmt				.addTextChangedListener(this);
        
        
        
        // The text watcher is already attached, so this setText also runs afterTextChanged.
        _uedtAmt				.setText(Long.toString(_amt));
		setHanText(Long.toString(_amt));


		_uedtAmt.requestFocus();
		_handler.sendEmptyMessageDelayed(555, 100);
	}

	
	
	@Override
	public void onBackPressed() {

		dismiss();
	}
	
	
	/**
	 * Each digit gives its Korean digit word; a non-zero digit also gets the unit for its place
	 * within a four-digit group, and the last digit of each group gets the group word. Example:
	 * "1200" gives 일천이백 and "10000" gives 일만. A minus sign is dropped first.
	 */
	private void setHanText(String str){

		String[] utils = {"", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구"};                    //일~구
        String[] tutils = {"", "십", "백", "천" };                                                    //십~천
        String[] fmutils = {"", "만", "억", "조", "경"};                                                //만~경
       
        if(str.contains("-")){
            str = str.replace("-", "");
        }

        
        StringBuffer strBuf = new StringBuffer("");                                                    //최종적으로 완성되는 문자.

		String menu = str;

		// The place index g counts down from the leftmost digit; fmutils covers up to 20 digits,
		// more than a long can have.
		int len = menu.length();

		for(int g=len-1; g>=0; g--) {
			// The digit is read from the left: for place value g, the character at len-g-1 is that
			// digit.
			strBuf.append(utils[Integer.parseInt(menu.substring(len-g-1,len-g))]);

			if (Integer.parseInt(menu.substring(len - g-1, len - g)) > 0)
				strBuf.append(tutils[g % 4]);

			if (g % 4 == 0)
				strBuf.append(fmutils[g / 4]);

		}

        // The prompt replaces the amount only when the digit string is empty.
        if(len == 0 || strBuf.toString().equals("0")){
        	_txtHeader.setText("금액을 입력하세요");
        }
        else{
        	_txtHeader.setText(strBuf.toString()+"원");
        }
        
        
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Amount and header are read back from the field after every user edit.
		_amt = _uedtAmt.getTextToLong();
		setHanText(_uedtAmt.getTextToString());
		
	}




	@Override
	public void onClick(View v) {
		
		// Detaching the watcher stops the setText calls below from rerunning afterTextChanged;
		// _amt and the header are set directly instead, and the watcher is attached again at the
		// end.
		_uedtAmt.removeTextChangedListener(this);
		
		if(v.getId() == R.id.btn_ul_cd_inputnumber_addmil){
			
			// This button adds 100000 to the current amount, and the next three add 10000, 1000
			// and 100; for example 5000 becomes 105000.
			_amt = _amt + 100000;
			_uedtAmt.setText(Long.toString(_amt));
			setHanText(Long.toString(_amt));
		}
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_addtenth){
			
			_amt = _amt + 10000;
			_uedtAmt.setText(Long.toString(_amt));
			setHanText(Long.toString(_amt));
		}
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_addth){
			
			_amt = _amt + 1000;
			_uedtAmt.setText(Long.toString(_amt));
			setHanText(Long.toString(_amt));
		}
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_addhun){
			
			_amt = _amt + 100;
			_uedtAmt.setText(Long.toString(_amt));
			setHanText(Long.toString(_amt));
		}
		
		
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_clear){
			
			_amt = 0;
			
			// Clear empties the field instead of writing 0, while setHanText gets "0".
			_uedtAmt.setText("");
			
			setHanText(Long.toString(_amt));
		}
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_ok){
			
			((IActivity_Base)_context).onNumberCdDialogReturn(Long.toString(_amt),_amt,_id);

	    	// OK reports _amt first, then hides the keyboard using the field's window token and
	    	// dismisses.
	    	InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_uedtAmt.getWindowToken(),  0);		
			
			dismiss();
			
			
		}
		
		else if(v.getId() == R.id.btn_ul_cd_inputnumber_cancel){

	    	InputMethodManager imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_uedtAmt.getWindowToken(),  0);		
			
			dismiss();
		}
		
		_uedtAmt.addTextChangedListener(this);
		
	}




	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}




	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	
	
	
}
