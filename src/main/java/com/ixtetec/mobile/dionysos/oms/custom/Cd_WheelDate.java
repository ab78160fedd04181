/*
 * Shows a year, month and day picker made of three wheels and returns the chosen date to the
 * hosting activity in two formats. Every wheel works by index: year index is the year minus 2000,
 * month index is the month minus one, day index is the day minus one, and onClick converts them
 * back. onCreate builds the wheels, moves them to today and then to the yyyyMMdd date passed in,
 * if any. Changes on the year and month wheels reach onChanged, which rebuilds the day wheel with
 * the length of the month it parses. The Today button resets all three wheels to the current date.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.OnWheelChangedListener;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Cd_WheelDate extends Cd_Base implements OnWheelChangedListener, View.OnClickListener
{
	Context _context;
	ViewGroup _layBack;
	WheelView _npkYear;
	WheelView _npkMonth;
	WheelView _npkDay;
	Button _ok;
	Button _cancel;
	Button _today;
	DatePicker _datePicker;
	
	/**
	 * Starting date as yyyyMMdd; it is applied only when it has at least eight characters.
	 */
	String _date = "";
	/**
	 * Handed back unchanged with the result so the activity can match it to its caller.
	 */
	String _id = "";
	Calendar _cal;
	
	public Cd_WheelDate(Context context)
	{
		super(context);
		_context = context;
	}
	
	public Cd_WheelDate(Context context, String id)
	{
		super(context);
		_context = context;
		_id = id;
	}
	
	public Cd_WheelDate(Context context, String date, String id)
	{
		super(context);
		_context = context;
		_date = date;
		_id = id;
	}
	
	/**
	 * Converts today's calendar fields to wheel indexes: year 2025 gives index 25, Calendar.MONTH
	 * is already zero-based so it is used as is, and day 15 gives index 14.
	 */
	private void setToday()
	{
		_cal = Calendar.getInstance();
		_npkYear.setCurrentItem(_cal.get(Calendar.YEAR) - 2000);
		_npkMonth.setCurrentItem(_cal.get(Calendar.MONTH));
		_npkDay.setCurrentItem(_cal.get(Calendar.DAY_OF_MONTH) - 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cd_wheel_date);
		
		_layBack = (ViewGroup)findViewById(R.id.lay_cd_wheeldate);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams)params);
		
		_npkYear = (WheelView)findViewById(R.id.wv_CdWheelDate_Year);
		_npkMonth = (WheelView)findViewById(R.id.wv_CdWheelDate_Month);
		_npkDay = (WheelView)findViewById(R.id.wv_CdWheelDate_Day);
		
		// The day wheel starts with as many days as the current month has.
		_cal = Calendar.getInstance();
		// Years 2000 to 2030 map to indexes 0 to 30; the 2000 offset here must match the one used
		// in setToday, onCreate and onClick.
		_npkYear.setViewAdapter(new NumericWheelAdapter(_context, 2000, 2030));
		_npkMonth.setViewAdapter(new NumericWheelAdapter(_context, 1, 12));
		_npkDay.setViewAdapter(new NumericWheelAdapter(_context, 1, _cal.getActualMaximum(Calendar.DATE)));
		
		_ok = (Button)findViewById(R.id.btn_CdWheelDate_Ok);
		_cancel = (Button)findViewById(R.id.btn_CdWheelDate_Cancel);
		_today = (Button)findViewById(R.id.btn_CdWheelDate_Today);
		
		_npkYear.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_date_visible_item_count));
		_npkMonth.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_date_visible_item_count));
		_npkDay.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_date_visible_item_count));
		// Only year and month get a listener, because only they can change how many days the month
		// has.
		_npkYear.addChangingListener(this);
		_npkMonth.addChangingListener(this);
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		_today.setOnClickListener(this);
		
		setToday();
		// Opens on the yyyyMMdd date it was given, if any.
		if(_date != null && _date.length() >= 8)
		{
			// Characters 0-3, 4-5 and 6-7 are parsed as year, month and day; a year part of 2025
			// gives index 25 and a month part of 03 gives index 2. Non-digit text makes
			// Integer.parseInt throw NumberFormatException.
			_npkYear.setCurrentItem(Integer.parseInt(_date.substring(0,4)) - 2000);
			_npkMonth.setCurrentItem(Integer.parseInt(_date.substring(4,6)) - 1);
			_npkDay.setCurrentItem(Integer.parseInt(_date.substring(6,8)) - 1);
		}
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.btn_CdWheelDate_Ok)
		{
			IActivity_Base activity = (IActivity_Base)(Activity)_context;
			// Sends the selection as yyyyMMdd and as yyyy-MM-dd, with month and day left-padded to
			// two digits; year index 25, month index 2 and day index 4 give "20250305" and
			// "2025-03-05".
			activity.onDateDialogReturn(Integer.toString(_npkYear.getCurrentItem() + 2000) + BonaStringUtil.leftFill(Integer.toString(_npkMonth.getCurrentItem() + 1), "0", 2) + BonaStringUtil.leftFill(Integer.toString(_npkDay.getCurrentItem() + 1), "0", 2), Integer.toString(_npkYear.getCurrentItem() + 2000) + "-" + BonaStringUtil.leftFill(Integer.toString(_npkMonth.getCurrentItem() + 1), "0", 2) + "-" + BonaStringUtil.leftFill(Integer.toString(_npkDay.getCurrentItem() + 1), "0", 2), _id);
			
			this.dismiss();
		}
		else if(v.getId() == R.id.btn_CdWheelDate_Today)
		{
			// Unlike onCreate, this ignores _date and always jumps to the current date.
			setToday();
		}
		else if(v.getId() == R.id.btn_CdWheelDate_Cancel)
		{
			this.dismiss();
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		// SimpleDateFormat accepts numeric fields of any width when parsing, so an unpadded month
		// such as 3 still matches MM.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		if(wheel.getId() == R.id.wv_CdWheelDate_Year)
		{
			// Joins newValue with the current month number (index plus one) into the first day of
			// a month; the midnight time is there only to fit the pattern.
			String strDate = Integer.toString(newValue) + "-" + Integer.toString(_npkMonth.getCurrentItem() + 1) + "-1 00:00:00";
			
			try	//parsing may fail
			{
				Date date = format.parse(strDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				
				Log.d("DDDDDDDDDDDDDDDDDDDD", strDate);
				
				// getActualMaximum(DATE) gives the month's length, for example 28 or 29 for
				// February depending on the year.
				int day = cal.getActualMaximum(Calendar.DATE);
				
				if(day < _npkDay.getCurrentItem() + 1) //selected day does not exist in the new month
				{
					// Moving to index 0 before the adapter is swapped keeps the wheel off a
					// position past the end of the shorter list; false skips the scroll animation.
					_npkDay.setCurrentItem(0, false);
				}
				
				_npkDay.setViewAdapter(new NumericWheelAdapter(_context, 1, day));
			}
			catch(ParseException e)
			{
				e.printStackTrace();
			}
		}
		else if(wheel.getId() == R.id.wv_CdWheelDate_Month)
		{
			// Same steps as the year branch, but the month comes from newValue plus one and the
			// year part from the year wheel's current index.
			String strDate = Integer.toString(_npkYear.getCurrentItem()) + "-" + Integer.toString(newValue + 1) + "-1 00:00:00"; 
			
			try	//parsing may fail
			{
				Date date = format.parse(strDate);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				
				Log.d("DDDDDDDDDDDDDDDDDDDD", strDate);
				// Read before the adapter is replaced so the check uses the day that was showing.
				int dayCur = _npkDay.getCurrentItem();
				int day = cal.getActualMaximum(Calendar.DATE);
				if(day < dayCur + 1) //selected day does not exist in the new month
				{
					_npkDay.setCurrentItem(0, false);
				}
				
				_npkDay.setViewAdapter(new NumericWheelAdapter(_context, 1, day));
			}
			catch(ParseException e)
			{
				e.printStackTrace();
			}
		}
	}
}
