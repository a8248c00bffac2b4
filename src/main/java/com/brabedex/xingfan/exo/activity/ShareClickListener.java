/*
 * Forwards a click to videoShare on the video screen, passing the clicked view along.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** The share control of the video's comment bar. */
class ShareClickListener implements View.OnClickListener {
	final SingleVideoActivity activity;

	ShareClickListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.videoShare(v);
	}
}
