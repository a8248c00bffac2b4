/*
 * Static lists and an index shared by several screens; the values last across activities until
 * some code changes them.
 */
package com.brabedex.util.multipleImageSelector;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The images chosen for a post, shared by the picker, the preview, the compose grid and the
 * uploader: the file paths, the bitmaps decoded so far (in path order) and the index of the next
 * path to decode.
 */
public class ImageSelectorData {
	/**
	 * The picker appends paths here and the preview removes them by position; the picker checks
	 * this list's size against its limit.
	 */
	public static List<String> selectedPaths = new ArrayList<String>();
	public static List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
	/**
	 * The preview lowers this by one whenever it removes a bitmap that was already decoded.
	 */
	public static int loadIndex = 0;
}
