/*
 * Leaves reply mode on a tap by clearing replying and resetting the comment input, so the next
 * send posts a new comment.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/** Gives up the reply being written: the next send is a comment on the video again. */
class ReplyCancelClickListener implements View.OnClickListener {
	final SingleVideoActivity activity;

	ReplyCancelClickListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replying = false;
		activity.resetCommentInput();
	}
}
