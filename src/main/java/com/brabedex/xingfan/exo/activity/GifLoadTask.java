/*
 * The cache lookup and the download run off the main thread, and the bytes reach the GIF view on
 * the main thread.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.AsyncTask;

import com.brabedex.util.ImageLoader;
import com.brabedex.util.ScreenUtil;
import com.brabedex.util.ToastUtil;

import java.io.ByteArrayInputStream;

/**
 * Fetches the article's GIF into the loader's cache and plays it in the GIF view at the screen's
 * width; the view's listener then hides the still image and the loading popup.
 */
class GifLoadTask extends AsyncTask<String, Void, byte[]> {
	final SingleImageActivity activity;

	GifLoadTask(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected byte[] doInBackground(String... params) {
		String url = activity.articleBean.getImages()[0].getImgUrl();
		byte[] data = ImageLoader.getCachedImage(url);
		// On a cache miss the image is downloaded through loadBitmap and the cache is read again.
		// If that read still fails, null comes back.
		if (data == null) {
			ImageLoader.loadBitmap(url);
			data = ImageLoader.getCachedImage(url);
		}
		return data;
	}

	@Override
	protected void onPostExecute(byte[] data) {
		// Without bytes the loading popup is dismissed here, because the GIF view is given nothing
		// to play.
		if (data == null) {
			ToastUtil.dismissPopup();
			return;
		}
		activity.gifView.a(ScreenUtil.screenWidth, 0);
		activity.gifView.a(new ByteArrayInputStream(data), false);
	}
}
