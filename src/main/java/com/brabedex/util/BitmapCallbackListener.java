package com.brabedex.util;

import android.graphics.Bitmap;
import android.view.View;

import com.brabedex.util.http.BitmapCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Hands the loaded bitmap to a BitmapCallback, or null when the load fails. */
class BitmapCallbackListener extends SimpleImageLoadingListener {
	final BitmapCallback callback;

	BitmapCallbackListener(BitmapCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onBitmapLoaded(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onBitmapLoaded(null);
	}
}
