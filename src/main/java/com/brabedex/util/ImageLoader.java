/*
 * Wraps Universal Image Loader's singleton in static methods. getInstance initialises the library
 * on first use with a disk cache in StoragePaths.imageDir, with the app's cache dir as its
 * reserve, and builds the shared display options; every other method goes through it, so whichever
 * call comes first does the setup. The many display and load names are aliases of the three
 * displayImage overloads, and loadSegments hands its work to ImageSegmentsTask.
 */
package com.brabedex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brabedex.beans.CombineImageBean;
import com.brabedex.util.http.BitmapCallback;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;

/**
 * Images by URL, through Universal Image Loader: shown in an ImageView, loaded as a Bitmap, or read
 * back from the disk cache. The loader is set up from the application context the first time it is
 * needed; its disk cache is StoragePaths.imageDir, so clearing the cache dir clears it too.
 */
public class ImageLoader {

	private static DisplayImageOptions options;

	/** The loader, set up on first use */
	public static synchronized com.nostra13.universalimageloader.core.ImageLoader getInstance() {
		// synchronized on the class, so two threads arriving together cannot both run init or both
		// build the options.
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
				.getInstance();
		if (!loader.isInited()) {
			// WeMediaApplication.instance must already be set here, or building the configuration
			// fails.
			Context context = WeMediaApplication.instance;
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.diskCache(new UnlimitedDiskCache(new File(StoragePaths.imageDir),
							context.getCacheDir()))
					.build();
			loader.init(config);
		}
		// Built once and shared by every display and synchronous load here, so all of them use
		// both the memory and the disk cache.
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).build();
		}
		return loader;
	}

	public static void displayImage(ImageView imageView, String url) {
		getInstance().displayImage(url, imageView, options);
	}

	/** Decoded for the given size instead of the view's */
	public static void displayImage(ImageView imageView, String url, int width, int height) {
		// ImageViewAware with an explicit ImageSize makes the decode target width by height
		// instead of the view's measured size; no listener is attached.
		getInstance().displayImage(url, new ImageViewAware(imageView), options,
				new ImageSize(width, height), null, null);
	}

	/** Shown, then handed to the callback (null when it fails) */
	public static void displayImage(ImageView imageView, String url, BitmapCallback callback) {
		// The adapter calls back once the load completes, fails or is cancelled.
		getInstance().displayImage(url, imageView, options, new BitmapCallbackListener(callback));
	}

	public static void display(ImageView imageView, String url) {
		displayImage(imageView, url);
	}

	public static void load(ImageView imageView, String url) {
		displayImage(imageView, url);
	}

	public static void loadImage(ImageView imageView, String url) {
		displayImage(imageView, url);
	}

	/**
	 * The context is ignored; the loader works with the application context given in getInstance.
	 */
	public static void loadImage(Context context, ImageView imageView, String url) {
		displayImage(imageView, url);
	}

	public static void loadImage(ImageView imageView, String url, BitmapCallback callback) {
		displayImage(imageView, url, callback);
	}

	/** Loads in the calling thread; null when the image can't be had */
	public static Bitmap loadBitmap(String url) {
		// Blocks the calling thread while it downloads or reads the cache, so it belongs off the
		// main thread.
		return getInstance().loadImageSync(url, options);
	}

	public static Bitmap loadBitmap(String url, int width, int height) {
		return getInstance().loadImageSync(url, new ImageSize(width, height), options);
	}

	/** The file the disk cache keeps the URL's image in (it exists once the image was loaded) */
	public static File getCacheFile(String url) {
		// Asks the disk cache for the file that stores this URL's key.
		return getInstance().getDiskCache().get(url);
	}

	public static String getCachePath(String url) {
		// Gives the path where the image is or will be stored, whether or not it has been
		// downloaded.
		return getCacheFile(url).getPath();
	}

	/** The bytes of the cached image file, null when it is not in the cache */
	public static byte[] getCachedData(String url) {
		File file = getCacheFile(url);
		// isFile covers the image not being cached yet; readFileBytes can still return null on a
		// read error.
		return file.isFile() ? FileUtil.readFileBytes(file) : null;
	}

	public static byte[] getCachedImage(String url) {
		return getCachedData(url);
	}

	/**
	 * Shows an image too tall for one bitmap in the beans' image views, each its rows [top,
	 * bottom), then dismisses the ToastUtil popup.
	 */
	public static void loadSegments(CombineImageBean[] beans, String url) {
		// Initialises the loader on the caller's thread before the task starts using its disk
		// cache.
		getInstance();
		new ImageSegmentsTask(beans, url).execute();
	}
}
