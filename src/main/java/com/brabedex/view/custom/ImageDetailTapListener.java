/*
 * Tap listener set on the fragment's PhotoAttacher; onViewTap is empty, so taps on the image do
 * nothing.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.view.photoview.OnViewTapListener;

class ImageDetailTapListener implements OnViewTapListener{
	
	final ImageDetailFragment fragment;
	
	ImageDetailTapListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		
	}

}
