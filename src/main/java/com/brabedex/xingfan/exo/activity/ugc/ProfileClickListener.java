package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

/**
 * Opens the author's profile page. The avatar bitmap goes through a static field on the target
 * activity, not through the intent.
 */
class ProfileClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    ProfileClickListener(SingleTopicActivity paramSingleTopicActivity) {
        this.activity = paramSingleTopicActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(paramView.getContext(), PersonalOtherDynamicActivity.class);
        localIntent.putExtra("uid", this.activity.topic.getUser().getUserId());
        PersonalOtherDynamicActivity.sharedPortrait = DrawableUtils.toBitmap(this.activity.avatarView.getDrawable());
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        paramView.getContext().startActivity(localIntent);
    }
}
