/*
 * Load callback for the reader's comment list: it asks CommentService for the article's comments
 * at the activity's current page index and delivers the results to the activity.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.OnLoadListener;

class ReaderLoadListener implements OnLoadListener {
    final ReaderActivity activity;

    ReaderLoadListener(final ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        CommentService.getInstance().loadChapterComments(activity.articleId, activity.pageIndex, activity);
    }
}
