/*
 * Opens another user's profile when a reply author's avatar is tapped. The author id comes from
 * the ReplyDataBean at the stored position, and a match with the logged-in user's id does nothing.
 * Otherwise the avatar's drawing cache goes into PersonalOtherDynamicActivity.sharedPortrait, and
 * the activity starts in a new task from the view's context.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class ReplyUserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentViewHolder dataHolder;
    final int position;

    ReplyUserClickListener(CommentAdapter adapter, int position, CommentViewHolder dataHolder) {
        this.adapter = adapter;
        this.position = position;
        this.dataHolder = dataHolder;
    }

    public void onClick(View view) {
        String uid = ((ReplyDataBean) this.adapter.getItems().get(this.position)).getUser().getUserId();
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
