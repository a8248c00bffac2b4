/*
 * Dialog callback for unfollowing: sure() sends an unfollow for the activity's cardInfo uid, with
 * a FollowCallback bound to this listener. cancel() does nothing, so the follow state is left
 * unchanged.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import com.brabedex.services.user.FollowService;
import com.brabedex.util.DialogCallback;

class FollowConfirmListener implements DialogCallback {

    final PersonalOtherDynamicActivity activity;

    FollowConfirmListener(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sure() {

        FollowService.getInstance().unfollow(activity.cardInfo.getUid(), new FollowCallback(this), activity);
    }

    @Override
    public void cancel() {

    }
}
