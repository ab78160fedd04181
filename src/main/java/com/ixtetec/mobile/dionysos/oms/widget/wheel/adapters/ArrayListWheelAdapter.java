package com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters;

import android.content.Context;

import com.ixtetec.mobile.dionysos.oms.entity.Entity_Combo;

import java.util.ArrayList;

/**
 * The entries of a combo list, each shown by its data text.
 */
public class ArrayListWheelAdapter implements WheelViewAdapter {
	/**
	 * Keeps the caller's list itself, not a copy. Later changes to that list show at the next
	 * redraw.
	 */
	private final ArrayList<Entity_Combo> _items;

	public ArrayListWheelAdapter(Context context, ArrayList<Entity_Combo> items) {
		_items = items;
	}

	@Override
	public int getItemsCount() {
		return _items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return _items.get(index).getData();
	}
}
