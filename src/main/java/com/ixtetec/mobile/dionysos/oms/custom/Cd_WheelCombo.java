/*
 * Shows a dialog with one wheel listing combo entries, starts it on the entry whose code matches
 * the given value, and on OK reports the chosen entry's code and data to the hosting activity
 * before closing. The constructors only store the list, the starting code and a caller id. The
 * views are built in onCreate, which must run before setValue because setValue moves the wheel.
 * The caller id is handed back unchanged so the activity can tell which field the result belongs
 * to.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Base;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.WheelView;
import com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters.ArrayListWheelAdapter;

import java.util.ArrayList;

public class Cd_WheelCombo extends Cd_Base implements View.OnClickListener
{
	Context _context;
	ViewGroup _layBack;
	ArrayList<Entity_Combo> _entityCombo;
	WheelView _wheel;
	Button _ok;
	Button _cancel;
	/**
	 * Code of the entry to start on; an empty string means start at the first entry.
	 */
	String _value = "";
	/**
	 * Stays empty unless the four-argument constructor is used; it is echoed back in
	 * onComboDialogReturn.
	 */
	String _id = "";
	
	public Cd_WheelCombo(Context context, ArrayList<Entity_Combo> entityCombo)
	{
		super(context);
		_context = context;
		_entityCombo = entityCombo;
	}
	
	public Cd_WheelCombo(Context context, ArrayList<Entity_Combo> entityCombo, String value)
	{
		super(context);
		_context = context;
		_entityCombo = entityCombo;
		_value = value;
	}
	
	public Cd_WheelCombo(Context context, ArrayList<Entity_Combo> entityCombo, String value, String id)
	{
		super(context);
		_context = context;
		_entityCombo = entityCombo;
		_value = value;
		_id = id;
	}
	
	public ArrayList<Entity_Combo> getEntity()
	{
		return _entityCombo;
	}
	
	/**
	 * Scans the list for the first entry whose code equals _value and falls back to index 0 when
	 * _value is empty or nothing matches; with codes A, B, C and value B the wheel lands on index
	 * 1.
	 */
	private void setValue()
	{
		if(_value.equals(""))
		{
			_wheel.setCurrentItem(0);
		}
		else
		{
			for(int i = 0; i < _entityCombo.size(); i++)
			{
				if(_entityCombo.get(i).getCode().equals(_value))
				{
					_wheel.setCurrentItem(i);
					return;
				}
			}
			
			_wheel.setCurrentItem(0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.cd_wheel_combo);
		
		_layBack = (ViewGroup)findViewById(R.id.lay_cd_wheelcombo);
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		// Widens the dialog window to the full screen width while its height follows the content.
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes((WindowManager.LayoutParams)params);
		
		_wheel = (WheelView)findViewById(R.id.wv_combo);
		// The adapter wraps the same list that onClick indexes by wheel position, so wheel index i
		// always means _entityCombo.get(i).
		_wheel.setViewAdapter(new ArrayListWheelAdapter(_context, _entityCombo));
		
		_ok = (Button)findViewById(R.id.btn_CdWheelCombo_Ok);
		_cancel = (Button)findViewById(R.id.btn_CdWheelCombo_Cancel);
		
		_wheel.setVisibleItems(_context.getResources().getInteger(R.integer.wheel_combo_visible_item_count));
		
		_ok.setOnClickListener(this);
		_cancel.setOnClickListener(this);
		
		setValue();
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.btn_CdWheelCombo_Ok)
		{
			// The context must be an Activity that implements IActivity_Base, or this cast throws
			// ClassCastException.
			IActivity_Base activity = (IActivity_Base)(Activity)_context;
			String code = _entityCombo.get(_wheel.getCurrentItem()).getCode();
			String data = _entityCombo.get(_wheel.getCurrentItem()).getData();
			// The third argument is a display label built from both parts: code 01 with data Box
			// gives "[01]Box".
			activity.onComboDialogReturn(code, data, "[" + code + "]" + data, _id);
			
			this.dismiss();
		}
		else if(v.getId() == R.id.btn_CdWheelCombo_Cancel)
		{
			this.dismiss();
		}
	}
}
