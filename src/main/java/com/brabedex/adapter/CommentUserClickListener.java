/*
 * Opens another user's profile when a comment author's avatar is tapped. The author id is read
 * from the comment at the stored position, and if it equals the logged-in user's id nothing
 * happens. Otherwise the avatar's drawing cache is put into
 * PersonalOtherDynamicActivity.sharedPortrait before the start. FLAG_ACTIVITY_NEW_TASK lets the
 * view's context start the activity.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentViewHolder dataHolder;
    final int position;

    CommentUserClickListener(CommentAdapter adapter, int position, CommentViewHolder dataHolder) {
        this.adapter = adapter;
        this.position = position;
        this.dataHolder = dataHolder;
    }

    public void onClick(View view) {
        String uid = ((CommentDataBean) this.adapter.getItems().get(this.position)).getUser().getUserId();
        Intent intent = null;
        if (!uid.equals(AccountManager.getInstance().getUserId())) {
            intent = new Intent(view.getContext(), PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", uid);
            PersonalOtherDynamicActivity.sharedPortrait = this.dataHolder.avatarView.getDrawingCache();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}
