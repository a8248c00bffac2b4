/*
 * Single callback that PagerSlidingVideoBar calls after it recolours its tabs.
 */
package com.brabedex.view.slidingtabbar;

/** Told which tab became the current one (by a tap on the tab bar or a swipe of the pager). */
public interface OnPageSelectedListener {
	void onPageSelected(int position);
}
