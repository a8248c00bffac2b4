/*
 * Swaps the comment bar and the bottom bar as the layout resizes. When show is true the bottom bar
 * takes over; when it is false the comment bar comes back only if the input is empty.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnLinearLayoutResizeListener;

class SegmentsSoftKeyboardListener implements OnLinearLayoutResizeListener {

	final SegmentsActivity	activity;

	SegmentsSoftKeyboardListener(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResize(boolean show, int h) {
		if (show) {
			activity.commentBar.setVisibility(View.INVISIBLE);
			activity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			if (activity.commentInput.getText().toString().equals("")) {
				activity.commentBar.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.INVISIBLE);
			}
		}
	}
}
