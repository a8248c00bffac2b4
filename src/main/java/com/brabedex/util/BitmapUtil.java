/*
 * Static wrappers: resource decoding goes straight to BitmapFactory, while file decoding and JPEG
 * conversion are handed to DrawableUtils.
 */
package com.brabedex.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brabedex.view.custom.DrawableUtils;

import java.io.File;

/** Bitmaps from resources and files */
public class BitmapUtil {

	public static Bitmap decodeResource(Resources resources, int id) {
		return BitmapFactory.decodeResource(resources, id);
	}

	/**
	 * Same as decodeResource; both names end in BitmapFactory.decodeResource.
	 */
	public static Bitmap decodeBitmap(Resources resources, int id) {
		return decodeResource(resources, id);
	}

	/** The image file, scaled down to the upload size */
	public static Bitmap decodeBitmap(File file) {
		return DrawableUtils.decodeBitmap(file);
	}

	/** The bitmap as JPEG bytes */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		return DrawableUtils.toBytes(bitmap);
	}
}
