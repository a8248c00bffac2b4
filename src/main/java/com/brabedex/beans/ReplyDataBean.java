/*
 * Read-only from outside: the reply id, text, time, author and target all have getters and no
 * setters. add_time is kept as a string, as received.
 */
package com.brabedex.beans;

/**
 * One reply to a comment, an element of "replies". to_user is the user replied to, if any.
 */
public class ReplyDataBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String add_time;// 回复时间
    private String content;// 回复内容
    private String reply_id;// 回复id
    /**
     * May be null, so check it before calling getName on it.
     */
    private UserBean to_user;// 被回复者
    private UserBean user;// 回复者
    /**
     * @return the add_time
     */
    public String getAdd_time() {
        return add_time;
    }
    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }
    /**
     * @return the reply_id
     */
    public String getReply_id() {
        return reply_id;
    }
    /**
     * @return the to_user
     */
    public UserBean getTo_user() {
        return to_user;
    }
    /**
     * @return the user
     */
    public UserBean getUser() {
        return user;
    }

}
