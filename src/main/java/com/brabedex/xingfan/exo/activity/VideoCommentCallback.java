/*
 * Handles the reply to posting a top-level video comment. On code 0, the comment object inside the
 * response data is added to commentTab under the current nickname. The reply counter text then
 * goes up by one and the input is reset. Otherwise the server's error message is shown.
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

class VideoCommentCallback implements ResponseListener {
    @Override
    public void onResponse(int action, HttpResponse2 httpResponse2) {
        try{
        	if(httpResponse2.getCode() == 0){
    				CommentDataBean commentDataBean = new CommentDataBean();
    				JSONObject commentJSON = (JSONObject) httpResponse2.getData();
    				// The data must be a JSONObject holding a comment object; if it is not, the
    				// exception is caught below and nothing after it runs.
    				commentJSON = commentJSON.getJSONObject("comment");

    				commentDataBean.setJson(commentJSON);
    				commentDataBean.getUser().setName(
    						AccountManager.getInstance().getAccount().getNickname());

    				activity.commentTab.addComment(commentDataBean);
    				ToastUtil.showToast(activity, AppConfig.commentSuccess);
    				String countStr = activity.replyCountView.getText() + "";
    				// The counter is parsed back from its text, so 12 becomes 13.
    				int count = CommonUtils.parseIntSafe(countStr);
    				count++;
    				activity.replyCountView.setText(count + "");
					activity.resetCommentInput();
    			} else {
    				ToastUtil.showToast(activity, CommonUtils
							.getErrorMessage(httpResponse2));
    			}
         			} catch (Exception e) {
         				// Any failure, such as a missing account, is only printed, and no toast
         				// appears.
         				e.printStackTrace();
         			}
    }
    final VideoViewObjectActivity activity;

	VideoCommentCallback(VideoViewObjectActivity activity){
		this.activity=activity;
	}
}
