/*
 * Handler for comment list results from CommentsLoadCallback. -10 attaches the filled comment
 * adapter to the list and fixes the list's height, -11 (no comments) hides the comments empty
 * view, and other codes do nothing.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brabedex.util.ToastUtil;

class ReaderMessageHandler extends Handler {
    final ReaderActivity activity;

    ReaderMessageHandler(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case -10:
            activity.commentsListView.setAdapter(activity.commentAdapter);
            // Called after setAdapter so the height is computed from the new rows.
            ToastUtil.fixListViewHeight(activity.commentsListView);
            break;

        case -11:
            activity.commentsEmptyView.setVisibility(View.GONE);
            break;
        }
    }
}
