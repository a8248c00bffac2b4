/*
 * Holds app-wide settings as static fields, most read from string resources through
 * WeMediaApplication.instance when the class first loads. Every initializer runs once at class
 * load, so WeMediaApplication.instance must already be set before any field is touched. Later
 * resource or storage changes are not picked up. Mutable fields such as account, sortOrder,
 * ringPath and ringIndex are global state that any caller can reassign.
 */
package com.brabedex.util;

import android.content.res.Resources;
import android.os.Environment;

import com.brabedex.beans.MyAccount;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

public class AppConfig {

	public static boolean isDebug = false;

	public static boolean isFirstRun = false;
	
	/**
	 * Same value as StoragePaths.localDirName, so the database file name is that name plus ".db".
	 */
	public static final String localDirName = StoragePaths.localDirName;
	public static final String dbName = StoragePaths.localDirName + ".db";
	/**
	 * Read once at class load; it does not follow media being mounted or removed later.
	 */
	public static boolean sdCardMounted = Environment.getExternalStorageState()
			.equals("mounted");
	public static int thumbWidth = 120;
	public static int thumbHeight = 120;
	public static int maxRetry = 5;

	/**
	 * Static initializers run in textual order, and this field must be assigned before the
	 * resource-backed fields below, which all read from it.
	 */
	public static Resources resources = WeMediaApplication.instance.getResources();
	
	public static final String appKey = resources.getString(R.string.xingfan_app_key);
	public static final String wxAppId = resources.getString(R.string.xingfan_wx_app_id);
	public static final String appId = resources.getString(R.string.xingfan_app_id);
	public static final String mipushAppId = resources.getString(R.string.xingfan_mipush_app_id);
	public static final String mipushAppKey = resources.getString(R.string.xingfan_mipush_app_key);
	public static final String appStyle = resources.getString(R.string.xingfan_app_style);
	
	public static MyAccount account;
	public static int sortOrder = 0;

	/**
	 * The share links differ only in the channel parameter, such as wx or qq, and each one uses
	 * appStyle as the aid value.
	 */
	public static final String shareUrlWx = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=wx ";
	public static final String shareUrlWb = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=wb ";
	public static final String shareUrlDx = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=dx ";
	public static final String shareUrlTxwb = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=txwb ";
	public static final String shareUrlYj = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=yj ";
	public static final String shareUrlQq = "http://api.example/index.php/apk_rise/down?aid="
			+ appStyle + "&channel=qq ";
	public static final String shareLogoUrl = resources
			.getString(R.string.xingfan_share_logo_url);
	/**
	 * Holds the same string as shareLogoUrl.
	 */
	public static final String shareLogoUrlAlias = shareLogoUrl;
	
	public static String commentSuccess = resources.getString(R.string.xingfan_comment_success);
	public static String commentFail = resources.getString(R.string.xingfan_comment_fail);
	public static String commentHint = resources.getString(R.string.xingfan_comment_hint);
	public static String collectSuccess = resources.getString(R.string.xingfan_collect_success);
	public static String reportSuccess = resources.getString(R.string.xingfan_report_success);
	public static String loading = resources.getString(R.string.xingfan_loading);
	public static String loadingFail = resources.getString(R.string.xingfan_loading_fail);
	public static String netBad = resources.getString(R.string.xingfan_net_bad);
	public static String attentFail = resources.getString(R.string.xingfan_attent_fail);
	public static String attentSuccess = resources.getString(R.string.xingfan_attent_success);
	public static String loginSuccess = resources.getString(R.string.xingfan_login_success);
	public static String appDown = resources.getString(R.string.xingfan_app_down);
	public static String allName = resources.getString(R.string.xingfan_all_name);
	public static String detailsUrl = resources.getString(R.string.xingfan_details_url);
	public static String appName = resources.getString(R.string.app_name);
	public static String shareName = resources.getString(R.string.xingfan_share_name);
	public static String togetherSupportTip = resources.getString(R.string.together_support_tip);
	public static String downAppName = resources.getString(R.string.xingfan_downappname);
	public static String articleYjTitle = resources.getString(R.string.xingfan_articleyjtitle);
	public static String aboutUsWeiboContent = resources.getString(R.string.about_us_weibo_content);
	
	public static final String mainActivity = resources.getString(R.string.xingfan_main_activity);
	/**
	 * Each activity name is the mainActivity string followed by a resource suffix, so changing
	 * xingfan_main_activity changes all three.
	 */
	public static final String squareActivity = mainActivity + resources.getString(R.string.xingfan_square_activity);
	public static final String ugcActivity = mainActivity + resources.getString(R.string.xingfan_ugc_activity);
	public static final String personalCenterActivity = mainActivity + resources.getString(R.string.xingfan_personalcenter_activity);
	
	public static String defaultRing = resources.getString(R.string.xingfan_default_ring);
    public static String ringPath = null;
    public static int ringIndex = 0;
    
    /**
     * Maps a server status to a user message. Status 18 gives the "you already liked this" text
     * and any other status gives an empty string, so callers can test for emptiness before showing
     * anything.
     */
    public static String getAlreadyLikedTip(int status)
    {
    	String tip = "";
    	switch (status)
    	{
    	    case 18:
    	    	tip = "亲，你已经赞过了";
    		    break;
    	    default:
    		    break;
    	}
    	return tip;
    }
}
