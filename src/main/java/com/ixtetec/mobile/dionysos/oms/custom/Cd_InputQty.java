/*
 * A quantity-entry dialog that holds a box count and a piece (EA) count, lets the user change them
 * with plus/minus buttons or by typing, and hands both back to the host activity. Typed text is
 * parsed back into _box and _ea through afterTextChanged, while button presses change the ints
 * first and then rewrite the fields. OK and Delete both report the counts through
 * onQuantityCdDialogReturn, differing only in the delete flag, then hide the keyboard and close.
 * Cancel and Back close without reporting.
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
import com.ixtetec.mobile.dionysos.oms.util.BonaLocalDBUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

//********************************************************************************************************************************
//* ㄴ 기본 입력 화면
//********************************************************************************************************************************
public class Cd_InputQty extends Cd_Base  implements  View.OnClickListener, TextWatcher{

	ViewGroup _layBack;
	Button _btnAddBox;
	Button _btnAddEa;
	Button _btnDelBox;
	Button _btnDelEa;
	Button _btnOk;
	Button _btnCancel;
	Button _btnDelete;

	TextView _edtTitle;

	uc_EditText_NumberComma _uedtbox;		// Box
	uc_EditText_NumberComma _uedtea;		// ea

	/**
	 * Selects which fields are usable. "BOX" enables both, "EA" enables only the EA field, and any
	 * other value enables only the box field.
	 */
	String _boxEa = "BOX";			// Box or EA인지 체크
	/**
	 * Passed back unchanged with the result so the caller can tell which item the dialog was
	 * opened for.
	 */
	String _id;	// 식별ID
	String _title;
	
	int _box = 0;
	int _ea = 0;
	
	InputMethodManager _imm; 
	
	public Cd_InputQty(Context context, int Box, int Ea, String Id) {
        super(context);
        _id = Id;
        _box = Box;	
        _ea = Ea;	// EA
    }
	
	public Cd_InputQty(Context context, int Box, int Ea, String Title, String BoxEa, String Id) {
        super(context);
        _id = Id;
        _box = Box;	
        _ea = Ea;	// EA
        _boxEa = BoxEa;
        _title = Title;
    }
	
	/**
	 * Leaves both counts at 0, the mode at "BOX" and the title null.
	 */
	public Cd_InputQty(Context context, String Id) {
        super(context);
        _id = Id;
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //***************************************************************
        // 1. 내용 작업
        //***************************************************************
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd_inputqty);
        _layBack = (ViewGroup) findViewById(R.id.lay_cd_inputqty);
        BonaThemeUtil.setSlideBackground(_context, _layBack);
        
        _imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);

        //***************************************************************
		// 2. 폭 설정
		//***************************************************************
		WindowManager.LayoutParams _windowManager = getWindow().getAttributes(); 
		// Stretches the dialog to the full screen width and sizes its height to its content.
		_windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
		_windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(_windowManager);       
		
        //***************************************************************
		// 2. 공용 변수
		//***************************************************************
		// 					2.1. 컨트롤 연결
		_uedtbox = (uc_EditText_NumberComma)findViewById(R.id.uedt_ul_cd_inputqty_box);
		_uedtea = (uc_EditText_NumberComma)findViewById(R.id.uedt_ul_cd_inputqty_ea);
		_btnAddBox = (Button)findViewById(R.id.btn_ul_cd_inputqty_addbox);
		_btnDelBox = (Button)findViewById(R.id.btn_ul_cd_inputqty_delbox);
		_btnAddEa = (Button)findViewById(R.id.btn_ul_cd_inputqty_addea);
		_btnDelEa = (Button)findViewById(R.id.btn_ul_cd_inputqty_delea);
		_btnOk = (Button)findViewById(R.id.btn_ul_cd_inputqty_ok);
		_btnCancel = (Button)findViewById(R.id.btn_ul_cd_inputqty_cancel);
		_btnDelete = (Button)findViewById(R.id.btn_ul_cd_inputqty_delete);
		
		_edtTitle = (TextView)findViewById(R.id.txt_ul_cd_inputqty_title);
		
		//		2.2. 이벤트 연결
		_btnAddBox.setOnClickListener(this);
		_btnDelBox.setOnClickListener(this);
		_btnAddEa.setOnClickListener(this);
		_btnDelEa.setOnClickListener(this);
		_btnOk.setOnClickListener(this);
		_btnCancel.setOnClickListener(this);		
		_btnDelete.setOnClickListener(this);
		
		//      2.3. 값 채우기
		_uedtbox.setText(Long.toString(_box));
		_uedtea.setText(Long.toString(_ea));
		
		_uedtbox.addTextChangedListener(this);
		_uedtea.addTextChangedListener(this);
		
		_edtTitle.setText(_title);
		
		if (_boxEa.equals("BOX"))
		{
			// BOX
			_btnDelBox.setEnabled(true);
			_btnAddBox.setEnabled(true);
			_uedtbox.setEnabled(true);
			
			// EA
			_btnDelEa.setEnabled(true);
			_btnAddEa.setEnabled(true);
			_uedtea.setEnabled(true);
		}
		else if (_boxEa.equals("EA"))
		{
			// BOX
			_btnDelBox.setEnabled(false);
			_btnAddBox.setEnabled(false);
			_uedtbox.setEnabled(false);
			
			// EA
			_btnDelEa.setEnabled(true);
			_btnAddEa.setEnabled(true);
			_uedtea.setEnabled(true);
		}
		else
		{
			// BOX
			_btnDelBox.setEnabled(true);
			_btnAddBox.setEnabled(true);
			_uedtbox.setEnabled(true);
			
			// EA
			_btnDelEa.setEnabled(false);
			_btnAddEa.setEnabled(false);
			_uedtea.setEnabled(false);
		}
		
		// [키패드 사용]
		String ik_COMM_0001 = BonaLocalDBUtil.simpleSelectOption(_context, "COMM_0001");
		// When option COMM_0001 is "1", the keyboard is raised after a 100 ms delay, giving the
		// window time to appear. Otherwise the fields cannot take focus, so only the buttons can
		// change the counts.
		if (ik_COMM_0001.equals("1")){
			_handler.sendEmptyMessageDelayed(555, 100);
		}
		else{
			_uedtbox.setFocusable(false);
			_uedtea.setFocusable(false);
		}
    }
    
    /**
     * Handles message 555 by showing the soft keyboard for the box field. Flag 2 is
     * InputMethodManager.SHOW_FORCED.
     */
    Handler _handler = new Handler(){
		public void handleMessage(Message msg){
			if (msg.what == 555){
				_imm.showSoftInput(_uedtbox, 2);
			}
		}
	};
	
    @Override
    public void onBackPressed(){
    	dismiss();
    }
    
	@Override
	public void onClick(View v) {
		if (v.getId() ==  R.id.btn_ul_cd_inputqty_addbox)
		{
			// [Box 증가]
			_box ++;
			// The listener is removed while the text is rewritten. Otherwise afterTextChanged
			// would run and store the value into whichever field has focus, which may be the EA
			// count. The same pattern is used for the other three buttons.
			_uedtbox.removeTextChangedListener(this);
			_uedtbox.setText(Long.toString(_box));
			_uedtbox.addTextChangedListener(this);
		}
		else if (v.getId() ==  R.id.btn_ul_cd_inputqty_delbox)
		{
			// [Box 감소]
			_box --;
			_uedtbox.removeTextChangedListener(this);
			_uedtbox.setText(Long.toString(_box));
			_uedtbox.addTextChangedListener(this);
		}
		else if (v.getId() ==  R.id.btn_ul_cd_inputqty_addea)
		{
			// [EA 증가]
			_ea ++;
			_uedtea.removeTextChangedListener(this);
			_uedtea.setText(Long.toString(_ea));
			_uedtea.addTextChangedListener(this);
		}
		else if (v.getId() ==  R.id.btn_ul_cd_inputqty_delea)
		{
			// [EA 감소]
			_ea --;
			_uedtea.removeTextChangedListener(this);
			_uedtea.setText(Long.toString(_ea));
			_uedtea.addTextChangedListener(this);
		}
		else if (v.getId() == R.id.btn_ul_cd_inputqty_ok || v.getId() == R.id.btn_ul_cd_inputqty_delete)
		{
			// The hosting context must implement IActivity_Base, or this cast throws. The counts
			// are sent both as strings and as ints.
			IActivity_Base theActivity = (IActivity_Base)_context;
			if (v.getId() == R.id.btn_ul_cd_inputqty_ok)
			{
				theActivity.onQuantityCdDialogReturn(Integer.toString(_box), Integer.toString(_ea), _box, _ea, false, _id);	// [완료]
			}
			else
			{
				theActivity.onQuantityCdDialogReturn(Integer.toString(_box),Integer.toString(_ea),  _box, _ea, true, _id);	// [Delete]
			}
			
			// 키보드 숨김
			InputMethodManager imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_uedtbox.getWindowToken(), 0);
			
			dismiss();
		}
		else if (v.getId() == R.id.btn_ul_cd_inputqty_cancel)
		{
			// 키보드 숨김
			InputMethodManager imm = (InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_uedtbox.getWindowToken(), 0);
			
			// 창 닫기
			dismiss();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String tmpStr = s.toString();
		tmpStr = tmpStr.replace(",", "");
		if (tmpStr.equals("") || tmpStr.equals("-")) 
			tmpStr = "0";
		
		int minus = tmpStr.indexOf("-");
		if (minus >= 0)
		{
			tmpStr = "-" + tmpStr.replace("-", "");
		}
		
		// The target count is chosen by current focus rather than by which field fired. Any edit
		// while the box field lacks focus is stored into _ea.
		if (getCurrentFocus() == _uedtbox)
		{
			_box = Integer.parseInt(tmpStr);
		}
		else
		{
			_ea = Integer.parseInt(tmpStr);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
