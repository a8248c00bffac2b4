/*
 * Handles a tap on a comment's like control. Logged-out users get a login tip. For logged-in
 * users, fresh like and unlike scale animations are stored on the adapter and a like request is
 * sent for the comment at the stored position. PraiseCallback and PraiseAnimationListener read
 * these animations and the view holder later, so they are set before the request goes out.
 */
package com.brabedex.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

class CommentPraiseClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentViewHolder dataHolder;
    final int position;

    CommentPraiseClickListener(CommentAdapter adapter, CommentViewHolder dataHolder, int position) {
        this.adapter = adapter;
        this.dataHolder = dataHolder;
        this.position = position;
    }

    public void onClick(View view) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.name_login_tips));
        } else {
            // Grows from 1x to 2x about the view's centre (1 is Animation.RELATIVE_TO_SELF);
            // fillAfter keeps the final size until the unlike animation shrinks it back.
            this.adapter.likeAnimation = new ScaleAnimation(1.0F, 2.0f, 1.0f, 2.0f, 1,
                    0.5f, 1, 0.5f);
            this.adapter.likeAnimation.setDuration(300);
            this.adapter.likeAnimation.setFillAfter(true);
            this.adapter.unlikeAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, 1,
                    0.5f, 1, 0.5f);
            this.adapter.unlikeAnimation.setDuration(300);
            this.adapter.unlikeAnimation.setFillAfter(true);
            this.adapter.likeAnimation.setAnimationListener(new PraiseAnimationListener(this));


            CommentDataBean comment = (CommentDataBean) this.adapter.getItems().get(this.position);
            CommentService.getInstance().likeComment(comment.getComment_id() ,adapter.context ,new PraiseCallback(this ,comment));
        }
    }
}
