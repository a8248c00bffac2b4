/*
 * Takes the answer to a reply on the topic screen. On code 0 the reply is appended to
 * replyComment's replies, the count and the list are written back and the adapter redraws.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/** A posted reply goes under its comment; the input empties and leaves reply mode. */
class ReplyPublishCallback implements ResponseListener {
	final SingleTopicActivity activity;

	ReplyPublishCallback(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				List<ReplyDataBean> replies = activity.replyComment.getReplies();
				// A comment without replies gets a fresh list, which setReplies attaches;
				// reply_times then becomes its size as text.
				if (replies == null) {
					replies = new LinkedList<ReplyDataBean>();
				}
				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				replies.add(reply);
				activity.replyComment.setReply_times(replies.size() + "");
				activity.replyComment.setReplies(replies);
				activity.commentAdapter.notifyDataSetChanged();
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				// Reply mode ends and the hint goes back to the comment hint, so the next send is
				// a plain comment.
				activity.isReplying = false;
				activity.commentInput.setHint(AppConfig.commentHint);
				activity.commentInput.setText("");
			} else {
				// A failed reply keeps the text and reply mode for another try.
				ToastUtil.showToast(activity, AppConfig.commentFail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
