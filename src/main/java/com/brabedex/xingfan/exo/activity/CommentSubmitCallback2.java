/*
 * Handles the server reply to posting a comment on a SegmentsActivity article. On code 0 it builds
 * the new comment from the "comment" object, adds it to the list, raises the shown count and posts
 * the updated article to the EventBus; on any other code it shows the error message.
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

class CommentSubmitCallback2 implements ResponseListener {

	final SegmentsActivity	activity;

	CommentSubmitCallback2(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int requestId, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				CommentDataBean commentDataBean = new CommentDataBean();
				commentDataBean.setJson(((JSONObject) response.getData()).getJSONObject("comment"));
				// The author name is set from the logged-in user's nickname.
				commentDataBean.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				activity.commentAdapter.addComment(commentDataBean);
				ToastUtil.showToast(this.activity, AppConfig.commentSuccess);
				// The new count comes from the on-screen label plus one. For example, "12" becomes
				// 13, which is then written to both the label and the article's comment_times.
				int article_comments = CommonUtils.parseIntSafe(String.valueOf(activity.commentCountText.getText())) + 1;
				activity.commentCountText.setText(article_comments + "");
				activity.article.getActionMsg().setComment_times(article_comments + "");
				EventBus.getInstance().post(activity.article);
				activity.resetCommentInput();
			} else {
				ToastUtil.showToast(this.activity, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
