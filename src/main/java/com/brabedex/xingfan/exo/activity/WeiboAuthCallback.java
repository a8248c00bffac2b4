/*
 * Answers the Tencent Weibo sign-in when no client is installed by opening Authorize for a result.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Context;
import android.content.Intent;

import com.brabedex.xingfan.lib.activity.Authorize;

/**
 * The Tencent Weibo sign-in's answer. With no Tencent Weibo client to sign in with, the sign-in runs
 * in the web page of Authorize, whose result 1 (a token kept) makes the share screen send.
 */
class WeiboAuthCallback implements com.tencent.d.a.a.b.a.OnAuthListener {
	final TecentWeiBoActivity activity;
	final Context context;

	WeiboAuthCallback(TecentWeiBoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClientMissing() {
		// context builds the Intent while the share activity starts it, so that activity's
		// onActivityResult gets the answer under request code 1.
		activity.startActivityForResult(new Intent(context, Authorize.class), 1);
	}
}
