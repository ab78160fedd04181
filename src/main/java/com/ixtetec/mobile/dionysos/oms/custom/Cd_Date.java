/*
 * A dialog for picking a date on three number pickers for year, month and day. onCreate looks up
 * the pickers and buttons, makes this object the listener of the year and month pickers and of all
 * three buttons, then calls setToday. onValueChange keeps the day picker's upper bound equal to
 * the length of the chosen month. onClick sends the date back to the hosting activity together
 * with the id given to the constructor. The picker fields stay null until onCreate runs, so
 * setToday and the listeners depend on it.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Cd_Date extends Cd_Base implements NumberPicker.OnValueChangeListener, View.OnClickListener{

	
	NumberPicker _npkYear;
	NumberPicker _npkMonth;
	NumberPicker _npkDay;
	
	DatePicker _datePicker;
	
	/**
	 * Set to the current time in onCreate and again in setToday; onValueChange works on its own
	 * local Calendar instead.
	 */
	Calendar _cal;
	
	Button _ok;
	Button _cancel;
	Button _today;
	
	/**
	 * Starts out empty, so a dialog built with the one-argument constructor passes an empty id
	 * back on OK.
	 */
	String _id = "";
	
	Context _context;
	
	/**
	 * Constructor..
	 * @param c
	 */
	public Cd_Date(Context c) {
		super(c);
		
		_context = c;
		
	}

	/**
	 * Constructor with id..
	 * @param c
	 * @param id
	 */
	public Cd_Date(Context c, String id) {
		// The id argument is stored in _id and passed back through onDateDialogReturn.
		super(c);
		
		_context = c;
		_id = id;
		
	}

	/**
	 * Set current date 
	 */
	private void setToday(){
		// Resets all three pickers to the current date; the day maximum is recomputed for the
		// current month.
		_cal = Calendar.getInstance();
		
		_npkYear.setValue(_cal.get(Calendar.YEAR));
		// Calendar.MONTH is 0-based, the month picker is 1-based
		_npkMonth.setValue(_cal.get(Calendar.MONTH) + 1);
		// The maximum must be set before the value: if the picker still had a shorter month's
		// maximum, a day such as 31 would not be taken as given.
		_npkDay.setMaxValue(_cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		_npkDay.setValue(_cal.get(Calendar.DAY_OF_MONTH));
		 
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cd_date);
		
        WindowManager.LayoutParams lpWindow = this.getWindow().getAttributes();
        
        lpWindow.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lpWindow.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(lpWindow);
        
        _npkYear 	= ((NumberPicker) findViewById(R.id.cd_Date_Year));
        _npkMonth 	= ((NumberPicker) findViewById(R.id.cd_Date_Month));
        _npkDay 	= ((NumberPicker) findViewById(R.id.cd_Date_Day));

        
        _npkYear.setMaxValue(2030); 							//원하는 연도로 지정하시면 됩니다. 
        _npkYear.setMinValue(2000);
        _npkYear.setWrapSelectorWheel(true);					//순환되도록 
        
        
        _npkMonth.setMaxValue(12);								//원하는 월 입력 
        _npkMonth.setMinValue(1);								//원하는 월 입력
        _npkMonth.setWrapSelectorWheel(false);

        _npkDay.setWrapSelectorWheel(true);						//순환되도록 
		
        _cal = Calendar.getInstance();							// 해당 월에 대한 마지막 date 받아오기.
        // Initial bound from the current month; setToday recomputes it and onValueChange replaces
        // it when the year or month changes.
        _npkDay.setMaxValue(_cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        _npkDay.setMinValue(1);	
        
        
        
        
        _ok					= (Button)			findViewById(R.id.btn_cdDate_Ok);
        _cancel				= (Button)			findViewById(R.id.btn_cdDate_Cancel);
        _today				= (Button)			findViewById(R.id.btn_cdDate_Today);

        
        
        // Only year and month get listeners, since only they change the number of days; changing
        // the day needs no recalculation.
        _npkYear.			setOnValueChangedListener( this);		//따라서 연도에 따라 날짜가 변하도록 this를 인자로 넣습니다.
        _npkMonth.			setOnValueChangedListener( this);		//월에 따른 변화이니 this를 파라미터로 넣습니다.

        _ok.				setOnClickListener		( this);
        _cancel.			setOnClickListener		( this);
        _today.				setOnClickListener		( this);

        setToday();
        
	}
	


	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

		// The parsed string always has day 1 and midnight, so only year and month affect the
		// result; a single-digit month such as 2 still parses because SimpleDateFormat is lenient
		// by default.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// just in case, let's check if y is truly a year
		if( picker.getId() == R.id.cd_Date_Year){
			
			// Example: year set to 2024 with month 2 builds "2024-2-1 00:00:00", a month of 29
			// days, so the day maximum becomes 29.
			String dateString 	= (
									Integer.toString( newVal) + "-"	+
									Integer.toString(_npkMonth.getValue()) + "-1 00:00:00");

			Date 	date;
			try {
				date = sdf.parse(dateString);
				Calendar cal	= Calendar.getInstance();
				cal.setTime(date);
		        
				int calVal	= cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				
				// A day beyond the new month's length drops to 1, not to the last day; day 31
				// moving to a 28-day February becomes 1.
				if( calVal < _npkDay.getValue())
					_npkDay.setValue(1);
				
				_npkDay.setMaxValue(calVal);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}

			
		} else if( picker.getId() == R.id.cd_Date_Month){

			String dateString 	= (Integer.toString( _npkYear.getValue()) + "-" +
									Integer.toString( newVal) + "-1 00:00:00");

			Date 	date;
			try {
				date = sdf.parse(dateString);

				Calendar cal	= Calendar.getInstance();
				cal.setTime(date);
		        
				int calVal = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

				
				if( calVal < _npkDay.getValue())
					_npkDay.setValue(1);

				_npkDay.setMaxValue(calVal);

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

	}
	
	@Override
	public void onClick(View v) {
		
		// OK passes year, month and day once joined and once separated by dashes, with month and
		// day each sent through leftFill with "0" and width 2; _context must be an Activity
		// implementing IActivity_Base, or the cast throws ClassCastException.
		if(v.getId() == R.id.btn_cdDate_Ok){
			((IActivity_Base)(Activity)_context).onDateDialogReturn(
					Integer.toString(_npkYear.getValue()) + 
					BonaStringUtil.leftFill(Integer.toString(_npkMonth.getValue()),"0",2) +
					BonaStringUtil.leftFill(Integer.toString(_npkDay.getValue()),"0",2) ,

					Integer.toString(_npkYear.getValue()) + "-" +
					BonaStringUtil.leftFill(Integer.toString(_npkMonth.getValue()),"0",2) + "-" +
					BonaStringUtil.leftFill(Integer.toString(_npkDay.getValue()),"0",2) , _id);
			
			dismiss();
		}
		else if(v.getId() == R.id.btn_cdDate_Today){
			setToday();
		}
		else if(v.getId() == R.id.btn_cdDate_Cancel){
			dismiss();
		}
	}
	
	
}
