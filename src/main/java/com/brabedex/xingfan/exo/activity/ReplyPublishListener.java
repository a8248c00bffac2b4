/*
 * Takes the answer to a reply on the image screen. On code 0 the reply is built from the answer,
 * named with the user's nickname and appended to replyComment's replies, and then the adapter
 * redraws. Other codes show a failure toast and keep reply mode for another try.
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

/** A posted reply joins its comment's replies, and reply mode ends. */
class ReplyPublishListener implements ResponseListener {
	final SingleImageActivity activity;

	ReplyPublishListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				List<ReplyDataBean> replies = activity.replyComment.getReplies();
				// A comment with no replies yet gets a new list, which setReplies attaches;
				// reply_times becomes the list size, so 3 replies give "3".
				if (replies == null) {
					replies = new LinkedList<ReplyDataBean>();
				}
				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				replies.add(reply);
				activity.replyComment.setReply_times(replies.size() + "");
				activity.replyComment.setReplies(replies);
				activity.adapter.notifyDataSetChanged();
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				activity.resetCommentInput();
				activity.isReplying = false;
			} else {
				ToastUtil.showToast(activity, AppConfig.commentFail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
