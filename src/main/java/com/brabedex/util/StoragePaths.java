/*
 * Defines the app's directory tree on external storage as strings computed once at class load. The
 * tree is rooted at the external storage path plus the localDirName resource, so loading the class
 * requires WeMediaApplication.instance to be set. With localDirName "x", sdRootDir is
 * "<storage>/x/" and splashDir is "<storage>/x/cache/splash/". Directory constants end with "/",
 * so file names are appended directly, as getSplashFile does.
 */
package com.brabedex.util;

import android.os.Environment;

import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.io.File;

/** Paths of the local storage directories and files */
public class StoragePaths {
	public static final String localDirName = WeMediaApplication.instance.getResources()
			.getString(R.string.xingfan_local_dir);
	public static final String sdRootDir = Environment
			.getExternalStorageDirectory().getPath()
			+ "/"
			+ StoragePaths.localDirName
			+ "/";
	/**
	 * Holds the same value as sdRootDir.
	 */
	public static final String sdRootDirAlt = Environment
			.getExternalStorageDirectory().getPath()
			+ "/"
			+ StoragePaths.localDirName
			+ "/";
	public static final String tmpDir = sdRootDir + "tmp/";
	public static final String cacheDir = sdRootDir + "cache/";
	public static final String splashDir = cacheDir + "splash/";
	public static final String mainDir = cacheDir + "main/";
	public static final String articleDir = cacheDir + "article/";
	public static final String imageDir = cacheDir + "image/";
	public static final String appRecommendDir = cacheDir + "app_recommend/";
	public static final String paperDir = cacheDir + "paper/";
	public static final String offlineDataDir = cacheDir + "offline_data/";
	public static final String chatDir = cacheDir + "chat/";
	public static final String photoPath =  tmpDir + "photo.jpg";

	public static File getSplashFile(String fileName) {
		File file = new File(StoragePaths.splashDir + fileName);		
		return file;
	}
	
	public static final String dataDir = cacheDir + "/data";
	public static final String groupDataDir = cacheDir + "/data/group/";
	public static final String mainDataDir = cacheDir + "/data/main/";
}
