/*
 * Lets the user pick a Bluetooth device from a list. The list is bound through an adapter built in
 * the constructor. Tapping a row reports that row's device and the dialog id to the activity, then
 * closes the dialog. Every dismiss first reports onBluetoothDismiss with the id, and then the base
 * dismiss reports the general close, so a pick produces three callbacks in that order.
 */
package com.ixtetec.mobile.dionysos.oms.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.activity.IActivity_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;
import com.ixtetec.mobile.dionysos.oms.ul.adapter.ul_cd_bluetooth_item_adapter;
import com.ixtetec.mobile.dionysos.oms.util.BonaThemeUtil;

import java.util.ArrayList;

public class Cd_Bluetooth extends Cd_Base implements AdapterView.OnItemClickListener
{
	Context _context;
	
	ViewGroup _layBack;
	ListView _listView;
	
	int _position;
	/**
	 * Empty unless the three-argument constructor is used; it is echoed back in both activity
	 * callbacks.
	 */
	String _id = "";
	
	ArrayList<Entity_Bluetooth> _arrEntityBluetooth;
	ul_cd_bluetooth_item_adapter _adapter;

	public Cd_Bluetooth(Context context, ArrayList<Entity_Bluetooth> arrEntityBluetooth)
	{
		super(context);
		_context = context;
		_arrEntityBluetooth = arrEntityBluetooth;
		_adapter = new ul_cd_bluetooth_item_adapter( (Activity)_context, _arrEntityBluetooth );
	}
	
	public Cd_Bluetooth(Context context, ArrayList<Entity_Bluetooth> arrEntityBluetooth, String id)
	{
		super(context);
		_context = context;
		_arrEntityBluetooth = arrEntityBluetooth;
		_adapter = new ul_cd_bluetooth_item_adapter( (Activity)_context, _arrEntityBluetooth );
		_id = id;
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		setContentView( R.layout.cd_bluetooth );
		
		_layBack = (ViewGroup) findViewById( R.id.lay_cd_bluetooth );	
		BonaThemeUtil.setSlideBackground(_context, _layBack);
		
		super.onCreate( savedInstanceState );
		
		_listView = (ListView)findViewById( R.id.lv_cd_bluetooth );	
		_listView.setOnItemClickListener( this );
		_listView.setAdapter( _adapter );
	}

	/**
	 * The position indexes _arrEntityBluetooth directly, so that list must still hold the row the
	 * adapter showed.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
	{
		((IActivity_Bluetooth)(Activity)_context).onBluetoothDeviceReturn( _arrEntityBluetooth.get( position ).getBT_DEVICE(), _id );
		dismiss();
	}

	/**
	 * Forwards a data-change notice to the adapter so the list view redraws its rows.
	 */
	public void notifyDatasetChanged()
	{
		_adapter.notifyDataSetChanged();
	}
	
	@Override
	public void dismiss()
	{
		((IActivity_Bluetooth)(Activity)_context).onBluetoothDismiss(_id);
		super.dismiss();
	}
}
