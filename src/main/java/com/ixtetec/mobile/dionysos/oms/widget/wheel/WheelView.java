/*
 * Draws a picker wheel that shows the adapter's items in rows of a fixed height (36 dp), with the
 * current item in a tinted middle band and its neighbours above and below it. All changes to the
 * current item go through setCurrentItem. That method keeps the index within the adapter's range,
 * notifies the changing listeners and redraws the view. Touch handling works out a new index from
 * the finger's position: a drag is measured from where the finger went down, and a tap picks the
 * row under the finger. The adapter supplies only the item count and the text of each item.
 */
package com.ixtetec.mobile.dionysos.oms.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixtetec.mobile.dionysos.oms.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the current item in the middle band with its neighbours above and below.
 * Dragging turns the wheel by whole rows and tapping a neighbour brings it to the middle.
 */
public class WheelView extends View {
	/**
	 * A null adapter makes count() return 0, so nothing is drawn and setCurrentItem does nothing.
	 */
	private WheelViewAdapter _adapter;
	/**
	 * The band is row _visibleItems / 2, so with 5 rows it is row 2, the third one.
	 */
	private int _visibleItems = 5;
	/**
	 * Kept between 0 and count() - 1 by setViewAdapter and setCurrentItem.
	 */
	private int _currentItem;
	private final List<OnWheelChangedListener> _changingListeners = new ArrayList<>();

	private final Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint _currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint _bandPaint = new Paint();
	/**
	 * Pixel height of one row, and the distance a drag must cover to move one item; at density 2
	 * it is 72 px.
	 */
	private final int _rowHeight;
	private float _downY;
	/**
	 * A drag is measured from the item and the Y position at ACTION_DOWN, not added up from each
	 * move event.
	 */
	private int _downItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		_rowHeight = (int) (36 * density);
		_textPaint.setTextSize(18 * density);
		_textPaint.setColor(Color.GRAY);
		_textPaint.setTextAlign(Paint.Align.CENTER);
		// Copies the size and centre alignment from _textPaint, then changes only the colour and
		// the typeface.
		_currentPaint.set(_textPaint);
		_currentPaint.setColor(Color.BLACK);
		_currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
		_bandPaint.setColor(Color.parseColor("#DDE6F2"));
		setBackgroundColor(Color.WHITE);
		setClickable(true);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		_adapter = adapter;
		// Clamps the current item to the new adapter without notifying listeners: item 7 with a
		// new count of 3 becomes 2, and an empty adapter gives 0.
		if (_currentItem >= count()) _currentItem = Math.max(0, count() - 1);
		invalidate();
	}

	public void setVisibleItems(int count) {
		_visibleItems = count;
		// Layout must be requested again because the measured height is the row height times this
		// count.
		requestLayout();
	}

	public int getCurrentItem() {
		return _currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** Moves to the item (kept within the adapter's range) and tells the changing listeners. */
	public void setCurrentItem(int index, boolean animated) {
		if (count() == 0) return;
		// With 10 items, 12 becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(count() - 1, index));
		// Repeated move events that land on the same item cause no new listener calls.
		if (index == _currentItem) return;
		int old = _currentItem;
		_currentItem = index;
		// Iterates over a copy, so a listener can add listeners during the call.
		for (OnWheelChangedListener listener : new ArrayList<>(_changingListeners)) {
			listener.onChanged(this, old, index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		_changingListeners.add(listener);
	}

	private int count() {
		return _adapter == null ? 0 : _adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Asks for 72 × 5 = 360 px at density 2; resolveSize keeps the parent's exact or maximum
		// limit.
		setMeasuredDimension(width, resolveSize(_rowHeight * _visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int middle = _visibleItems / 2;
		canvas.drawRect(0, middle * _rowHeight, getWidth(), (middle + 1) * _rowHeight, _bandPaint);
		for (int row = 0; row < _visibleItems; row++) {
			// With current item 3 and 5 rows, the rows show items 1 to 5; rows past either end of
			// the list stay blank.
			int item = _currentItem + row - middle;
			if (item < 0 || item >= count()) continue;
			Paint paint = row == middle ? _currentPaint : _textPaint;
			// Centres the glyphs vertically in the row, since ascent is negative: with row 72,
			// ascent -28 and descent 8 the baseline falls 46 px into the row.
			float baseline = row * _rowHeight + (_rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(_adapter.getItemText(item).toString(), getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				_downY = event.getY();
				_downItem = _currentItem;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger up goes to later items, rounded to the nearest row: down on
				// item 4, 100 px up with 72 px rows gives round(1.39) = 1, so item 5.
				setCurrentItem(_downItem + Math.round((_downY - event.getY()) / _rowHeight));
				return true;
			case MotionEvent.ACTION_UP:
				// A tap is any gesture that moved less than the touch slop; the row under the
				// finger is chosen, so y = 20 in row 0 of 5 selects the current item minus 2.
				if (Math.abs(event.getY() - _downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					setCurrentItem(_currentItem + (int) (event.getY() / _rowHeight) - _visibleItems / 2);
					// Runs after the selection, so click listeners already see the new item.
					performClick();
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
