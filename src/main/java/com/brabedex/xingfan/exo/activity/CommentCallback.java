/*
 * Handles the server's answer to a new video comment. On code 0 it builds the comment from the
 * answer's "comment" object, shows it, raises the visible count and clears the input. Any other
 * code toasts the error message.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import org.json.JSONObject;

/** The answer to a new comment on the video: it goes on top of the comments, the count goes up. */
class CommentCallback implements ResponseListener {
	final SingleVideoActivity activity;

	CommentCallback(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				CommentDataBean comment = new CommentDataBean();
				comment.setJson(((JSONObject) response.getData()).getJSONObject("comment"));
				// The shown author name is always the logged-in account's nickname, set over
				// whatever the answer held.
				comment.getUser().setName(AccountManager.getInstance().getAccount().getNickname());
				activity.videoPageView.addComment(comment);
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				// The new count is read back from the label and raised by one, so "12" becomes 13.
				int count = CommonUtils.parseIntSafe(activity.commentCountView.getText() + "") + 1;
				activity.commentCountView.setText(count + "");
				activity.resetCommentInput();
			} else {
				ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			// A malformed answer stops the update at the failing step, and the steps already done
			// stay done.
			e.printStackTrace();
		}
	}
}
