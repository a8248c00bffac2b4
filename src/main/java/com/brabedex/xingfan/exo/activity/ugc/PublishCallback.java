/*
 * Takes the answer to a new topic comment. On code 0 it builds the comment from data.comment,
 * names it with the user's nickname and adds it to the adapter.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

import org.json.JSONObject;

/** A posted comment goes on top of the floor's comments, and the count goes up by one. */
class PublishCallback implements ResponseListener {
	final SingleTopicActivity activity;

	PublishCallback(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		try {
			if (response.getCode() == 0) {
				CommentDataBean comment = new CommentDataBean();
				comment.setJson(((JSONObject) response.getData()).getJSONObject("comment"));
				comment.getUser().setName(AccountManager.getInstance().getUser().getNickname());
				activity.commentAdapter.addComment(comment);
				ToastUtil.showToast(activity, AppConfig.commentSuccess);
				// The count comes from the label's own text, so "5" becomes "6".
				activity.commentCountView.setText((CommonUtils.parseIntSafe(String
						.valueOf(activity.commentCountView.getText())) + 1) + "");
				activity.commentInput.setText("");
			} else {
				// Other codes show the server's error message and keep the typed text.
				ToastUtil.showToast(activity, CommonUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
