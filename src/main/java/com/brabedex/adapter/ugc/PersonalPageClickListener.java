/*
 * Opens another user's profile screen when an author portrait is tapped; tapping your own portrait
 * does nothing. The steps match the author-name listener.
 */
package com.brabedex.adapter.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class PersonalPageClickListener implements View.OnClickListener {
    final UGCContentAdapter adapter;
    final String            userId;
    final ContentViewHolder holder;

    PersonalPageClickListener(UGCContentAdapter adapter, String userId, ContentViewHolder holder) {
        this.adapter = adapter;
        this.userId = userId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String curID = AccountManager.getInstance().getUserId();
        // equals runs on userId, so it must be non-null; a null current user id counts as another
        // user.
        if (!userId.equals(curID)) {
            Intent intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", userId);
            // The portrait bitmap travels to the profile screen through a static field of that
            // activity rather than through the intent.
            PersonalOtherDynamicActivity.sharedPortrait = holder.portrait.getDrawingCache();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }
    }
}
