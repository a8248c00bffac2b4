/*
 * Forwards a click to VideoViewObjectActivity.publishComment with the clicked view, exactly as
 * VideoPublishClickListener does.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class VideoCommentClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    	activity.publishComment(v);
    }
    final VideoViewObjectActivity activity;

	VideoCommentClickListener(VideoViewObjectActivity activity){
		this.activity=activity;
	}
}
