/*
 * Drags and pinch-zooms an ImageView by editing a copy of its image matrix. At each gesture start
 * the current matrix is saved. Every move then rebuilds the matrix from that saved copy plus the
 * translation or scale since the start, so changes do not compound across move events.
 */
package com.ixtetec.mobile.dionysos.oms.widget.imageviewer;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: one finger drags the image, two fingers zoom it.
 */
public class Touch implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private final Matrix saved = new Matrix();
    private float startX, startY, startDistance;
    private boolean zooming;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(view.getImageMatrix());
                saved.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 pixels start no zoom, which also keeps the later division
                // by startDistance away from zero.
                if (startDistance > 10f) {
                    saved.set(matrix);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger still down becomes the new drag origin, so lifting one of two fingers
                // does not make the image jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                saved.set(matrix);
                startX = event.getX(remaining);
                startY = event.getY(remaining);
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(saved);
                if (zooming && event.getPointerCount() > 1) {
                    // The scale is relative to the distance at pointer-down: fingers spread from
                    // 100 to 150 pixels give 1.5, applied about their midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                break;
            default:
                return true;
        }
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
        return true;
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
