/*
 * Feeds ImagePagerActivity's pager one plain ImageDetailFragment per URL in urls, with no graffiti
 * or label settings; a null list yields no pages.
 */
package com.brabedex.xingfan.exo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brabedex.view.custom.ImageDetailFragment;

import java.util.List;

class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	public List urls;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, List urls) {
		super(fm);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Fragment getItem(int position) {
        // Entries in urls must be Strings, or this cast fails.
        String url = (String) urls.get(position);
        return ImageDetailFragment.newInstance(url);
	}
	final ImagePagerActivity activity;

}
