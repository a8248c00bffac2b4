package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import java.io.Serializable;

/**
 * Opens the comment screen with the article id and current comment items, which must be
 * Serializable. Request code 1.
 */
class CommentClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    CommentClickListener(SingleTopicActivity paramSingleTopicActivity) {
        this.activity = paramSingleTopicActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, CommonCommentActivity.class);

        localIntent.putExtra("article_id", this.activity.articleId);
        localIntent.putExtra("data", (Serializable) this.activity.commentAdapter.getItems());
        this.activity.startActivityForResult(localIntent, 1);
    }
}
