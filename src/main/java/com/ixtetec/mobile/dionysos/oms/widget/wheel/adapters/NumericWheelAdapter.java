/*
 * Maps a wheel index to an integer, starting at min: min 1 and max 12 give 12 items, and index 11
 * shows "12".
 */
package com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters;

import android.content.Context;

/**
 * The whole numbers from min to max, both included.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
	private final int _min, _max;

	public NumericWheelAdapter(Context context, int min, int max) {
		_min = min;
		_max = max;
	}

	@Override
	public int getItemsCount() {
		return _max - _min + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		return Integer.toString(_min + index);
	}
}
