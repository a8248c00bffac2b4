/*
 * Serves a fixed list of prebuilt page views to a ViewPager. The same view objects are added and
 * removed as pages come and go.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

/**
 * PagerAdapter
 * 
 */
class SinglePhotoPagerAdapter extends PagerAdapter {
	private ArrayList pages;
	private int pageCount;
	final SinglePhotoPhotoActivity activity;

	public SinglePhotoPagerAdapter(SinglePhotoPhotoActivity activity,
			ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
		// The count is fixed here, so later changes to the list go unseen; a null list gives zero
		// pages.
		this.pageCount = pages == null ? 0 : pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed and rebuild it on
		// notifyDataSetChanged.
		return -2; // POSITION_NONE
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		// addView throws if the view still has a parent; that exception is swallowed, and the same
		// view is still returned as the page key.
		try {
			((ViewPager) arg0).addView((View) pages.get(arg1 % pageCount), 0);
		} catch (Exception e) {
		}
		// The modulo maps the position into the list; since getCount equals the list size, it is
		// the position itself.
		return pages.get(arg1 % pageCount);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) pages.get(arg1 % pageCount));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is its view, so identity comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public void finishUpdate(View arg0) {
	}

}
