/*
 * Handles the answer to posting an article comment. The comment is rebuilt from the answer's
 * "comment" object and carries the logged-in user's nickname. On code 0 the count is raised both
 * on the label and in the article's action message. Any other code toasts the error message.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.data.event.EventBus;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import org.json.JSONObject;

/**
 * A posted comment goes on top of the list, the count goes up by one and the updated article is
 * posted so that the lists showing it follow.
 */
class CommentPublishListener implements ResponseListener {
	final SingleImageActivity activity;

	CommentPublishListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				CommentDataBean comment = new CommentDataBean();
				comment.setJson(((JSONObject) response.getData()).getJSONObject("comment"));
				comment.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				activity.adapter.addComment(comment);
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				// The count comes from the label on screen, so "7" gives 8, and the label and the
				// article get the same value.
				int count = CommonUtils.parseIntSafe(String.valueOf(activity.commentCountText.getText())) + 1;
				activity.commentCountText.setText(count + "");
				activity.articleBean.getActionMsg().setComment_times(count + "");
				// The article is posted after comment_times is set, so receivers see the new
				// count.
				EventBus.getInstance().post(activity.articleBean);
				activity.resetCommentInput();
			} else {
				ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			// A malformed answer only logs; the steps before the failing one stay done.
			e.printStackTrace();
		}
	}
}
