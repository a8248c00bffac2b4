/*
 * Deletes the whole cache directory tree, splash, paper and chat folders included, after recording
 * the start time in FileUtil.lastCleanTime.
 */
package com.brabedex.util;

import java.io.File;

/** Cleans the cache files by deleting them, in a background thread */
final class CacheCleanTask implements Runnable {
	@Override
	public void run() {
		FileUtil.lastCleanTime = System.currentTimeMillis();
		File cacheDirFile = new File(StoragePaths.cacheDir);
		FileUtil.deleteRecursive(cacheDirFile);
	}
}
