/*
 * Keeps WallPaperPhotosActivity's current position and page counter in step with the swiped pager;
 * only page selection is handled.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.support.v4.view.ViewPager;

import com.brabedex.util.LogUtil;
import com.brabedex.xingfan.exo.R;

class WallPaperPageChangeListener implements ViewPager.OnPageChangeListener {

    final WallPaperPhotosActivity activity;

    WallPaperPageChangeListener(WallPaperPhotosActivity wallPaperPhotosActivity) {
        this.activity = wallPaperPhotosActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setWallpaperOnclick and sharePhotoOnclick index the photo list with this value.
        activity.currentPosition = position;
        LogUtil.logInfo("pagerPosition==arg0==" + activity.currentPosition);
        // The counter is one-based: selecting position 0 of 5 pages formats 1 and 5 into the
        // indicator string.
        String text = activity.getString(R.string.viewpager_indicator, activity.currentPosition + 1,
                activity.viewPager.getAdapter().getCount());
        activity.pageCounter.setText(text);
    }
}
