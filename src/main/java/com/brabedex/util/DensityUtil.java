/*
 * Converts between dp and px and describes the screen for server requests, taking sizes and
 * density from ScreenUtil.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen density helpers. */
public class DensityUtil {

	/**
	 * The screen's density bucket as a level: 3 ldpi, 4 mdpi, 5 hdpi, 6 xhdpi, 7 xxhdpi and above.
	 */
	public static int getDensityLevel(Context context) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		// Each check is inclusive, so a 200 dpi screen (above mdpi's 160, up to hdpi's 240) gets
		// level 5.
		if (dpi <= DisplayMetrics.DENSITY_LOW) {
			return 3;
		} else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
			return 4;
		} else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
			return 5;
		} else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
			return 6;
		}
		return 7;
	}

	/** The screen as a query string for the server: width, height (px) and density level */
	public static String getDeviceParams(Activity activity) {
		return "width=" + ScreenUtil.getScreenWidth(activity) + "&height="
				+ ScreenUtil.getScreenHeight(activity) + "&density="
				+ getDensityLevel(activity);
	}

	public static int dpToPx(float dp) {
		return ScreenUtil.dpToPx(dp);
	}

	/**
	 * The context is not used; the double is narrowed to float.
	 */
	public static int dipToPx(Context context, double dip) {
		return dpToPx((float) dip);
	}

	/** px to dp on the activity's screen */
	public static int convert(Activity activity, int px) {
		// Adding 0.5 before the int cast rounds to nearest: 75 px at density 1.5 gives 50 + 0.5,
		// so 50.
		return (int) (px / ScreenUtil.getDensity(activity) + 0.5f);
	}
}
