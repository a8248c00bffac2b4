/*
 * Prepares photo bitmaps for upload and converts drawables to bitmaps. Decoding first reads only
 * the image bounds and picks a power-of-two sample size, so the full-resolution pixels are never
 * allocated. scaleDown then trims any remainder to MAX_SIDE, and rotate applies an EXIF turn when
 * one is given. toBytes compresses the result as JPEG at JPEG_QUALITY.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/** Bitmaps of drawables and of picked photos (scaled to the upload size, turned upright) */
public class DrawableUtils {
	/** Longest side of a decoded photo, in px */
	private static final int MAX_SIDE = 1280;
	/**
	 * JPEG quality on the 0 to 100 scale that toBytes uses.
	 */
	private static final int JPEG_QUALITY = 80;

	/** Clockwise degrees (0, 90, 180, 270) the photo's EXIF data asks it to be turned */
	public static int readExifRotation(String path) {
		try {
			// A file whose EXIF data can't be read gives 0, the same as an upright photo.
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Mirrored and transposed orientations also land here and get no rotation.
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** The photo's bytes decoded at most MAX_SIDE px long and turned by rotation degrees */
	public static Bitmap decodeBitmap(byte[] data, int rotation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// allocated.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		// Returns null for bytes that are not an image; scaleDown and rotate both pass null
		// through.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// Scaling happens before rotating, so the matrix works on the smaller bitmap. Turns are
		// multiples of 90, so the longest side is the same either way.
		return rotate(scaleDown(bitmap), rotation);
	}

	/** The photo file decoded at most MAX_SIDE px long */
	public static Bitmap decodeBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
		options.inJustDecodeBounds = false;
		// Unlike the byte version, this does not rotate; adjustBitmap can do that afterwards with
		// the file's path.
		return scaleDown(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
	}

	/** The bitmap turned upright as the EXIF data of the photo at path says */
	public static Bitmap adjustBitmap(Bitmap bitmap, String path) {
		return rotate(bitmap, readExifRotation(path));
	}

	/** The bitmap as JPEG bytes */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparency is not kept.
		bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		return out.toByteArray();
	}

	/** The drawable's bitmap, drawn at its own size when it is no BitmapDrawable */
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
		// being given a zero or negative size.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		return toBitmap(drawable);
	}

	/** The power of two that brings the longest side down to MAX_SIDE or just above */
	private static int sampleSize(int width, int height) {
		int sample = 1;
		// Keeps doubling while one more halving would still leave the longest side at least
		// MAX_SIDE. For example, at 4000 px: 4000/2 = 2000 is at least 1280, so the sample becomes
		// 2; 4000/4 = 1000 is below 1280, so it stops. The photo decodes at about 2000 px, and
		// scaleDown brings that to 1280. A failed bounds read leaves -1 sizes, which gives sample
		// 1.
		while (Math.max(width, height) / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		return sample;
	}

	private static Bitmap scaleDown(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longest <= MAX_SIDE) {
			return bitmap;
		}
		// For example, 2000x1500 gives a scale of 0.64 and a result of 1280x960. Math.max(1, ...)
		// keeps a very thin image from rounding to a zero side.
		float scale = (float) MAX_SIDE / longest;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	private static Bitmap rotate(Bitmap bitmap, int degrees) {
		// A turn of 0 or 360 returns the input bitmap itself rather than a new one.
		if (bitmap == null || degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The final true filters the rotated pixels; the input bitmap is not recycled here.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
