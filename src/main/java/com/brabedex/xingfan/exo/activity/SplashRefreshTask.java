/*
 * Refreshes splash data from the server. It builds a request from device parameters, then fetches
 * and parses the JSON. When the splash has changed, it starts loading the image unless it is
 * already on disk, and rewrites splashPrefs for SplashDisplayTask to read later. It also clears
 * cached files when the server's version differs from the one kept in versionPrefs. A null JSON or
 * parse result leaves everything unchanged.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.SharedPreferences;

import com.brabedex.beans.ScreenSplash;
import com.brabedex.util.BitmapLoader;
import com.brabedex.util.DensityUtil;
import com.brabedex.util.FileUtil;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.StringUtil;
import com.brabedex.util.http.RequestFactory;
import com.brabedex.util.http.SplashParser;

import java.io.File;

import org.json.JSONObject;

class SplashRefreshTask implements Runnable {
    final MainTabActivity activity;

    SplashRefreshTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String cachedUrl = null;
        if (activity.splashPrefs != null) {
            cachedUrl = activity.splashPrefs.getString("url", null);
        }
        String url = RequestFactory.buildSplashUrl(DensityUtil.getDeviceParams(activity));
        JSONObject json = HttpUtils.fetchJson(url);
        if (json != null) {
            ScreenSplash splash = SplashParser.parse(json);
            if (splash != null) {
                // A null cachedUrl, from missing preferences or a missing key, counts as a change.
                if (cachedUrl == null || (!cachedUrl.equals(splash.getUrl()))) {
                    File file = new File(StoragePaths.splashDir + StringUtil.convertUrlToFileName(splash.getUrl()));
                    if (file == null || !file.exists() || !file.isFile()) {
                        LogUtil.logInfo("splash.getUrl()----" + splash.getUrl());
                        BitmapLoader.loadBitmap(splash.getUrl());
                    }
                    if (activity.splashPrefs != null) {
                        SharedPreferences.Editor editor = activity.splashPrefs.edit();
                        // Clearing first drops every key from the previous splash, so only these
                        // four values remain.
                        editor.clear();
                        editor.putString("title", splash.getTitle());
                        // Only the file name derived from the URL is stored, and that is what
                        // SplashDisplayTask passes to StoragePaths.getSplashFile.
                        editor.putString("url", StringUtil.convertUrlToFileName(splash.getUrl()));
                        editor.putString("description", splash.getDescription());
                        editor.putString("sponsored_link", splash.getSponsoredLink());
                        editor.commit();
                    }
                }

                // clear cache if version has changed.
                int oldVersion = activity.versionPrefs.getInt("oldVersion", 1);
                // The stored version defaults to 1. Example: stored 1 and server 2 clears the
                // cache and stores 2; matching versions do nothing.
                if (splash.getVersion() != oldVersion) {
                    FileUtil.clearCache();
                    SharedPreferences.Editor versionEditor = activity.versionPrefs.edit();
                    versionEditor.clear();
                    versionEditor.putInt("oldVersion", splash.getVersion()).commit();
                }
            }
        }
    }
}
