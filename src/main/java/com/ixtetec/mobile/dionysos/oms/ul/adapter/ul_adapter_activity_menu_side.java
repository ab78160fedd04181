/*
 * Adapter for the side menu list. Each Entity_Menu row shows its MENU_NM and an icon resolved from
 * IMAGE_ID, tinted grey when ENABLE_CD is "0". It works like ul_adapter_activity_menu_button but
 * has no arrow view.
 */
package com.ixtetec.mobile.dionysos.oms.ul.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetec.mobile.dionysos.oms.R;
import com.ixtetec.mobile.dionysos.oms.entity.Entity_Menu;

import java.util.ArrayList;

public class ul_adapter_activity_menu_side extends BaseAdapter{

	ArrayList<Entity_Menu> _entity;
	Activity _context;
	LayoutInflater _inflater;
	ColorMatrixColorFilter _filterGrayScale;

	public ul_adapter_activity_menu_side(Activity activity, ArrayList<Entity_Menu> entity) {
		_context = activity;
		_entity = entity;
		_inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One shared filter with saturation 0 turns the disabled icons grey.
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		_filterGrayScale = new ColorMatrixColorFilter(matrix);
	}

	@Override
	public int getCount() {
		return _entity.size();
	}

	@Override
	public Object getItem(int position) {
		return _entity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given, so the icon and tint below are set on every
		// bind.
		if(convertView == null){
			convertView = _inflater.inflate(R.layout.ul_menu_side_item, parent, false);
		}
		TextView txt = (TextView)convertView.findViewById(R.id.txt_ul_menu_side_item_MENU_NM);
		ImageView img = (ImageView)convertView.findViewById(R.id.img_ul_menu_side_item_MENU_IMG);
		try {
			// A name that matches no drawable gives id 0. getDrawable(0) then throws
			// Resources.NotFoundException, and control moves to the fallback below.
			int id = _context.getResources().getIdentifier(_entity.get(position).getIMAGE_ID(), "drawable", _context.getPackageName());
			img.setImageDrawable(_context.getResources().getDrawable(id));
		} catch (Resources.NotFoundException e) {
			// An empty MENU_TYPE gives the system icon, "0" gives the folder icon, and anything
			// else gives the program icon.
			if (_entity.get(position).getMENU_TYPE().equals("")) {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.system_button));
			} else if (_entity.get(position).getMENU_TYPE().equals("0")) {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.folder_button));
			} else {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.program_button));
			}
		}
		// The filter is cleared for enabled rows, so a recycled row does not stay grey.
		if (_entity.get(position).getENABLE_CD().equals("0")) {
			img.setColorFilter(_filterGrayScale);
		} else {
			img.clearColorFilter();
		}
		txt.setText(_entity.get(position).getMENU_NM());
		
		return convertView;
	}

}
