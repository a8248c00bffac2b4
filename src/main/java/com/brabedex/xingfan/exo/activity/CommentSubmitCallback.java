/*
 * Handles the server reply to posting a new comment in the reader. On status 0 it builds a comment
 * bean from the reply's "comment" object, names it after the logged-in user, and adds it to the
 * comment adapter. It then counts the post, shows and refreshes the comment view, hides the input
 * and notifies the activity. Any other status shows the server's error message as a toast.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import org.json.JSONObject;

class CommentSubmitCallback implements ResponseListener {
    final ReaderActivity activity;

    CommentSubmitCallback(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void onResponse(int i, HttpResponse2 httpresponse2) {
        try {
            if (httpresponse2.getStatus() == 0) {
                CommentDataBean commentdatabean = new CommentDataBean();
                commentdatabean.setJson(((JSONObject) httpresponse2.getData()).getJSONObject("comment"));
                // The author name is taken from the local account rather than the response, so the
                // new entry shows the poster's nickname.
                commentdatabean.getUser().setName(AccountManager.getInstance().getUser().getNickname());
                activity.commentAdapter.addComment(commentdatabean);
                ToastUtil.showToast(activity, AppConfig.commentSuccess);
                // commentsPosted grows by one for each successful post handled here.
                activity.commentsPosted = 1 + activity.commentsPosted;
                activity.commentView.setVisibility(View.VISIBLE);
                activity.commentView.refresh();
                activity.commentInput.setVisibility(View.GONE);
                activity.onCommentPosted();
            } else {
                ToastUtil.showToast(activity, CommonUtils.getErrorMessage(httpresponse2));
            }
        } catch (Exception exception) {
            // A missing "comment" key or any other exception is only printed, leaving the UI as
            // far as it was updated.
            exception.printStackTrace();
        }
    }
}
