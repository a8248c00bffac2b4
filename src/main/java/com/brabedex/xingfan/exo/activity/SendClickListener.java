/*
 * Forwards a click to WeiboShare on the Tencent Weibo screen, passing the clicked view along.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** The send button of the Tencent Weibo share screen. */
class SendClickListener implements View.OnClickListener {
	final TecentWeiBoActivity activity;

	SendClickListener(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.WeiboShare(v);
	}
}
