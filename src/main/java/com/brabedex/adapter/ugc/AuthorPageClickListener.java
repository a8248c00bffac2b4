/*
 * Opens another user's profile screen when an author name is tapped; tapping the logged-in user's
 * own name does nothing.
 */
package com.brabedex.adapter.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class AuthorPageClickListener implements View.OnClickListener {
    final UGCContentAdapter adapter;
    final String            userId;
    final ContentViewHolder holder;

    AuthorPageClickListener(UGCContentAdapter adapter, String userId, ContentViewHolder holder) {
        this.adapter = adapter;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String curID = AccountManager.getInstance().getUserId();
        // equals is called on userId, so it must be non-null here, while a null current user id
        // simply counts as a different user.
        if (!userId.equals(curID)) {
            Intent intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", userId);
            // The portrait bitmap is handed to the profile screen through a static field of that
            // activity, not through the intent extras.
            PersonalOtherDynamicActivity.sharedPortrait = holder.portrait.getDrawingCache();
            // NEW_TASK lets the start work even when the view's context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }
    }
}
