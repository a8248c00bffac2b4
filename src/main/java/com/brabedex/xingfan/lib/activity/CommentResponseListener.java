/*
 * Handles the server reply to posting a comment on CommonCommentActivity. On status 0 it builds a
 * CommentDataBean from the data's comment object, names its user after the signed-in account,
 * appends it to the adapter, toasts success, increments the static activeCount and clears the
 * input. Any other status toasts the server's error message. Exceptions are printed and swallowed,
 * so a failure partway leaves the earlier steps applied.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import org.json.JSONObject;

class CommentResponseListener implements ResponseListener {
    final CommonCommentActivity activity;

    CommentResponseListener(CommonCommentActivity activity) {
        this.activity = activity;
    }

    public void onResponse(int type, HttpResponse2 response) {
        try {
            if (response.getStatus() == 0) {
                CommentDataBean comment = new CommentDataBean();
                comment.setJson(((JSONObject) response.getData()).getJSONObject("comment"));
                // The user name is overwritten with the local account's nickname rather than taken
                // from the response.
                comment.getUser().setName(AccountManager.getInstance().getUserInfo().getNickname());
                this.activity.commentAdapter.addComment(comment);
                ToastUtil.showToast(this.activity, AppConfig.commentSuccess);
                CommonCommentActivity.activeCount= CommonCommentActivity.activeCount +1;
                // The list is shown and the tips view hidden, so a list that was empty and showing
                // tips now displays the new comment.
                this.activity.listView.setVisibility(View.VISIBLE);
                this.activity.tipsView.setVisibility(View.GONE);
                this.activity.resetCommentInput();
            } else {
                ToastUtil.showToast(this.activity, CommonUtils.getErrorMessage(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
