/*
 * Adds a just-posted reply to its comment once the server answers. On code 0 it builds a
 * ReplyDataBean from the response's JSON data and names its user after the logged-in account's
 * nickname. It then appends the reply to the comment's replies, starting a new list if there were
 * none, and sets the reply count to the list size (two earlier replies give "3"). Last, it hands
 * the list to the nested list's CommentAdapter. Other codes show the failure message, and
 * exceptions are only printed.
 */
package com.brabedex.adapter;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplySubmitCallback implements ResponseListener {
    final ReplyCallback callback;

    ReplySubmitCallback(ReplyCallback callback) {
        this.callback = callback;
    }

    public void onResponse(int type, HttpResponse2 response) {
        try {
            if (response.getCode() == 0) {
                List list = callback.comment.getReplies();
                if (list == null) {
                    list = new LinkedList();
                }
                ReplyDataBean reply = new ReplyDataBean();
                reply.setJson((JSONObject) response.getData());
                reply.getUser().setName(AccountManager.getInstance().getUserInfo().getNickname());
                list.add(reply);
                callback.comment.setReply_times("" + list.size());
                callback.comment.setReplies(list);
                ((CommentAdapter)callback.replyList.getAdapter()).setItems(list);
                ToastUtil.showToast(callback.adapter.context, AppConfig.commentSuccess);
            } else {
                ToastUtil.showToast(callback.adapter.context, AppConfig.commentFail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
