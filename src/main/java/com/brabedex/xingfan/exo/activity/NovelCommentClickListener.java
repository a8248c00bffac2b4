/*
 * Click handler that passes the tapped view to the novel reader's showComment, so all comment
 * handling stays in the activity.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class NovelCommentClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelCommentClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showComment(v);
    }
}
