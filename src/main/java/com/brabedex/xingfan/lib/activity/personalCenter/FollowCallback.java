/*
 * Receives the unfollow response for FollowConfirmListener and reaches the activity through it.
 * Status 0 removes the card's uid from FollowService's followed users, sets the card's following
 * flag to "0" and redraws the follow state as not following. Any other status only shows a failure
 * toast.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

class FollowCallback implements ResponseListener {

    final FollowConfirmListener confirmListener;

    FollowCallback(FollowConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onResponse(int reqKey, HttpResponse2 jsonArr) {
        if (jsonArr.getStatus() == 0) {
            ToastUtil.showToast(confirmListener.activity, AppConfig.attentFail);
            FollowService.getInstance().removeFollowedUser(confirmListener.activity.cardInfo.getUid());
            confirmListener.activity.cardInfo.setFollowing("0");
            confirmListener.activity.updateFollowState(false);
        } else {
            ToastUtil.showToast(confirmListener.activity, "取消关注失败");
        }
    }
}
