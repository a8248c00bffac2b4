/*
 * Writes byte arrays and copies files to caller-chosen paths, reusing FileUtil's parent-dir
 * creation and closing; IO errors are logged, never thrown.
 */
package com.brabedex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Saving and copying files to the places the user keeps them */
public class FileUtils {

	/** Writes the bytes to the path, replacing the file; nothing is written for null */
	public static void save(byte[] data, String path) {
		if (data == null) {
			return;
		}
		OutputStream out = null;
		try {
			File file = new File(path);
			FileUtil.makeParentDirs(file);
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.close(out);
		}
	}

	public static void copyFile(String fromPath, String toPath) {
		copyFile(new File(fromPath), toPath);
	}

	/** Copies the file to the path; nothing is copied when the file is missing */
	public static void copyFile(File from, String toPath) {
		if (from == null || !from.isFile()) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			// The target's parent dirs are created before opening; an existing target is
			// overwritten.
			File to = new File(toPath);
			FileUtil.makeParentDirs(to);
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int count;
			// Streams 8 KB at a time, so a large file is never held in memory whole.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed whatever happened, each null-checked by FileUtil.close.
			FileUtil.close(in);
			FileUtil.close(out);
		}
	}

	/**
	 * Delegates to FileUtil, so the result is the whole file or null on a read error.
	 */
	public static byte[] readBytes(File file) {
		return FileUtil.readFileBytes(file);
	}
}
