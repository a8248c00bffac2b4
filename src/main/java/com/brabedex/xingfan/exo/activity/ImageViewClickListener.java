/*
 * Finds the cached file of the article's first image and, if it is a regular file, opens the
 * full-screen viewer on its path.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.lib.activity.ImageDetailViewActivity;

import java.io.File;

/**
 * A tap on the still image shows it full screen, from the loader's cached file (once it is there).
 */
class ImageViewClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	ImageViewClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		File file = ImageLoader.getCacheFile(activity.articleBean.getImages()[0].getImgUrl());
		// Until the image is cached the tap is ignored; no download is started from here.
		if (file != null && file.isFile()) {
			Intent intent = new Intent(activity, ImageDetailViewActivity.class);
			intent.putExtra("data", file.getPath());
			intent.putExtra("type", false);
			activity.startActivity(intent);
		}
	}
}
