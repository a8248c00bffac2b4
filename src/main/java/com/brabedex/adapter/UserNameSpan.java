/*
 * Makes a user's name inside a comment line tappable, opening that user's profile unless it is the
 * logged-in user. The bitmap given at construction is passed on through
 * PersonalOtherDynamicActivity.sharedPortrait.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brabedex.beans.UserBean;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class UserNameSpan extends ClickableSpan {
    /**
     * Captured when the row was bound, not when the name is tapped.
     */
    private Bitmap avatar;
    final CommentAdapter adapter;
    private UserBean user = null;

    public UserNameSpan(CommentAdapter adapter, UserBean user, Bitmap avatar) {
        super();
        this.adapter = adapter;
        this.user = user;
        this.avatar = avatar;
    }

    public void onClick(View view) {
        Intent intent = null;
        if (!this.user.getUserId().equals(AccountManager.getInstance().getUserId())) {
            intent = new Intent(view.getContext(), PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", user.getUserId());
            PersonalOtherDynamicActivity.sharedPortrait = this.avatar;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Only the underline is removed; the grey colour comes from a separate ForegroundColorSpan
     * over the same range.
     */
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
