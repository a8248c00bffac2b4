/*
 * Closes the image detail screen on any tap on the photo view.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

import com.brabedex.view.photoview.OnViewTapListener;

class ImageDetailTapListener implements OnViewTapListener {
	final ImageDetailViewActivity activity;

	ImageDetailTapListener(ImageDetailViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		activity.finish();
	}
}
