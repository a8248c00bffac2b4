/*
 * Finishes TopicActivity when its back button is clicked.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

class TopicBackClickListener
		implements View.OnClickListener {
	final TopicActivity activity;

	TopicBackClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
