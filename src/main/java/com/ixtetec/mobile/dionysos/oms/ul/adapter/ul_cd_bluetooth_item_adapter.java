/*
 * Lists Bluetooth entries, one row each, with the device's name and address and an LED image
 * showing whether it was discovered. The list is held as passed in, so entries the caller adds or
 * updates appear once the adapter is told its data changed.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Bluetooth;

import java.util.ArrayList;

public class ul_cd_bluetooth_item_adapter extends BaseAdapter {
	Activity                  _context;
    ArrayList<Entity_Bluetooth> _entity;
	LayoutInflater            _inflater;

	
	public ul_cd_bluetooth_item_adapter(Activity context, ArrayList<Entity_Bluetooth> f_entity) {
		this._context   = context;
		this._entity   = f_entity;
		this._inflater  = (LayoutInflater)this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this._entity.size();
	}

	@Override
	public Object getItem(int f_iselRow) {
        return this._entity.get(f_iselRow);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, not tied to a device.
		return position;
	}


	@Override
	public View getView(int  f_iselRow, View convertView, ViewGroup parent) {
		/**
		 * 최초 반복문을 돌경우 convertView을 null이 들어오게 됨.
		 * 이때만 inflater로 layout을 찾아서 view객체에 지정하여 재사용이 가능하도록 처리
		 */
		if(convertView==null) convertView =_inflater.inflate(R.layout.ul_cd_bluetooth_item, parent,false);

        TextView txtName      = (TextView) convertView.findViewById(R.id.txt_ul_cd_bluetooth_name);
        TextView txtAddress      = (TextView) convertView.findViewById(R.id.txt_ul_cd_bluetooth_address);
        ImageView imgDiscover = (ImageView) convertView.findViewById(R.id.img_ul_cd_bluetooth_discover);

        // Name and address come from the device object wrapped in each entry.
        txtName.setText(this._entity.get(f_iselRow).getBT_DEVICE().getName());
        txtAddress.setText(this._entity.get(f_iselRow).getBT_DEVICE().getAddress());
        // The image is set in both branches, on_led for discovered and off_led otherwise, so a
        // recycled row never shows the previous device's state.
        if(this._entity.get(f_iselRow).isIS_DISCOVERED()){
            imgDiscover.setImageResource(R.drawable.on_led);
        }else{
            imgDiscover.setImageResource(R.drawable.off_led);
        }

		return convertView;
	}
    
}
