/*
 * Starts the shared comment screen for this article and passes the adapter's current comments, so
 * it opens with them.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.io.Serializable;

/**
 * Opens all comments with the ones shown here; the list comes back in onActivityResult.
 */
class CommentEntryClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	CommentEntryClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		intent.putExtra("article_id", activity.articleId);
		// The list is cast to Serializable for the extra, so the adapter's list type must be
		// serializable.
		intent.putExtra("data", (Serializable) activity.adapter.getItems());
		// Request code 1 identifies this request when the result comes back.
		activity.startActivityForResult(intent, 1);
	}
}
