/*
 * Swaps the video screen's list controls and reply view as the keyboard shows or hides.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

/**
 * While the keyboard shows, the send control stands in place of the comment count; when it hides
 * with nothing typed, the count comes back.
 */
class VideoResizeListener implements OnRelativeLayoutResizeListener {
	final VideoViewObjectActivity activity;

	VideoResizeListener(VideoViewObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(boolean show, int h) {
		if (show) {
			activity.listControlView.setVisibility(View.INVISIBLE);
			activity.replyView.setVisibility(View.VISIBLE);
		} else if (activity.replyEditText.getText().toString().equals("")) {
			activity.listControlView.setVisibility(View.VISIBLE);
			activity.replyView.setVisibility(View.INVISIBLE);
		}
	}
}
