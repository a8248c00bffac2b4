/*
 * Handles the reply to answering a comment on the video screen. On code 0, the new reply, named
 * with the current nickname, is appended to replyTargetComment's replies. reply_times is then set
 * from the list size, the list is redrawn, the input is reset and reply mode ends. A failure shows
 * the fixed commentFail message.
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

class VideoReplyCallback implements ResponseListener {
    @Override
    public void onResponse(int action, HttpResponse2 httpResponse2) {
        try{
        	 if(httpResponse2.getCode() == 0){
        		 List<ReplyDataBean> replyDataBeanList = activity.replyTargetComment.getReplies();
        		// A comment with no replies yet gets a new list, which setReplies stores below.
        		if (replyDataBeanList == null) {
        			replyDataBeanList = new LinkedList<ReplyDataBean>();
        		}

        		ReplyDataBean replyDataBean = new ReplyDataBean();
        		JSONObject jsonObject = (JSONObject) httpResponse2.getData();

        		replyDataBean.setJson(jsonObject);
        		replyDataBean.getUser().setName(
        				AccountManager.getInstance().getAccount().getNickname());

        		replyDataBeanList.add(replyDataBean);
        		// The count is taken from the list size, so a comment with three replies gets 4
        		// after this one is added.
        		activity.replyTargetComment.setReply_times(replyDataBeanList
        				.size() + "");
        		activity.replyTargetComment.setReplies(replyDataBeanList);

        		activity.commentTab.notifyDataSetChanged();
        		ToastUtil.showToast(activity, AppConfig.commentSuccess);
				activity.resetCommentInput();
				// Reply mode is cleared only on success, so a failed reply keeps the same target.
				activity.isReplyMode=false;
        	 }else{
        		 ToastUtil.showToast(activity, AppConfig.commentFail);
        	 }
         			} catch (Exception e) {
         				// Exceptions are only printed, and in that case isReplyMode keeps its
         				// value.
         				e.printStackTrace();
         			}
    }
    final VideoViewObjectActivity activity;

	VideoReplyCallback(VideoViewObjectActivity activity){
		this.activity=activity;
	}
}
