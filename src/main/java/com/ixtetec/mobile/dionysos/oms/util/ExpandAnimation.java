package com.ixtetec.mobile.dionysos.oms.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The mirror of CollapseAnimation: slides the panel open on construction and, at the end, moves
 * it by panelWidth through its margins so that it stays open.
 */
public class ExpandAnimation extends TranslateAnimation implements Animation.AnimationListener{
	private LinearLayout slidingLayout;
	int panelWidth;

	public ExpandAnimation(LinearLayout slidingLayout, int panelWidth, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue){
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);

		this.slidingLayout = slidingLayout;
		this.panelWidth = panelWidth;

		// 400 ms, eased at both ends.
		setDuration(400);
		// Without fill-after the view springs back when the animation ends. onAnimationEnd moves
		// the margins instead, so the drawn place and the touch area agree.
		setFillAfter( false );
		setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimationListener(this);
		// Starts on construction; building the object is enough to run it.
		slidingLayout.startAnimation( this );
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The panel sits in a FrameLayout, as for CollapseAnimation.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slidingLayout.getLayoutParams();
		// The margins are absolute, not added to the current ones. panelWidth 300 gives left 300
		// and right -300, which keeps the panel's width.
		params.leftMargin = panelWidth;
		params.rightMargin = -panelWidth;
		slidingLayout.clearAnimation();
		slidingLayout.setLayoutParams( params );
		slidingLayout.requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
