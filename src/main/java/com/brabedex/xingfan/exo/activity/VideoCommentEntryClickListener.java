/*
 * Swaps the list controls for the reply view and opens the keyboard when the comment entry is
 * tapped.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A tap on the comment count starts a comment: the send control shows and the keyboard opens. */
class VideoCommentEntryClickListener implements View.OnClickListener {
	final VideoViewObjectActivity activity;

	VideoCommentEntryClickListener(VideoViewObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.listControlView.setVisibility(View.INVISIBLE);
		activity.replyView.setVisibility(View.VISIBLE);
		// Focus comes first, so the keyboard opens for the reply field.
		activity.replyEditText.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(activity.replyEditText, 0);
	}
}
