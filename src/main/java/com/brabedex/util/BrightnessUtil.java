/*
 * Switches the system brightness mode between manual and automatic through Settings.System, reads
 * which mode is active, and sets a brightness override for one window. The two mode setters write
 * a global system setting, which Android allows only when the app holds permission to write system
 * settings; setBrightness changes only the given activity's window.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtil {
	/**	
	 * 关闭自动亮度调节
	 *
	 * @param activity 需要设置的activity
	 */
	public static void setAutoBrightnessOff(Activity activity){
			Settings.System.putInt(activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,
								    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);	   
	}
	// 设置当前窗口的亮度
	public static void setBrightness(Activity activity,int brightness){
		WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
		// Maps the 0 to 255 range onto the 0.0 to 1.0 float the window expects: 128 gives about
		// 0.502 and 255 gives 1.0.
		float value=Float.valueOf(brightness)*(1f/255f);
		lp.screenBrightness =value;
		activity.getWindow().setAttributes(lp);
	}
	/**
	 * 判断是否开启了自动亮度调节
	 *
	 * @param aContentResolver
	 */
	public static boolean isAutoBrightness(ContentResolver aContentResolver) {
		boolean automicBrightness = false;
		try {
			// If the setting is missing, the exception is logged and false is returned.
			automicBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) ==
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	// 设置屏幕为自动亮度调节
	public static void setAutoBrightnessOn(Activity activity) {
			Settings.System.putInt(activity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,
								   Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	        
	}
}
