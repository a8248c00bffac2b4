/*
 * Application startup: stores itself in static holders, clears the account manager's response
 * listener, sizes thumbnails from the screen density level, registers push only in the main
 * process, and installs a push logger. setTheme forces one platform theme whatever is requested.
 */
package com.brabedex.xingfan.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppContextHolder;
import com.brabedex.util.DensityUtil;
import com.brabedex.util.LogUtil;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeMediaApplication extends Application {
	public static Context instance;
	public static int processFlag = 0;

	/**
	 * Returns true only if a running process has this process's pid and a name equal to the
	 * package name; a process with any other name gets false.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am
				.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	public static Map cache = new HashMap();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AccountManager.getInstance().setResponseListener((ResponseListener) null);
		AppContextHolder.application = this;
		LogUtil.logWithTag(WeMediaApplication.class.getSimpleName(), "start:"
				+ System.currentTimeMillis());

		AppConfig.maxRetry = DensityUtil
				.getDensityLevel(getApplicationContext());
		// Only density levels 4 to 7 set a thumbnail size; for example, level 5 gives 120 by 120.
		// Any other level keeps AppConfig's existing sizes.
		switch (AppConfig.maxRetry) {
		default:
			break;
		case 4:
			AppConfig.thumbWidth = 80;
			AppConfig.thumbHeight = 80;
			break;
		case 5:
			AppConfig.thumbWidth = 120;
			AppConfig.thumbHeight = 120;
			break;
		case 6:
			AppConfig.thumbWidth = 160;
			AppConfig.thumbHeight = 160;
			break;
		case 7:
			AppConfig.thumbWidth = 200;
			AppConfig.thumbHeight = 200;
			break;
		}

		// push registration only runs in the main process
		if (isMainProcess()) {
			processFlag = 0;
			MiPushClient.registerPush(this, AppConfig.mipushAppId, AppConfig.mipushAppKey);
		}
		Logger.setLogger(this, new AppLogger(this));
	}

	@Override
	public void setTheme(int resid) {
		// The requested resource is discarded, so every call applies Theme_Light_NoTitleBar.
		resid = android.R.style.Theme_Light_NoTitleBar;
		super.setTheme(resid);
	}
}
