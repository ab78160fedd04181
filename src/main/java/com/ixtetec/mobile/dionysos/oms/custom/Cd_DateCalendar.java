/*
 * A dialog that shows a month calendar, with Saturdays in blue, Sundays in red and weeks starting
 * on Sunday, and hands the picked date to its context. onCreate selects the date given to the
 * constructor as yyyyMMdd, when it has exactly 8 characters, and pages the view to that month. The
 * context must be an Activity_Base that implements OnDateListener: OK reports the selection
 * through OnDate, while cancel, the back key and setCanceledOnTouchOutside(true) report
 * OnDateCanceled. _interface is assigned in onCreate, so those callbacks rely on onCreate having
 * run.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.Activity_Base;
import com.ixtetec.mobile.dionysos.oms.util.BonaStringUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;

public class Cd_DateCalendar extends Cd_Base implements View.OnClickListener{


	String 						_id;
	String 						_date;
	Context						_context;
	
	ViewGroup					_layBack;

	MaterialCalendarView 		_calendar;
	
	Button						_btnOK;
	Button						_btnTODAY;
	Button						_btnCANCEL;

	OnDateListener				_interface;


	/**
	 * Constructor..
	 * @param c				Context
	 * @param date		yyyyMMdd
	 */
	public Cd_DateCalendar(Context c, String date, String id ) {
		super(c);
		
		_context		= c;
		_date			= date;
		// A null id becomes empty, so OnDate never receives null as ID.
		_id				= (id == null) ? "" : id;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cd_datecalendar);
		
		_layBack						= (ViewGroup) 			findViewById(R.id.lay_cd_datecalendar);		

		_calendar = (MaterialCalendarView) findViewById(R.id.cal_date);
		_calendar.addDecorators(new SundayDecorator(),new SaturdayDecorator());
		// 1 equals Calendar.SUNDAY, so each week row starts on Sunday.
		_calendar.state().edit().setFirstDayOfWeek(1).setCalendarDisplayMode(CalendarMode.MONTHS).commit();

		_btnOK = (Button) findViewById(R.id.btn_date_OK);
		_btnTODAY = (Button) findViewById(R.id.btn_date_TODAY);
		_btnCANCEL = (Button) findViewById(R.id.btn_date_CANCEL);


		if(_date != null && _date.length() == 8)
		{
			String year = _date.substring(0,4);
			String month = _date.substring(4,6);
			String day = _date.substring(6,8);
			Calendar selectedCal = Calendar.getInstance();
			Calendar todayCal = Calendar.getInstance();
			// Example: "20240305" selects 5 March 2024, since Calendar months are 0-based;
			// non-digit characters make parseInt throw NumberFormatException.
			selectedCal.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
			_calendar.setSelectedDate(selectedCal);
			// Both calendars come from getInstance, so goToMonthOfDate counts months from today's
			// month.
			goToMonthOfDate(todayCal, selectedCal);
		}

		//intialize interface
		_interface = (OnDateListener) ((Activity_Base) _context);

		//setListener
		_btnOK.setOnClickListener(this);
		_btnTODAY.setOnClickListener(this);
		_btnCANCEL.setOnClickListener(this);
		

	}//end. onCret..
	
	
	
	@Override
	public void onClick(View v) {

		if(v == _btnOK)
		{
			// With no date selected, getSelectedDate returns null and OK does nothing.
			if(_calendar.getSelectedDate() == null) return;
			Calendar cal = _calendar.getSelectedDate().getCalendar();
			String year = BonaStringUtil.leftFill(String.valueOf(cal.get(Calendar.YEAR)), "0", 4);
			String month = BonaStringUtil.leftFill(String.valueOf(cal.get(Calendar.MONTH)+1), "0", 2);
			String day = BonaStringUtil.leftFill(String.valueOf(cal.get(Calendar.DATE)), "0", 2);

			// OnDate receives the three parts, then the same parts joined with dashes, then joined
			// without separators, then the id.
			_interface.OnDate(
					year, month, day,
					year+"-"+month+"-"+day,
					year+month+day,
					_id);

			dismiss();
		}
		else if(v == _btnTODAY)
		{
			Calendar cal = Calendar.getInstance();
			// Selects today without closing the dialog; OK still has to be pressed.
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
			_calendar.setSelectedDate(cal);
		}
		else if(v == _btnCANCEL)
		{
			_interface.OnDateCanceled();
			dismiss();
		}
	}


	

	@Override
	public void onBackPressed() {
		_interface.OnDateCanceled();
		super.onBackPressed();
	}


	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		// Turning the option on reports OnDateCanceled at once, when the setting is made rather
		// than when a touch outside happens.
		if(cancel)
		{
			_interface.OnDateCanceled();
		}
		super.setCanceledOnTouchOutside(cancel);
	}





	public class SaturdayDecorator implements DayViewDecorator {

		/**
		 * Each decorator keeps one Calendar and copies every day into it to read the weekday.
		 */
		private final Calendar calendar = Calendar.getInstance();

		@Override
		public boolean shouldDecorate(CalendarDay day) {
			day.copyTo(calendar);
			return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
		}

		@Override
		public void decorate(DayViewFacade view) {
			view.addSpan(new ForegroundColorSpan(Color.BLUE));
		}
	}

	public class SundayDecorator implements DayViewDecorator {

		private final Calendar calendar = Calendar.getInstance();

		@Override
		public boolean shouldDecorate(CalendarDay day) {
			day.copyTo(calendar);
			return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		}

		@Override
		public void decorate(DayViewFacade view) {
			view.addSpan(new ForegroundColorSpan(Color.RED));
		}
	}
	
	
	
	/**
	 * Implemented by the hosting activity; onCreate casts the context to it.
	 */
	public interface OnDateListener
	{
		public void OnDate(String year,String month,String day,String date_dash,String date,String ID);
		public void OnDateCanceled();
	}

	
	/**
	 * selected 된 달로 이동
	 * @param cur
	 * @param selected
     */
	private void goToMonthOfDate(Calendar cur, Calendar selected)
	{
		// Example: from March 2024 to January 2025 gives (2025-2024)*12 + 0 - 2 = 10 calls to
		// goToNext. A selected date not after now takes the else branch, and within the same month
		// the count is 0.
		if (selected.after(cur)) {

			int cnt = ((selected.get(Calendar.YEAR) - cur.get(Calendar.YEAR)) * 12) + selected.get(Calendar.MONTH) - cur.get(Calendar.MONTH);
			for (int i = 0; i < cnt; i++) {
				_calendar.goToNext();
			}
		} else {
			int cnt = ((cur.get(Calendar.YEAR) - selected.get(Calendar.YEAR)) * 12) + cur.get(Calendar.MONTH) - selected.get(Calendar.MONTH);
			for (int i = 0; i < cnt; i++) {
				_calendar.goToPrevious();
			}
		}
	}
        
}
