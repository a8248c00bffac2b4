/*
 * Carries the two unread counts as strings, so a caller must parse them before comparing or adding
 * them. A missing key leaves its getter returning null. The setters change a count only in this
 * object; nothing here sends it to the server.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * The unread counters of the logged-in user, as the server sends them (notice/unread): letters
 * and notices not yet read. Kept as text, like the other beans.
 */
public class UnreadInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String letter;// 未读私信数
    private String notify;// 未读通知数

    /**
     * @return the letter
     */
    public String getLetter() {
        return letter;
    }

    /**
     * @param letter the letter to set
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * @return the notify
     */
    public String getNotify() {
        return notify;
    }

    /**
     * @param notify the notify to set
     */
    public void setNotify(String notify) {
        this.notify = notify;
    }
}
