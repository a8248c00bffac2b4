/*
 * Supplies one ImageDetailFragment per ImageBean for HomePhotoActivity's pager. A fragment stored
 * in activity.extras under the image URL is reused. Otherwise a new one is built with the image's
 * graffiti list, the static viewHeight scale, the current scrawlEnabled flag and the URL as its
 * url argument.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brabedex.beans.ImageBean;
import com.brabedex.view.custom.ImageDetailFragment;

//大图页面的图片滑动
class HomePhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	/**
	 * This field is public so GraffitiSaveCallback can append new labels to an image's graffiti
	 * list.
	 */
	public ImageBean[] images;

	public HomePhotoPagerAdapter(HomePhotoActivity activity, FragmentManager fm, ImageBean[] images) {
		super(fm);
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null array gives an empty pager.
		return images == null ? 0 : images.length;
	}

	@Override
	public Fragment getItem(int position) {
		String url = images[position].getImgUrl();
		Fragment fragment;
		// Both checks are needed, because a key mapped to null must fall through to creating a new
		// fragment.
		if (activity.extras.containsKey(url) && (activity.extras.get(url) != null)) {
			System.out.println("创建img" + "======not====");
			fragment= (Fragment) activity.extras.get(url);
		}else{
			ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
			fragment = imageDetailFragment;
			imageDetailFragment.setGraffitiList(images[position]
					.getGraffitis());
			imageDetailFragment.setScale(HomePhotoActivity.viewHeight);
			imageDetailFragment.setShowLabels(activity.scrawlEnabled);
			Bundle args = new Bundle();
			args.putString("url", url);
			imageDetailFragment.setArguments(args);

			System.out.println("创建img==========" + images[position].getGraffitis());
		}
	
		return fragment;
	}
	final HomePhotoActivity activity;

}
