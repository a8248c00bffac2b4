/*
 * Listener for the Weibo invite request. A string response posts InviteSuccessNotifier to the UI
 * thread whatever its content, and the other callback only logs.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.util.LogUtil;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.i;

class WeiboInviteListener implements h {

	final PersonalInviteWeiboContactActivity activity;

	WeiboInviteListener(PersonalInviteWeiboContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(String response) {

		activity.runOnUiThread(new InviteSuccessNotifier(this));
	}

	@Override
	public void a(i e) {
		LogUtil.logInfo(e.a() + ":::" + e.getMessage());
	}

}
