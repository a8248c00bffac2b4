/*
 * Builds File paths for cached items; it only names the files and creates nothing.
 */
package com.brabedex.util;

import java.io.File;

/** Locations of the local cache files */
public class CacheFiles {

	/**
	 * For id 12 this names 12.cache under paperDir; getCacheFilePair(3, 12) names 3_12 with no
	 * extension.
	 */
	public static File getCacheFile(int id) {
		File file = new File(StoragePaths.paperDir + File.separator + id + ".cache");		
		return file;
	}

	public static File getCacheFilePair(int parentId, int id) {
		File file = new File(StoragePaths.paperDir + File.separator + parentId + "_" +  id);		
		return file;
	}
	
	public static File getChatCacheFile(String id) {
		// chatDir already ends with "/", so the id is appended directly.
		File file = new File(StoragePaths.chatDir + id + ".cache");		
		return file;
	}
}
