/*
 * Swaps the image screen's comment entry and reply bar as the keyboard shows or hides.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnLinearLayoutResizeListener;

/**
 * While the keyboard shows, the send button stands in place of the comment entry; when it hides
 * with nothing typed, the entry comes back.
 */
class ResizeListener implements OnLinearLayoutResizeListener {
	final SingleImageActivity activity;

	ResizeListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(boolean show, int h) {
		if (show) {
			activity.commentEntry.setVisibility(View.INVISIBLE);
			activity.replyBar.setVisibility(View.VISIBLE);
		} else if (activity.commentInput.getText().toString().equals("")) {
			activity.commentEntry.setVisibility(View.VISIBLE);
			activity.replyBar.setVisibility(View.INVISIBLE);
		}
	}
}
