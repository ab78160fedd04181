package com.ixtetec.mobile.dionysos.oms.widget.wheel;

/**
 * Told when a wheel's current item changes, with the old and the new index.
 */
public interface OnWheelChangedListener {
	/**
	 * Called from WheelView.setCurrentItem only when the index really changes, so oldValue never
	 * equals newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
