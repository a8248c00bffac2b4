/*
 * Works in two phases. doInBackground makes sure the image is in the loader's disk cache,
 * downloading it with BaseImageDownloader when absent, then decodes only each bean's band with
 * BitmapRegionDecoder so the full image is never decoded at once. onPostExecute, on the main
 * thread, sets each decoded band on its bean's view and dismisses the popup.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.brabedex.beans.CombineImageBean;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Brings the image into the disk cache, cuts it into the beans' row bands and shows each band in
 * its bean's image view. The ToastUtil popup goes away at the end, also when loading fails.
 */
class ImageSegmentsTask extends AsyncTask<Void, Void, Bitmap[]> {
	final CombineImageBean[] beans;
	final String url;

	ImageSegmentsTask(CombineImageBean[] beans, String url) {
		this.beans = beans;
		this.url = url;
	}

	@Override
	protected Bitmap[] doInBackground(Void... params) {
		Bitmap[] segments = new Bitmap[beans.length];
		InputStream in = null;
		try {
			DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
			File file = diskCache.get(url);
			if (!file.isFile()) {
				in = new BaseImageDownloader(WeMediaApplication.instance).getStream(url, null);
				diskCache.save(url, in, null);
				file = diskCache.get(url);
			}
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(file.getPath(), false);
			for (int i = 0; i < beans.length; i++) {
				// Bands are clipped to the image height, and a band whose top is not above the
				// clipped bottom stays null, so its view keeps what it showed: with height 1000,
				// band [900, 1200) decodes rows 900 to 999.
				int bottom = Math.min(beans[i].getBottom(), decoder.getHeight());
				if (beans[i].getTop() < bottom) {
					segments[i] = decoder.decodeRegion(new Rect(0, beans[i].getTop(),
							decoder.getWidth(), bottom), new BitmapFactory.Options());
				}
			}
			decoder.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeSilently(in);
		}
		return segments;
	}

	@Override
	protected void onPostExecute(Bitmap[] segments) {
		for (int i = 0; i < beans.length; i++) {
			if (segments[i] != null) {
				beans[i].getImage().setImageBitmap(segments[i]);
			}
		}
		ToastUtil.dismissPopup();
	}
}
