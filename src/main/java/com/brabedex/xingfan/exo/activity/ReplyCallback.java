/*
 * Takes the server's answer to a reply on the video screen. On code 0 the reply is built from the
 * answer, named with the account's nickname and appended to replyTarget's replies; the count and
 * the list are written back, then the page view redraws and the input resets. Any other code shows
 * a failure toast and keeps reply mode, so the text can be sent again.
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

/** The answer to a reply: it goes under the comment replied to, and reply mode ends. */
class ReplyCallback implements ResponseListener {
	final SingleVideoActivity activity;

	ReplyCallback(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				List<ReplyDataBean> replies = activity.replyTarget.getReplies();
				// A comment with no replies yet gets a new list, which setReplies attaches;
				// reply_times becomes the list size as text, so 3 replies give "3".
				if (replies == null) {
					replies = new LinkedList<ReplyDataBean>();
				}
				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(AccountManager.getInstance().getAccount().getNickname());
				replies.add(reply);
				activity.replyTarget.setReply_times(replies.size() + "");
				activity.replyTarget.setReplies(replies);
				activity.videoPageView.notifyDataSetChanged();
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				activity.resetCommentInput();
				activity.replying = false;
			} else {
				ToastUtil.showToast(activity, AppConfig.commentFail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
