/*
 * Completes one network image load in the topic photo viewer. The loaded bitmap replaces the
 * address at its index in the activity's photos list, so that entry now holds a Bitmap. The
 * spinner is then hidden and zoom handling is attached again to the now-filled image view.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabedex.util.http.BitmapCallback;
import com.brabedex.view.photoview.PhotoAttacher;

class TopicPhotoLoadCallback implements BitmapCallback {
	final TopicPhotosActivity activity;
	final int position;
	final ProgressBar progressBar;
	final ImageView imageView;
	
	TopicPhotoLoadCallback(TopicPhotosActivity activity, int position, ProgressBar progressBar, ImageView imageView) {
		this.activity = activity;
		this.position = position;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		activity.photos.set(position, bitmap);
		progressBar.setVisibility(View.GONE);
		new PhotoAttacher(imageView);
	}
}
