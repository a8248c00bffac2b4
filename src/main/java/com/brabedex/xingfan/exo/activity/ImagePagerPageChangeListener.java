/*
 * Keeps ImagePagerActivity's pagerPosition in step with the selected page and writes the one-based
 * page counter. The download action reads pagerPosition to choose which URL to save.
 */
package com.brabedex.xingfan.exo.activity;

import android.support.v4.view.ViewPager;

import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.exo.R;

class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		 activity.pagerPosition = arg0;
		 LogUtil.logInfo("pagerPosition==arg0==" + activity.pagerPosition);
		 // For example, pagerPosition 2 in a pager of 7 pages is displayed with the values 3 and
		 // 7.
		 String text = activity.getString(R.string.jmxt_btn_text_pager_current, activity.pagerPosition+1,
				 activity.viewPager.getAdapter().getCount());
		 activity.pageCounterText.setText(text);
	}
	 final ImagePagerActivity activity;

		ImagePagerPageChangeListener(ImagePagerActivity activity){
			this.activity=activity;
		}
}
