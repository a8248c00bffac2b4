package com.brabedex.xingfan.lib.activity.ugc;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

/**
 * PagerAdapter
 * 
 */
class TopicPhotosPagerAdapter extends PagerAdapter {
	private ArrayList pages;
	private int pageCount;
	final TopicPhotosActivity activity;
	
	public TopicPhotosPagerAdapter(TopicPhotosActivity activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
		// pageCount is fixed here, and a null list gives 0.
		this.pageCount = pages == null ? 0 : pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return -2; // POSITION_NONE
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		// Views are picked by position modulo pageCount, so position 6 with 4 pages uses view 2.
		// An addView exception is ignored and the view is still returned.
		try{
			((ViewPager) arg0).addView((View) pages.get(arg1 % pageCount), 0);
		}catch(Exception e){
		}
		return pages.get(arg1 % pageCount);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) pages.get(arg1 % pageCount));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The view itself is the page's key object, so identity is compared.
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
