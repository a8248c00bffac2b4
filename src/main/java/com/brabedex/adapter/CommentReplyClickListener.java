/*
 * Starts a reply to a comment's author when its reply icon is tapped, once login is checked. If
 * the hosting context implements CommentReplyListener, the reply is handed to it. Otherwise
 * ReplyService.reply is called with a ReplyCallback that carries the adapter, the comment, its
 * author and the row's nested ReplyList.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.services.ReplyService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentViewHolder dataHolder;
    final int position;

    CommentReplyClickListener(CommentAdapter adapter, int position, CommentViewHolder dataHolder) {
        this.adapter = adapter;
        this.position = position;
        this.dataHolder = dataHolder;
    }

    public void onClick(View view) {

        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.name_login_tips));
        } else {
            CommentDataBean comment = (CommentDataBean) this.adapter.getItems().get(this.position);
            // The empty reply id marks a reply to the comment itself; ReplyClickListener passes a
            // real reply_id when the target is a reply.
            if (adapter.context instanceof CommentReplyListener) {
                ((CommentReplyListener) adapter.context).startReply(comment, comment.getUser(), "");
            } else{
            	ReplyService.reply(this.adapter.context,
                    comment.getUser(),
                    new ReplyCallback(adapter, comment, comment.getUser() ,"",dataHolder.replyList));
            }
        }
    }
}
