/*
 * Maps a click on one of the five home tab labels to its page index, from the first label (0) to
 * the fifth (4), and moves the pager there. The pager's page-change callback then runs selectTab
 * when the page changes.
 */
package com.brabedex.xingfan.lib.home;

import android.view.View;

import com.brabedex.xingfan.lib.R;

class TabClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	TabClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_mian_home_btn_one) {
			// selectedIndex is written here before the pager moves. Any other view id keeps the
			// stored index, so the pager is set to the page that is already stored.
			fragment.selectedIndex = 0;
		} else if (v.getId() == R.id.activity_mian_home_btn_two) {
			fragment.selectedIndex = 1;
		} else if (v.getId() == R.id.activity_mian_home_btn_three) {
			fragment.selectedIndex = 2;
		} else if (v.getId() == R.id.activity_mian_home_btn_four) {
			fragment.selectedIndex = 3;
		} else if (v.getId() == R.id.activity_mian_home_btn_frive) {
			fragment.selectedIndex = 4;
		}
		fragment.viewPager.setCurrentItem(fragment.selectedIndex);
	}
}
