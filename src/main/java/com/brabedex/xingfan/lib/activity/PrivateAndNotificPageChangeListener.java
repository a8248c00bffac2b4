package com.brabedex.xingfan.lib.activity;

import android.support.v4.view.ViewPager;

/**
 * The position passed to onPageSelected is handed to selectTab. Every case falls through
 * unchanged, so all positions are forwarded.
 */
public class PrivateAndNotificPageChangeListener implements ViewPager.OnPageChangeListener {
	final PrivateAndNotificActivity activity;

	public PrivateAndNotificPageChangeListener(PrivateAndNotificActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:

			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		default:
			break;
		}
		activity.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
