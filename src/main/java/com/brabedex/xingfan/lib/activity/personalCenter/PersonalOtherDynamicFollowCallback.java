/*
 * Handles the reply to a follow request for the card shown in PersonalOtherDynamicActivity. Status
 * 0 counts as success; any other status shows a fixed failure toast and changes nothing.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

class PersonalOtherDynamicFollowCallback implements ResponseListener {
    final PersonalOtherDynamicActivity activity;
    
    PersonalOtherDynamicFollowCallback(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {
        if (response.getStatus() == 0) {
            // Records the card in FollowService's following list before the card itself is marked.
            FollowService.getInstance().addFollowing(activity.cardInfo);
            ToastUtil.showToast(activity,
                    AppConfig.attentSuccess);
            // Marks the card as followed with "1", then asks the activity to redraw its follow
            // state as followed.
            activity.cardInfo.setFollowing("1");
            activity.updateFollowState(true);
        } else {
            ToastUtil.showToast(activity, "添加关注失败");
        }
    }
}
