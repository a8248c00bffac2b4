/*
 * The counts are kept as strings, not numbers, so any arithmetic on them needs parsing first.
 * read_times can be read but has no setter.
 */
package com.brabedex.beans;

/**
 * The counters of a content item, the "actionMsg" object.
 */
public class ActionMsgBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String comment_times;// 评论数
    private String read_times;// 阅读次数
    /**
     * @return the comment_times
     */
    public String getComment_times() {
        return comment_times;
    }
    /**
     * @return the read_times
     */
    public String getRead_times() {
        return read_times;
    }
    /**
     * @param comment_times the comment_times to set
     */
    public void setComment_times(String comment_times) {
        // The only setter, and it covers the comment count alone.
        this.comment_times = comment_times;
    }

}
