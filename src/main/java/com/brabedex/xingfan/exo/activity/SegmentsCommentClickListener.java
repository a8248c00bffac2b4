/*
 * Opens CommonCommentActivity for the current article, passing its id and the adapter's current
 * comment items. The result returns to SegmentsActivity with request code 1.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.io.Serializable;

class SegmentsCommentClickListener implements View.OnClickListener {

	final SegmentsActivity	activity;

	SegmentsCommentClickListener(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, CommonCommentActivity.class);
		intent.putExtra("article_id", activity.articleId);
		// The cast requires the adapter's item list to be Serializable at runtime.
		intent.putExtra("data", (Serializable) activity.commentAdapter.getItems());
		activity.startActivityForResult(intent, 1);

	}
}
