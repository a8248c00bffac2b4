/*
 * Keeps the screen size in pixels and dp in static fields, and converts between dp and px. Width
 * and height are seeded when the class loads from the screenInfo preferences (0 if never saved),
 * then refreshed and saved back whenever getScreenWidth or getScreenHeight is called with an
 * activity. Later reads of screenWidth and screenHeight can therefore work before any activity
 * exists. Density is cached on the first getDensity call.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.brabedex.xingfan.lib.WeMediaApplication;

/**
 * 屏幕相关工具函数
 * 
 */
public class ScreenUtil {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	public static float widthDp;
	public static float heightDp;
	

	static{
		screenWidth = WeMediaApplication.instance.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).getInt("width", 0);
		screenHeight = WeMediaApplication.instance.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).getInt("height", 0);
		// -1 marks density as not yet read; getDensity fills it in on its first call.
		density = -1;
	}

	/**
	 * dp转换成px
	 * 
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(float dpValue) {
		final float scale = WeMediaApplication.instance.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 3 dp at density
		// 1.5 is 4.5, plus 0.5 gives 5, where a plain cast would give 4.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 获取密度
	 * @param activity
	 * @return
	 */
	public static float getDensity(Activity activity) {
		if (density == -1) {
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			density = dm.density;
		}
		return density;
	}

	/**
	 * px转换成dp
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int pxToDp(float pxValue) {
		final float scale = WeMediaApplication.instance.getResources().getDisplayMetrics().density;
		// The same rounding in the other direction: 5 px at density 1.5 is about 3.33, plus 0.5 is
		// 3.83, which casts to 3.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取屏幕的宽度(像素)
	 * 
	 * @param activity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Activity activity) {
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// widthDp is set here as a side effect, so it holds a value only after this method has run
		// once.
		widthDp = screenWidth / getDensity(activity);
		// commit writes synchronously, so the width is stored before the method returns.
		WeMediaApplication.instance.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().putInt("width", screenWidth).commit();
		return screenWidth;
	}
	/**
	 * 获取换算后的屏幕宽度
	 * @param activity
	 * @return
	 */
	public static int getAdjustedWidth(Activity activity) {
		return DensityUtil.convert(activity, getScreenWidth(activity));
	}

	/**
	 * 获取屏幕的高度(像素)
	 * 
	 * @param activity
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Activity activity) {
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// heightDp, like widthDp, is only filled in by this call.
		heightDp = screenHeight / getDensity(activity);
		WeMediaApplication.instance.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().putInt("height", screenHeight).commit();
		return screenHeight;
	}

	public static int getVersionCode(Context context){
		int versionCode = 0;
		try {
			// Returns 0 if the package is not found.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

}
