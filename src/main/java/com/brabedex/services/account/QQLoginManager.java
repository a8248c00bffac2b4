/*
 * Wraps one lazily built Tencent SDK object used for QQ sign-in and for sharing to QQ and Qzone.
 * login() gives the SDK a listener bound to the asking activity. When the SDK delivers a JSON
 * result, its openid and access_token are posted to the server along with the signed-in uid if
 * there is one, and the server's answer goes to that activity only if it implements
 * ResponseListener. The SDK object is kept for the life of the process.
 */
package com.brabedex.services.account;

import android.app.Activity;
import android.os.Bundle;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.xingfan.lib.R;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * QQ sign-in and QQ/Qzone share through the Tencent Open SDK. A finished QQ sign-in is handed to
 * the server (request type 1211), whose answer goes to the activity that asked for it.
 */
public class QQLoginManager {

	private static QQLoginManager INSTANCE = new QQLoginManager();

	private Tencent tencent;

	public static QQLoginManager getInstance() {
		return INSTANCE;
	}

	private Tencent getTencent(Activity activity) {
		// Built once, from the first caller's app id string and its application context, so the
		// stored object does not hold that activity.
		if (tencent == null) {
			tencent = Tencent.createInstance(activity.getString(R.string.xingfan_qq_app_id),
					activity.getApplicationContext());
		}
		return tencent;
	}

	public void login(Activity activity) {
		getTencent(activity).login(activity, "all", new QQLoginListener(activity));
	}

	public void shareToQq(Activity activity, Bundle params, b listener) {
		getTencent(activity).shareToQQ(activity, params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, b listener) {
		getTencent(activity).shareToQzone(activity, params, listener);
	}

	/** Sends QQ's openid and token to the server, which signs in or binds that QQ account. */
	private static void bindSocial(Activity activity, String openId, String token) {
		HttpRequest request = new HttpRequest();
		request.setType(1211);
		request.setUrl("http://api.weapp.example/index.php/member/social_bind_register");
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// 2 is the same number AccountManager uses for TYPE_QQ.
		params.add(new BasicNameValuePair("social_type", "2"));
		params.add(new BasicNameValuePair("openid", openId));
		params.add(new BasicNameValuePair("access_token", token));
		// The uid is sent only when someone is logged in; otherwise the request has no uid.
		if (AccountManager.getInstance().isLoggedIn()) {
			params.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUserId()));
		}
		request.setParams(params);
		// If the activity is not a ResponseListener, the request goes out with no listener.
		if (activity instanceof ResponseListener) {
			request.setListener((ResponseListener) activity);
		}
		HttpClient2.executePost(request);
	}

	private static class QQLoginListener implements b {
		private final Activity activity;

		QQLoginListener(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Left empty: this notification changes nothing.
		 */
		@Override
		public void a() {
		}

		@Override
		public void a(Object response) {
			// optString gives "" for a missing field, so a partial result still posts, with an
			// empty value.
			JSONObject json = (JSONObject) response;
			bindSocial(activity, json.optString("openid"), json.optString("access_token"));
		}

		/**
		 * Only shows a toast; nothing is sent to the server.
		 */
		@Override
		public void a(d uiError) {
			ToastUtil.showToast(activity, activity.getString(R.string.xingfan_qq_login_failed));
		}
	}
}
