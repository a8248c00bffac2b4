/*
 * Serves a list of prebuilt Views as ViewPager pages, and each page's view also serves as its key
 * object.
 */
package com.brabedex.adapter2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference, so the page count follows its current size.
     */
    private List views;

    // 构造
    public BannerPagerAdapter(final List<View> imageViews) {

        this.views = imageViews;

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(android.view.View container, int position) {

        ((ViewPager) container).addView((View) views.get(position));
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(android.view.View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public boolean isViewFromObject(android.view.View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
