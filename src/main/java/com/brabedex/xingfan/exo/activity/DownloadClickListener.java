/*
 * Forwards a click on the download entry to the image screen's downImage, with the clicked view;
 * the download itself happens there.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** The more popup's download entry. */
class DownloadClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	DownloadClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downImage(v);
	}
}
