/*
 * Passes the clicked view to VideoViewObjectActivity.publishComment; VideoCommentClickListener
 * does the same.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class VideoPublishClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    	activity.publishComment(v);
    }
    final VideoViewObjectActivity activity;

	VideoPublishClickListener(VideoViewObjectActivity activity){
		this.activity=activity;
	}
}
