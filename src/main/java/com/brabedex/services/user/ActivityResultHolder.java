/*
 * login and authorize each make a new SsoHandler for the activity, store it in resultListener and
 * start authorization with an AuthListener. The listener's flags decide whether failures are
 * toasted, whether the result goes to the server and whether it goes as a bind. A successful
 * authorization stores authToken and weiboUid in static fields. loadFriends and sendWeiboMessage
 * send these with each Weibo call. sendToServer posts the Weibo account to the member social-bind
 * action and sends the answer to the activity only when that activity is a ResponseListener.
 */
package com.brabedex.services.user;

import android.app.Activity;
import android.os.Bundle;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.LogUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.b.AsyncWeiboRunner;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.d;
import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;
import com.weibo.sdk.android.sso.SsoHandler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Sina Weibo sign-in and the Weibo calls of the invite screen. The sign-in under way is kept in
 * resultListener: the activity that started it hands it every onActivityResult.
 */
public class ActivityResultHolder {
	private static final String SOCIAL_BIND_URL = "http://api.weapp.example/index.php/member/social_bind_register";
	private static final String FRIENDS_URL = "https://api.weibo.com/2/friendships/friends.json";
	private static final String UPLOAD_URL = "https://api.weibo.com/2/statuses/upload.json";
	/** Request code of the server's answer to a Weibo login or bind. */
	private static final int WEIBO_LOGIN = 1231;
	/** Social type of Weibo, as the bind screen numbers them. */
	private static final int TYPE_WEIBO = 1;
	/**
	 * Sent as the count of every friends request.
	 */
	private static final int FRIENDS_PAGE_SIZE = 50;

	private static ActivityResultHolder instance;
	/** The token of the last Weibo authorization; weiboUid is the Weibo user it belongs to. */
	public static a_2 authToken;
	private static String weiboUid;
	/**
	 * Each login or authorize replaces it. Only the latest authorization can then receive
	 * onActivityResult, even if an earlier one was started from another activity.
	 */
	public SsoHandler resultListener;

	public static synchronized ActivityResultHolder getInstance() {
		if (instance == null) {
			instance = new ActivityResultHolder();
		}
		return instance;
	}

	/** Binds a Weibo account to the logged-in one. */
	public void login(Activity activity) {
		// Always a bind, so sendToServer adds the logged-in uid from AccountManager.
		login(activity, true);
	}

	/**
	 * Authorizes with Weibo, then logs in with that Weibo account (bind false) or binds it to the
	 * logged-in account (bind true). The server's answer (1231) goes to the activity.
	 */
	public void login(Activity activity, boolean bind) {
		resultListener = new SsoHandler(activity);
		// Failures are toasted, and the result always goes to the server.
		resultListener.authorize(new AuthListener(activity, true, true, bind));
	}

	/** Authorizes with Weibo only, keeping the token for the Weibo calls; showToast tells failures. */
	public void authorize(Activity activity, boolean showToast) {
		resultListener = new SsoHandler(activity);
		// toServer is false, so the token and Weibo uid are stored but nothing is sent to the
		// server; bind is then ignored.
		resultListener.authorize(new AuthListener(activity, showToast, false, false));
	}

	/** One page of the authorized user's Weibo friends, from the cursor (0 for the first page). */
	public void loadFriends(h listener, int cursor) {
		j params = new j();
		// Before any authorization authToken is null, and an empty access token is sent instead of
		// throwing.
		params.a("access_token", authToken == null ? "" : authToken.b());
		// weiboUid stays null until an authorization succeeds.
		params.a("uid", weiboUid);
		params.a("cursor", String.valueOf(cursor));
		params.a("count", String.valueOf(FRIENDS_PAGE_SIZE));
		AsyncWeiboRunner.request(FRIENDS_URL, params, "GET", listener);
	}

	/** Posts the invitation to the group on Weibo, naming the friend, with the invite image. */
	public void sendWeiboMessage(String name, String code, String groupName, h listener) {
		j params = new j();
		params.a("access_token", authToken == null ? "" : authToken.b());
		// Kind 5 selects the Weibo form in FollowService.buildInviteMessage, so the status is "@",
		// the name, a space, then that text.
		params.a("status", "@" + name + " " + FollowService.getInstance().buildInviteMessage(code, groupName, 5));
		// The picture is a file path inside StoragePaths.imageDir, under a fixed file name.
		params.a("pic", StoragePaths.imageDir + "diaobao_test.png");
		AsyncWeiboRunner.request(UPLOAD_URL, params, "POST", listener);
	}

	/** Sends the Weibo account to the server, which logs in with it or binds it. */
	private void sendToServer(Activity activity, String uid, a_2 token, String expiresIn, boolean bind) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("social_type", String.valueOf(TYPE_WEIBO)));
		params.add(new BasicNameValuePair("social_uid", uid));
		params.add(new BasicNameValuePair("access_token", token.b()));
		params.add(new BasicNameValuePair("expires_in", expiresIn));
		// Only a bind sends the logged-in uid; a login sends the Weibo account alone.
		if (bind) {
			params.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUid()));
		}
		HttpRequest request = new HttpRequest();
		request.setType(WEIBO_LOGIN);
		request.setUrl(SOCIAL_BIND_URL);
		request.setParams(params);
		// If the activity is not a ResponseListener, the request goes out with no listener and its
		// 1231 answer reaches nobody.
		if (activity instanceof ResponseListener) {
			request.setListener((ResponseListener) activity);
		}
		HttpClient2.executePost(request);
	}

	/** Gets the answer of one Weibo authorization. */
	private class AuthListener implements d {
		private final Activity activity;
		private final boolean showToast;
		private final boolean toServer;
		private final boolean bind;

		AuthListener(Activity activity, boolean showToast, boolean toServer, boolean bind) {
			this.activity = activity;
			this.showToast = showToast;
			this.toServer = toServer;
			this.bind = bind;
		}

		@Override
		public void a() {
			if (showToast) {
				ToastUtil.showToast(activity, "已取消微博授权");
			}
		}

		@Override
		public void a(Bundle values) {
			// The same expiresIn string builds the token and is later sent to the server.
			String expiresIn = values.getString("expires_in");
			a_2 token = new a_2(values.getString("access_token"), expiresIn);
			// When token.a() is false, nothing is stored: authToken and weiboUid keep their
			// earlier values and no server call is made.
			if (!token.a()) {
				fail("token not valid");
				return;
			}
			// Stored before any server call, so the Weibo calls can use the token even when
			// toServer is false.
			authToken = token;
			weiboUid = values.getString("uid");
			if (toServer) {
				sendToServer(activity, weiboUid, token, expiresIn, bind);
			}
		}

		@Override
		public void a(com.weibo.sdk.android.h error) {
			fail(error.getMessage());
		}

		@Override
		public void a(i exception) {
			// Logged as the exception's a() value, a colon, then its message.
			fail(exception.a() + ":" + exception.getMessage());
		}

		/**
		 * Every failure is logged, but the toast appears only with showToast, so
		 * authorize(activity, false) fails without a visible sign.
		 */
		private void fail(String message) {
			LogUtil.logInfo("weibo authorization failed: " + message);
			if (showToast) {
				ToastUtil.showToast(activity, "微博授权失败");
			}
		}
	}
}
