/*
 * The three values a row passes match the comment_id, to_uid and reply_id parameters of
 * CommentService.replyComment.
 */
package com.brabedex.callback;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;

/**
 * A screen that shows a comment list and takes replies: a comment row asks it to reply to the
 * comment, to the user toUser, under the reply replyId ("" for the comment itself).
 */
public interface CommentReplyListener {
	void startReply(CommentDataBean comment, UserBean toUser, String replyId);
}
