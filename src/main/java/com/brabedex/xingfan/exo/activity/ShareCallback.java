/*
 * Ends the Tencent Weibo post: every answer closes the dialog and the screen.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.Toast;

import com.brabedex.xingfan.exo.R;

/** Tencent Weibo's answer to a post: closes the waiting dialog, tells the outcome and closes the screen. */
class ShareCallback implements com.tencent.d.a.a.d.a_2 {
	final TecentWeiBoActivity activity;

	ShareCallback(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object result) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// Only a Throwable result counts as failure; any other object, null included, shows the
		// success message.
		Toast.makeText(activity.getApplicationContext(), result instanceof Throwable ? R.string.info_share_failed
				: R.string.info_share_success, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
