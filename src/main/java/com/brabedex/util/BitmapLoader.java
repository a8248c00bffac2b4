/*
 * Fetches an image from a URL, decodes it to a Bitmap and saves a copy under
 * StoragePaths.splashDir, named from the URL, before returning it.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoader {

	/**
	 * Returns null for a null URL, a malformed URL, an I/O error or a stream that cannot be
	 * decoded; the save step runs only for a decoded bitmap.
	 */
	public static Bitmap loadBitmap(String url) {

		Bitmap bitmap = null;
		if (url == null) {
			return null;
		}
		InputStream i = null;
		try {
			URL realUrl = new URL(url);
			i = (InputStream) realUrl.getContent();
			BitmapDrawable d = (BitmapDrawable) Drawable.createFromStream(i, "src");
			if (d != null) {
				bitmap = d.getBitmap();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			bitmap = null;
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		} finally {
			if (i != null) {
				try {
					i.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap != null) {
			String splits[] = url.split("\\.");
			String extension = "";
			if (splits != null && splits.length > 0) {
				extension = splits[splits.length - 1];
			}
			// save splash
			File splash = new File(StoragePaths.splashDir
					+ StringUtil.convertUrlToFileName(url));
			FileUtil.saveBitmap(bitmap, extension, splash);
			if (bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
		}

		return bitmap;
	}
}
