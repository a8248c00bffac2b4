/*
 * Finishes NovelObjectActivity when its back view is clicked.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

class NovelObjectBackListener implements View.OnClickListener {
	final NovelObjectActivity activity;

	NovelObjectBackListener(NovelObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
