/*
 * Holds one comment with its author, text, time, like count and replies, with counts and times as
 * strings. The setters cover only what changes after a praise or a reply: flag, like_times,
 * replies and reply_times. This lets the item be updated in place instead of reloaded.
 */
package com.brabedex.beans;

import java.util.List;

/**
 * One comment, an element of "comments". flag is true when the current user praised it; only a
 * JSON boolean sets it. replies is the List that BaseBean.initReplies builds.
 */
public class CommentDataBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String article_id;// 内容id
    private String comment_content;// 评论内容
    private String comment_id;// 评论id
    private String comment_time;// 评论时间
    /**
     * Defaults to false until set.
     */
    private boolean flag;// 是否已赞
    /**
     * A string, so a praise means parsing, adding one and writing back through setLike_times, e.g.
     * "4" becomes "5".
     */
    private String like_times;// 赞数
    private List<ReplyDataBean> replies;// 回复列表
    private String reply_times;// 回复数
    private UserBean user;// 评论者
    /**
     * @return the article_id
     */
    public String getArticle_id() {
        return article_id;
    }
    /**
     * @return the comment_content
     */
    public String getComment_content() {
        return comment_content;
    }
    /**
     * @return the comment_id
     */
    public String getComment_id() {
        return comment_id;
    }
    /**
     * @return the comment_time
     */
    public String getComment_time() {
        return comment_time;
    }
    /**
     * @return the like_times
     */
    public String getLike_times() {
        return like_times;
    }
    /**
     * @return the replies
     */
    public List<ReplyDataBean> getReplies() {
        return replies;
    }
    /**
     * @return the reply_times
     */
    public String getReply_times() {
        return reply_times;
    }
    /**
     * @return the user
     */
    public UserBean getUser() {
        return user;
    }
    /**
     * @return the flag
     */
    public boolean isFlag() {
        return flag;
    }
    /**
     * @param flag the flag to set
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    /**
     * @param like_times the like_times to set
     */
    public void setLike_times(String like_times) {
        this.like_times = like_times;
    }
    /**
     * @param replies the replies to set
     */
    public void setReplies(List<ReplyDataBean> replies) {
        // Stores the caller's list reference as given, without copying it.
        this.replies = replies;
    }
    /**
     * @param reply_times the reply_times to set
     */
    public void setReply_times(String reply_times) {
        // Kept apart from replies.size(). Neither setter updates the other, so the two can differ
        // until both are set.
        this.reply_times = reply_times;
    }

}
