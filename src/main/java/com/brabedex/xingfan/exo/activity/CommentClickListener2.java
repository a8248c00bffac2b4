/*
 * Hands a click on the send control to the video screen's publishComment; the typed text and the
 * posting are handled there.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** The send control of the video's comment bar: publishes what is typed. */
class CommentClickListener2 implements View.OnClickListener {
	final SingleVideoActivity activity;

	CommentClickListener2(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The view is passed unchanged to publishComment.
		activity.publishComment(v);
	}
}
