// Stand-in for the Tencent Weibo SDK's utilities (shrunk name a.a.d; the SDK is not served by any
// registry): a(Context, key) reads a value the SDK keeps for the app, such as ACCESS_TOKEN after a
// sign-in, and a(Context, key, value) keeps one; a() is the app's registration with Tencent Weibo
// (APP_KEY, APP_KEY_SEC), read from tencent_weibo.properties on the class path; a(Context) tells
// whether a network is connected.
package com.tencent.d.a.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class d {
	private static final String PREFS = "tencent_weibo";

	private d() {
	}

	public static String a(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void a(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static Properties a() {
		Properties config = new Properties();
		try (InputStream in = d.class.getResourceAsStream("/tencent_weibo.properties")) {
			if (in != null) {
				config.load(in);
			}
		} catch (IOException e) {
			// no registration: the keys stay unset
		}
		return config;
	}

	public static boolean a(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
