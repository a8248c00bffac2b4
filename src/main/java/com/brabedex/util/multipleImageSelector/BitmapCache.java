/*
 * Saves a bitmap as a PNG to one fixed file in the image directory, so every call targets that
 * same file.
 */
package com.brabedex.util.multipleImageSelector;

import android.graphics.Bitmap;

import com.brabedex.util.FileUtil;
import com.brabedex.util.StoragePaths;

import java.io.File;

/**
 * Keeps the invite image on disk, where the Weibo invite uploads it from (StoragePaths.imageDir +
 * "diaobao_test.png"). The bitmap is written before add returns, so the caller may recycle it.
 */
public class BitmapCache {
	public static void add(Bitmap bitmap) {
		FileUtil.saveBitmap(bitmap, "png", new File(StoragePaths.imageDir + "diaobao_test.png"));
	}
}
