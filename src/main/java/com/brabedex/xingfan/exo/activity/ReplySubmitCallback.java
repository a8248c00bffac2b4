/*
 * Handles the server reply to posting a reply to the activity's selected comment. On status 0 it
 * builds a ReplyDataBean from the response data, credits it to the logged-in user's nickname and
 * appends it to that comment's replies. It then sets reply_times to the new list size, refreshes
 * the adapter and the comment view, and clears replying. Any other status shows the server's error
 * message as a toast and leaves replying set.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplySubmitCallback implements ResponseListener {
    final ReaderActivity activity;

    ReplySubmitCallback(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void onResponse(int i, HttpResponse2 httpresponse2) {
        try {
            if (httpresponse2.getStatus() == 0) {
                // When the comment has no reply list yet, a new one is created here and stored
                // back with setReplies below.
                List<ReplyDataBean> replies = activity.comment.getReplies();
                if (replies == null)
                    replies = new LinkedList<ReplyDataBean>();
                ReplyDataBean replydatabean = new ReplyDataBean();
                replydatabean.setJson((JSONObject) httpresponse2.getData());
                replydatabean.getUser().setName(AccountManager.getInstance().getUser().getNickname());
                replies.add(replydatabean);
                // reply_times comes from the list size; for example, two existing replies plus
                // this one give "3".
                activity.comment.setReply_times((new StringBuilder()).append(replies.size()).toString());
                activity.comment.setReplies(replies);
                activity.commentAdapter.notifyDataSetChanged();
                activity.commentView.refresh();
                activity.commentView.setNull(false);
                ToastUtil.showToast(activity, "支持成功");
                activity.onCommentPosted();
                // replying is cleared only on success.
                activity.replying = false;
            } else {
                ToastUtil.showToast(activity, CommonUtils.getErrorMessage(httpresponse2));
            }
        } catch (Exception exception) {
            // Any exception is only printed, leaving the comment as far as it was updated.
            exception.printStackTrace();
        }
    }
}
