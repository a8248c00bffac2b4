/*
 * Manages the app's local files: init creates the StoragePaths directories, clearCache empties the
 * cache through CacheCleanTask and recreates them, and the read and write helpers move text, JSON
 * and bitmaps in and out of files. Writers create missing parent dirs first and only log IO errors
 * instead of throwing. Readers return null for a missing file, a read error or a parse failure.
 * makeParentDirs and close are package helpers that FileUtils uses as well.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Files of the local cache: the storage dirs, JSON cache files and cached bitmaps */
public class FileUtil {

	/** When the cache dir was last emptied (ms), set by CacheCleanTask */
	public static long lastCleanTime;

	/** Creates the storage dirs of StoragePaths that are missing */
	public static void init() {
		// This list decides which dirs exist after init; mkdirs also creates missing parents, so
		// the order of the entries does not matter.
		String[] dirs = { StoragePaths.sdRootDir, StoragePaths.tmpDir,
				StoragePaths.cacheDir, StoragePaths.splashDir,
				StoragePaths.mainDir, StoragePaths.articleDir,
				StoragePaths.imageDir, StoragePaths.appRecommendDir,
				StoragePaths.paperDir, StoragePaths.offlineDataDir,
				StoragePaths.chatDir, StoragePaths.dataDir,
				StoragePaths.groupDataDir, StoragePaths.mainDataDir };
		for (String dir : dirs) {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	/** Deletes the cache dir with everything in it, then makes the empty dirs again */
	public static void clearCache() {
		// init runs after the clean so that the directories it removed exist again for later
		// writes.
		new CacheCleanTask().run();
		init();
	}

	/**
	 * Children go before their directory, since File.delete fails on a non-empty one; when
	 * listFiles returns null the children are skipped and the final delete just returns false.
	 */
	public static void deleteRecursive(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * Decodes a bitmap saved by saveBitmap. The extension it was saved with is not needed here:
	 * the decoder reads the format from the file itself.
	 */
	public static Bitmap decodeBitmap(String extension, File file) {
		return readBitmap(file);
	}

	/** Saves the bitmap as PNG when the extension says png, as JPEG otherwise */
	public static void saveBitmap(Bitmap bitmap, String extension, File file) {
		// Any other extension, null included, gives JPEG; the quality of 100 is ignored for PNG,
		// which is lossless.
		Bitmap.CompressFormat format = "png".equalsIgnoreCase(extension) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		OutputStream out = null;
		try {
			// Parent dirs are made before opening, since FileOutputStream does not create them.
			makeParentDirs(file);
			out = new FileOutputStream(file);
			bitmap.compress(format, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/** null when the file is missing or is no image */
	public static Bitmap readBitmap(File file) {
		// isFile also turns away directories and null, so decodeFile only sees a real file.
		if (file == null || !file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** The whole file, or null when it can't be read */
	public static byte[] readFileBytes(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 8 KB at a time until read returns -1, collecting the whole file in memory.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** Writes the text as UTF-8, replacing the file */
	public static void writeString(String text, File file) {
		OutputStream out = null;
		try {
			makeParentDirs(file);
			out = new FileOutputStream(file);
			// Always UTF-8, the same charset readString decodes with, so text round-trips whatever
			// the device's default charset.
			out.write(text.getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	public static void saveString(String text, File file) {
		writeString(text, file);
	}

	public static void writeStringToFile(String text, File file) {
		writeString(text, file);
	}

	/** The file's JSON object, or null when the file is missing or holds no JSON object */
	public static JSONObject readJson(File file) {
		// readString already returns null for missing or unreadable files; only a parse failure is
		// handled here.
		String text = readString(file);
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JSONObject readJsonFile(File file) {
		return readJson(file);
	}

	public static JSONObject readJsonObject(File file) {
		return readJson(file);
	}

	/** The file's JSON array, or null when the file is missing or holds no JSON array */
	public static JSONArray readJsonArray(File file) {
		String text = readString(file);
		if (text == null) {
			return null;
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shared by both JSON readers: null for a null, missing or directory path, for a read error
	 * from readFileBytes, or for a decoding failure.
	 */
	private static String readString(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		byte[] data = readFileBytes(file);
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Called before every output stream is opened here and in FileUtils; a path with no parent,
	 * such as a bare name, skips the mkdirs.
	 */
	static void makeParentDirs(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}

	/**
	 * Accepts null so finally blocks can call it when opening failed; a failing close is only
	 * logged.
	 */
	static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
