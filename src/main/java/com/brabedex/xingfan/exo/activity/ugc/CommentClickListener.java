/*
 * Click handler that opens the common comment screen for the activity's article, passing
 * article_id and the comment adapter's current items as one Serializable extra, and waits for a
 * result under request code 1.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.io.Serializable;

class CommentClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    CommentClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CommonCommentActivity.class);

        intent.putExtra("article_id", this.activity.articleId);
        intent.putExtra("data", (Serializable) this.activity.commentAdapter.getItems());
        this.activity.startActivityForResult(intent, 1);
    }
}
