/*
 * Click listener that opens FlowerRankActivity for the current article, passing articleId as a
 * string extra under the key "article_id".
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;

class FlowerRankClickListener implements android.view.View.OnClickListener {
    final ReaderActivity activity;

    FlowerRankClickListener(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, FlowerRankActivity.class);
        intent.putExtra("article_id", String.valueOf(activity.articleId));
        activity.startActivity(intent);
    }
}
