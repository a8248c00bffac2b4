/*
 * The contract between image loads and their callers.
 */
package com.brabedex.util.http;

import android.graphics.Bitmap;

/** Told when an image load ends: the bitmap, or null when it could not be loaded. */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
