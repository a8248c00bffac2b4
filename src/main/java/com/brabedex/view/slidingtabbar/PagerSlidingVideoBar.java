/*
 * A horizontal LinearLayout that, in setViewPager, builds one TextView per adapter page, tags each
 * with its index, and registers itself on the pager. A tab tap only calls setCurrentItem; the
 * pager's page-selected event then recolours the tabs and notifies the OnPageSelectedListener.
 * Taps and swipes therefore share one path.
 */
package com.brabedex.view.slidingtabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

/**
 * The tab bar over a tab pager: one tab a page, titled by the page; a tap shows its page, and the
 * current page's tab is in the pressed colour.
 */
public class PagerSlidingVideoBar extends LinearLayout implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private ViewPager pager;
	/**
	 * Read only while setViewPager builds the tabs, so it must be set before that call.
	 */
	private boolean screenWidth;
	/**
	 * Stored for onClick, which passes it to setCurrentItem.
	 */
	private boolean smoothScroll;
	private OnPageSelectedListener pageSelectedListener;

	public PagerSlidingVideoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** True: the tabs share the screen's width; false: each is as wide as its title. */
	public void setScreenWidth(boolean screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setOnPageSelectedListener(OnPageSelectedListener listener) {
		this.pageSelectedListener = listener;
	}

	/** Makes the tabs of the pager's pages; smoothScroll: a tap scrolls to the page rather than jumps. */
	public void setViewPager(ViewPager pager, boolean smoothScroll) {
		this.pager = pager;
		this.smoothScroll = smoothScroll;
		// Clears the old tabs so a repeated call does not duplicate them.
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			// 12 dp converted to pixels, for example 36 px at density 3.
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(padding, padding, padding, padding);
			// The index tag is how onClick finds the page for a tab.
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the bar equally among the tabs.
			addView(tab, screenWidth ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		pager.addOnPageChangeListener(this);
		// Colours the starting tab, because onPageSelected fires only on later changes.
		showSelected(pager.getCurrentItem());
	}

	private void showSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == position
					? R.color.home_index_press_text_color : R.color.home_index_text_color));
		}
	}

	@Override
	public void onClick(View tab) {
		// Every tab's tag was set as an Integer index, so this cast holds.
		pager.setCurrentItem((Integer) tab.getTag(), smoothScroll);
	}

	@Override
	public void onPageSelected(int position) {
		showSelected(position);
		if (pageSelectedListener != null) {
			pageSelectedListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
