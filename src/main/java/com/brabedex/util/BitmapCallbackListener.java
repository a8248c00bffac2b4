/*
 * Turns the image loader's events for one display request into calls on the BitmapCallback it
 * wraps: the decoded bitmap on success, a bitmap already in the memory cache on cancel, and null
 * on failure.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import com.brabedex.util.http.BitmapCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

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

	/** Cancelled when the view was asked again for the image at another size: the other load shows it */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Looks up every bitmap the memory cache holds for this URI, at any size, and hands on the
		// first; when none is cached the callback is not called at all.
		List<Bitmap> shown = MemoryCacheUtils.findCachedBitmapsForImageUri(imageUri,
				ImageLoader.getInstance().getMemoryCache());
		if (!shown.isEmpty()) {
			callback.onBitmapLoaded(shown.get(0));
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onBitmapLoaded(null);
	}
}
