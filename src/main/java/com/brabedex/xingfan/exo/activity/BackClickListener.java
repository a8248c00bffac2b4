/*
 * Forwards a click on the back button to the share screen's close method and passes along the
 * clicked view.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** The back button of the Tencent Weibo share screen. */
class BackClickListener implements View.OnClickListener {
	final TecentWeiBoActivity activity;

	BackClickListener(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.close(v);
	}
}
