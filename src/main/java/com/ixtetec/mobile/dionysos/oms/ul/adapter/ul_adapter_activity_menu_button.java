/*
 * Adapter that draws one menu button per Entity_Menu. Each button has an icon looked up by its
 * IMAGE_ID name, a MENU_NM label, a next arrow shown unless MENU_TYPE is "1", and a grey tint when
 * ENABLE_CD is "0". Every row view is reused when the list recycles it, so each visual property is
 * set on every bind.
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

public class ul_adapter_activity_menu_button extends BaseAdapter {
	ArrayList<Entity_Menu> _entity_Menus;
	Activity _context;
	LayoutInflater _inflater;
	ColorMatrixColorFilter _filterGrayScale;

	public ul_adapter_activity_menu_button(Activity activity, ArrayList<Entity_Menu> entity_Menu) {
		_context = activity;
		_entity_Menus = entity_Menu;
		_inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Saturation 0 removes all color. The filter is built once and shared by every row.
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		_filterGrayScale = new ColorMatrixColorFilter(matrix);
	}

	@Override
	public int getCount() {
		return _entity_Menus.size();
	}

	@Override
	public Object getItem(int pPosition) {
		return _entity_Menus.get(pPosition);
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = _inflater.inflate(R.layout.ul_menu_button, parent, false);
		}

		ImageView img = (ImageView) convertView.findViewById(R.id.imgMenu);
		TextView txt = (TextView) convertView.findViewById(R.id.txtMenu);
		ImageView imgNext = (ImageView) convertView.findViewById(R.id.imgMenu_next);
		try {
			// IMAGE_ID is looked up as a drawable name in the app package. An unknown name yields
			// id 0, and getDrawable then throws Resources.NotFoundException, which selects a
			// fallback icon.
			int id = _context.getResources().getIdentifier(_entity_Menus.get(position).getIMAGE_ID(), "drawable", _context.getPackageName());
			img.setImageDrawable(_context.getResources().getDrawable(id));
		} catch (Resources.NotFoundException e) {
			// The fallback depends on MENU_TYPE: empty gives the system icon, "0" the folder icon,
			// and any other value the program icon.
			if (_entity_Menus.get(position).getMENU_TYPE().equals("")) {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.system_button));
			} else if (_entity_Menus.get(position).getMENU_TYPE().equals("0")) {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.folder_button));
			} else {
				img.setImageDrawable(_context.getResources().getDrawable(R.drawable.program_button));
			}
		}

		// Visibility is set in both branches, so a recycled view does not keep the previous row's
		// arrow state.
		if (_entity_Menus.get(position).getMENU_TYPE().equals("1")) {
			imgNext.setVisibility(View.GONE);
		} else {
			imgNext.setVisibility(View.VISIBLE);
		}
		// The grey filter is set for disabled menus and cleared for enabled ones, since views are
		// recycled.
		if (_entity_Menus.get(position).getENABLE_CD().equals("0")) {
			img.setColorFilter(_filterGrayScale);
		} else {
			img.clearColorFilter();
		}
		txt.setText(_entity_Menus.get(position).getMENU_NM());

		return convertView;
	}
}
