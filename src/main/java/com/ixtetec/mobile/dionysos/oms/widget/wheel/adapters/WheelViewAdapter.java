package com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters;

/**
 * The items a WheelView shows: how many, and the text of each.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * WheelView asks only for indices from 0 to getItemsCount() - 1.
	 */
	CharSequence getItemText(int index);
}
