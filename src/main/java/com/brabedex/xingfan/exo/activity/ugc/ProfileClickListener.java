/*
 * Click handler that opens the profile screen of the topic's author, passing the author's id as
 * the uid extra and handing the avatar over as a bitmap in a static field of the target activity.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class ProfileClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    ProfileClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), PersonalOtherDynamicActivity.class);
        intent.putExtra("uid", this.activity.topic.getUser().getUserId());
        PersonalOtherDynamicActivity.sharedPortrait = DrawableUtils.toBitmap(this.activity.avatarView.getDrawable());
        // NEW_TASK is set because the start goes through the clicked view's context, which need
        // not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
