/*
 * Used both for single letters of a conversation and for rows of the letter list. id, friend and
 * user have getters only. content, add_time, is_sent and unread_num can be rewritten, e.g. to show
 * a just-sent letter or to clear a badge by setting unread_num to "0".
 */
package com.brabedex.beans;

/**
 * A private letter, or a conversation of the letter list (its last letter). friend is the other
 * user, user is me; is_sent "1" marks a letter I sent; unread_num counts the conversation's
 * unread letters ("0" hides the badge).
 */
public class LetterBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String content;
    private String add_time;
    /**
     * A string flag; compare it with "1" rather than parsing it.
     */
    private String is_sent;
    private String unread_num;
    private UserBean friend;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_sent() {
        return is_sent;
    }

    public void setIs_sent(String is_sent) {
        this.is_sent = is_sent;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }

    public UserBean getFriend() {
        return friend;
    }

    public UserBean getUser() {
        return user;
    }
}
