/*
 * Captures a reply target when the user picks it, then posts the entered text in a single request
 * through send. The fields are final and package-visible, and the whole object is passed to
 * ReplySubmitCallback so that adapter, comment and replyList stay at hand for the answer.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ReplyList;

/**
 * A reply in the making, to the user toUser under the comment (replyId "" for the comment
 * itself); ReplyService hands it the text, and the answer goes to ReplySubmitCallback.
 */
public class ReplyCallback {
    final CommentAdapter adapter;
    final CommentDataBean comment;
    final UserBean toUser;
    final String replyId;
    final ReplyList replyList;

    ReplyCallback(CommentAdapter adapter, CommentDataBean comment, UserBean toUser, String replyId,
            ReplyList replyList) {
        this.adapter = adapter;
        this.comment = comment;
        this.toUser = toUser;
        this.replyId = replyId;
        this.replyList = replyList;
    }

    /**
     * Sends the stored comment's article id and comment id, the target's user id, replyId and the
     * text. Both comment and toUser must be non-null, or these getter calls throw
     * NullPointerException.
     */
    public void send(String content) {
        CommentService.getInstance().replyComment(comment.getArticle_id(), comment.getComment_id(),
                toUser.getUserId(), replyId, content, adapter.context, new ReplySubmitCallback(this));
    }
}
