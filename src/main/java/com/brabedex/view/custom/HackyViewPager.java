/*
 * A ViewPager that can be told to ignore touches. With the slide flag off, both interception and
 * its own touch handling return false without ViewPager seeing the event.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of full-screen pictures. While the slide flag is off (a label being placed on a
 * picture), a swipe stays with the page instead of turning it.
 */
public class HackyViewPager extends ViewPager {
	private boolean slideFlag = true;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlideFlag(boolean slideFlag) {
		this.slideFlag = slideFlag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The short-circuit skips super entirely when the flag is off, so the child page keeps the
		// gesture.
		return slideFlag && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return slideFlag && super.onTouchEvent(event);
	}
}
