/*
 * Records finger strokes into one Path and paints them in black on a white view; getBitmap renders
 * the same path into a new bitmap of the view's current size.
 */
package com.ixtetec.mobile.dionysos.oms.widget.signview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A signature pad: draws what the finger traces, and getBitmap() gives the drawing back on white
 * (a blank one when nothing was drawn yet).
 */
public class SignPad extends View {
	private final Path _path = new Path();
	private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SignPad(Context context) {
		this(context, null);
	}

	public SignPad(Context context, AttributeSet attrs) {
		super(context, attrs);
		_paint.setColor(Color.BLACK);
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeJoin(Paint.Join.ROUND);
		_paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke is 6 density-independent pixels wide, so a screen with density 2.0 draws
		// 12-pixel lines.
		_paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(_path, _paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each touch-down starts a new subpath, so separate strokes are not joined.
				_path.moveTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				_path.lineTo(event.getX(), event.getY());
				break;
			// Other actions, such as cancel, return false and leave the path unchanged.
			default:
				return false;
		}
		invalidate();
		return true;
	}

	/** The signature as drawn, on white; never null. */
	public Bitmap getBitmap() {
		// Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero size before
		// the view has been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(_path, _paint);
		return bitmap;
	}
}
