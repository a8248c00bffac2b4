/*
 * Turns part of a reply row into a tap target that opens a reply to one user. A tap takes one of
 * three paths: a login tip, the host screen's own reply input, or ReplyService with a new
 * ReplyCallback. It reads adapter.context and adapter.comment at tap time, so a tap uses whatever
 * comment the adapter holds at that moment.
 */
package com.brabedex.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.services.ReplyService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

/**
 * The ":" after "A回复B" in a reply row: a tap starts a reply to B under the same comment.
 */
class ReplyNameSpan extends ClickableSpan {
    final CommentAdapter adapter;
    private final UserBean toUser;
    private final com.brabedex.view.custom.ReplyList replyList;

    ReplyNameSpan(CommentAdapter adapter, UserBean toUser,
            com.brabedex.view.custom.ReplyList replyList) {
        this.adapter = adapter;
        this.toUser = toUser;
        this.replyList = replyList;
    }

    public void onClick(View view) {
        // A guest only sees the login tip, and no reply is started.
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(adapter.context, adapter.context.getResources().getString(R.string.name_login_tips));
        } else if (adapter.context instanceof CommentReplyListener) {
            ((CommentReplyListener) adapter.context).startReply(adapter.comment, toUser, "");
        } else {
            // Used when the context has no reply input of its own. ReplyService gets a
            // ReplyCallback that carries this row's replyList.
            ReplyService.reply(adapter.context, toUser,
                    new ReplyCallback(adapter, adapter.comment, toUser, "", replyList));
        }
    }

    /**
     * Not calling super keeps the colon plain.
     */
    public void updateDrawState(TextPaint textPaint) {
        // Only the underline is switched off. The text colour stays as the TextPaint arrives,
        // instead of taking the link colour.
        textPaint.setUnderlineText(false);
    }
}
