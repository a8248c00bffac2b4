/*
 * Maps a tap on one of the two tab buttons to a tab index, then selects that tab and moves the
 * pager to it.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

import com.brabedex.xingfan.lib.R;

class PrivateAndNotificTabClickListener
		implements View.OnClickListener {
	final PrivateAndNotificActivity activity;

	PrivateAndNotificTabClickListener(PrivateAndNotificActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.activity_private_and_notific_btn_one) {
			activity.tabIndex = 0;
		} else if (v.getId() == R.id.activity_private_and_notific_btn_two) {
			activity.tabIndex = 1;
		}

		// An id matching neither button keeps the previous tabIndex, so the current tab is
		// selected again.
		activity.selectTab(activity.tabIndex);
		activity.viewPager.setCurrentItem(activity.tabIndex);
	}
}
