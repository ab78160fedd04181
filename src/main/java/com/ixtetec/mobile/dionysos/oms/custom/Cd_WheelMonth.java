/*
 * Shows a year and month picker made of two wheels and hands the chosen month to the hosting
 * activity through the same onDateDialogReturn callback that the full date dialog uses. Wheel
 * indexes are offsets: year index is the year minus 2000 over a 2000 to 2030 range, and month
 * index is the month minus one. onCreate must create the adapters before it calls setToday, which
 * moves the wheels. The Today button calls setToday again.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class Cd_WheelMonth extends Cd_Base implements View.OnClickListener
{
	Context _context;
	ViewGroup _layBack;
	WheelView _npkYear;
	WheelView _npkMonth;
	Button _ok;
	Button _cancel;
	Button _today;
	DatePicker _datePicker;
	
	/**
	 * Starting month as yyyyMM; an empty string means the current month.
	 */
	String _date = "";
	String _id = "";
	Calendar _cal;
	
	public Cd_WheelMonth(Context context)
	{
		super(context);
		_context = context;
	}
	
	public Cd_WheelMonth(Context context, String id)
	{
		super(context);
		_context = context;
		_id = id;
	}
	
	public Cd_WheelMonth(Context context, String date, String id)
	{
		super(context);
		_context = context;
		_date = date;
		_id = id;
	}
	
	/**
	 * With an empty _date it selects the current year and month; otherwise characters 0-3 give the
	 * year and 4-5 the month, so a value starting 202507 yields year index 25 and month index 6.
	 * Because _date is kept, the Today button returns to that given month whenever one was passed.
	 */
	private void setToday()
	{
		if(_date.equals(""))
		{
			_cal = Calendar.getInstance();
			_npkYear.setCurrentItem(_cal.get(Calendar.YEAR) - 2000);
			_npkMonth.setCurrentItem(_cal.get(Calendar.MONTH));
		}
		else
		{
			_npkYear.setCurrentItem(Integer.parseInt(_date.substring(0,4)) - 2000);
			_npkMonth.setCurrentItem(Integer.parseInt(_date.substring(4,6)) - 1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cd_wheel_month);
		
		_layBack = (ViewGroup)findViewById(R.id.lay_cd_wheelmonth);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams)params);
		
		_npkYear = (WheelView)findViewById(R.id.wv_CdWheelMonth_Year);
		_npkMonth = (WheelView)findViewById(R.id.wv_CdWheelMonth_Month);
		
		_cal = Calendar.getInstance();
		// Same year range and offset as the full date dialog, so both return comparable years.
		_npkYear.setViewAdapter(new NumericWheelAdapter(_context, 2000, 2030));
		_npkMonth.setViewAdapter(new NumericWheelAdapter(_context, 1, 12));
		
		_ok = (Button)findViewById(R.id.btn_CdWheelMonth_Ok);
		_cancel = (Button)findViewById(R.id.btn_CdWheelMonth_Cancel);
		_today = (Button)findViewById(R.id.btn_CdWheelMonth_Today);
		
		_npkYear.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_date_visible_item_count));
		_npkMonth.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_date_visible_item_count));
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		_today.setOnClickListener(this);
		
		setToday();
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.btn_CdWheelMonth_Ok)
		{
			IActivity_Base activity = (IActivity_Base)(Activity)_context;
			// Returns yyyyMM and yyyy/MM with the month left-padded; year index 25 with month
			// index 0 gives "202501" and "2025/01".
			activity.onDateDialogReturn(Integer.toString(_npkYear.getCurrentItem() + 2000) + BonaStringUtil.leftFill(Integer.toString(_npkMonth.getCurrentItem() + 1), "0", 2), Integer.toString(_npkYear.getCurrentItem() + 2000) + "/" + BonaStringUtil.leftFill(Integer.toString(_npkMonth.getCurrentItem() + 1), "0", 2), _id);
			
			this.dismiss();
		}
		else if(v.getId() == R.id.btn_CdWheelMonth_Today)
		{
			setToday();
		}
		else if(v.getId() == R.id.btn_CdWheelMonth_Cancel)
		{
			this.dismiss();
		}
	}
}
