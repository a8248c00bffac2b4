/*
 * Receives the result bundle of a Weibo sign-in for SinaWeiboActivity. From the bundle it builds
 * the activity's accessToken. Only when accessToken.a() returns true does it store the token with
 * the uid and post activity.shareContent, with the image at imageUrl when hasImage is set.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Bundle;

import com.brabedex.util.LogUtil;
import com.brabedex.weibo.WeiboTokenStore;

class SinaWeiboAuthListener implements com.weibo.sdk.android.d {

	final SinaWeiboActivity	activity;

	SinaWeiboAuthListener(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bundle values) {
		LogUtil.logInfo("values--------" + values.keySet());
		// access_token, expires_in and uid are read as strings; Bundle.getString gives null for
		// any missing key.
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String weibo_id = values.getString("uid");
		activity.accessToken = new com.weibo.sdk.android.a_2(token, expires_in);
		if (activity.accessToken.a()) {
			WeiboTokenStore.saveToken(activity, activity.accessToken, weibo_id);
			com.weibo.sdk.android.j params = new com.weibo.sdk.android.j();
			params.a("access_token", activity.accessToken.b());
			params.a("uid", weibo_id);
			com.weibo.sdk.android.a.a_2 api = new com.weibo.sdk.android.a.a_2(activity.accessToken);

			// With an image, shareContent is uploaded with it; without one, it is posted alone.
			if (activity.hasImage) {
				api.upload(activity.context, activity.shareContent, "0.00", "0.00", activity.imageUrl);
			} else {
				api.a(activity.context, "0.00", "0.00", activity.shareContent);
			}
		}
	}

	@Override
	public void a(com.weibo.sdk.android.h error) {
	}

	@Override
	public void a(com.weibo.sdk.android.i exception) {
	}
}
