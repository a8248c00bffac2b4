/*
 * Handles the server reply to posting a reply under the comment held in the activity's
 * replyComment. On status 0 it parses the data into a ReplyDataBean, names its user after the
 * signed-in account, appends it to that comment's replies, updates the reply count and refreshes
 * the adapter and list. It then toasts success and clears the input. Other statuses toast the
 * server error; exceptions are printed and swallowed.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplyResponseListener implements ResponseListener {
    final CommonCommentActivity activity;

    ReplyResponseListener(CommonCommentActivity activity) {
        this.activity = activity;
    }

    public void onResponse(int type, HttpResponse2 response) {
        try {
            if (response.getStatus() == 0) {
                List replies = this.activity.replyComment.getReplies();
                // A comment with no replies yet gets a new list, which setReplies attaches to it
                // below.
                if (replies == null)
                    replies = new LinkedList();
                ReplyDataBean reply = new ReplyDataBean();
                reply.setJson((JSONObject) response.getData());
                reply.getUser().setName(AccountManager.getInstance().getUserInfo().getNickname());
                replies.add(reply);
                // The count is taken from the list size, e.g. two earlier replies plus this one
                // gives "3".
                this.activity.replyComment.setReply_times(replies.size() + "");
                this.activity.replyComment.setReplies(replies);
                this.activity.commentAdapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                ToastUtil.showToast(this.activity, "支持成功");
                this.activity.resetCommentInput();
                // Only this branch clears replying, so it stays true after a non-zero status or an
                // exception.
                this.activity.replying = false;
            } else {
                ToastUtil.showToast(this.activity, CommonUtils.getErrorMessage(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
