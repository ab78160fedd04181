/*
 * Slides a LinearLayout with a 400 ms ease-in-out translation that starts as soon as the object is
 * built. The constructor sets the timing and first resets the panel's horizontal margins to zero.
 * The listener callbacks do nothing.
 */
package com.ixtetec.mobile.dionysos.oms.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CollapseAnimation extends TranslateAnimation implements Animation.AnimationListener{
	private LinearLayout slidingLayout;
	int panelWidth;
	
	public CollapseAnimation(LinearLayout slidingLayout, int panelWidth, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue){
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);

		this.slidingLayout = slidingLayout;
		this.panelWidth = panelWidth;
				
		setDuration(400);
		// Without fill-after the view snaps back to its layout position when the animation ends,
		// so the zeroed margins decide where it rests.
		setFillAfter( false );
		setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimationListener(this);
		
		// The layout must sit in a FrameLayout, or this cast throws ClassCastException.
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) slidingLayout.getLayoutParams();
		params.rightMargin = 0;
		params.leftMargin = 0;
		
		slidingLayout.setLayoutParams( params );
		slidingLayout.requestLayout();
		slidingLayout.startAnimation( this );
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
