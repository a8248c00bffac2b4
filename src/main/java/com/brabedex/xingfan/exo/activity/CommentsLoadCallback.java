/*
 * Handles the comment list response. On status 0, an empty array sends -11 to the activity's
 * comments handler. Otherwise the array is converted into CommentDataBean items, which are set on
 * the comment adapter, and -10 is sent so that ReaderMessageHandler attaches the adapter to the
 * list. Non-zero statuses are ignored.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.List;

import org.json.JSONArray;

class CommentsLoadCallback implements ResponseListener {
	final ReaderActivity activity;

	CommentsLoadCallback(ReaderActivity readeractivity) {
		activity = readeractivity;
	}

	@Override
	public void onResponse(int i, HttpResponse2 httpresponse2) {
		if (httpresponse2.getStatus() == 0) {
			JSONArray jsonArray = (org.json.JSONArray) httpresponse2.getData();
			if (jsonArray.length() == 0) {
				activity.commentsHandler.sendEmptyMessage(-11);
			} else {
				LogUtil.logInfo((new StringBuilder("===417===")).append(
						jsonArray.toString()).toString());
				// This converts the array once only to log its size; the items set below come from
				// a second conversion.
				LogUtil.logInfo((new StringBuilder("---445===")).append(
						CommonUtils.jsonArrayToBeans(CommentDataBean.class,
								jsonArray).size()).toString());

				activity.commentAdapter
						.setItems((List<CommentDataBean>) CommonUtils
								.jsonArrayToBeans(CommentDataBean.class,
										jsonArray));
				// Sent after setItems so the handler attaches an adapter that already holds the
				// items.
				activity.commentsHandler.sendEmptyMessage(-10);

			}
		}
	}
}
