/*
 * Handles the server reply to posting a reply to activity.replyComment. On code 0 it appends the
 * new reply, updates the reply count and list, refreshes the adapter and leaves reply mode; on any
 * other code it shows a fixed failure toast.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplySubmitCallback2 implements ResponseListener {
	final SegmentsActivity	activity;

	ReplySubmitCallback2(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int requestId, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				List<ReplyDataBean> replies = this.activity.replyComment.getReplies();
				// A comment that has no replies yet gets a new list, which setReplies then
				// attaches.
				if (replies == null)
					replies = new LinkedList<ReplyDataBean>();
				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				replies.add(reply);
				// The count is the list size after the add; for example, 2 existing replies give
				// "3".
				activity.replyComment.setReply_times(replies.size() + "");
				activity.replyComment.setReplies(replies);
				activity.commentAdapter.notifyDataSetChanged();
				ToastUtil.showToast(this.activity, AppConfig.commentSuccess);
				this.activity.resetCommentInput();
				this.activity.replyMode = false;
			} else {
				ToastUtil.showToast(this.activity, AppConfig.commentFail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
