/*
 * Watches the layout's resizes and turns reply mode off when the keyboard closes over empty input.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.util.AppConfig;
import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

/**
 * The keyboard hiding with nothing typed gives up a reply: the input asks for a comment on the
 * video again.
 */
class KeyboardResizeListener implements OnRelativeLayoutResizeListener {
	final SingleVideoActivity activity;

	KeyboardResizeListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(boolean show, int h) {
		// A typed draft keeps reply mode on, so the reply survives the keyboard hiding and opening
		// again.
		if (!show && activity.replying && activity.commentEditText.getText().toString().equals("")) {
			activity.replying = false;
			activity.commentEditText.setHint(AppConfig.commentHint);
		}
	}
}
