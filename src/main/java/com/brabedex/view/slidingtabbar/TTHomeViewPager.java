/*
 * ViewPager subclass with the two standard constructors and no added behaviour, so it pages
 * exactly like ViewPager.
 */
package com.brabedex.view.slidingtabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the tabbed screens (home tabs, group pages, letters, ringtones) */
public class TTHomeViewPager extends ViewPager {

	public TTHomeViewPager(Context context) {
		super(context);
	}

	public TTHomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
