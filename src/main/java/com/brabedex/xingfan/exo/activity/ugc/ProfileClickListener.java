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
        localIntent.setFlags(268435456);
        paramView.getContext().startActivity(localIntent);
    }
}
