/*
 * Read-only from outside: three string fields with getters and no setters, so the class offers no
 * way to change them once filled.
 */
package com.brabedex.beans;

/**
 * The short group record of a feed item, the "comuBrief" object.
 */
public class GroupBriefBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String commId;// 专辑id
    private String title;// 专辑名称
    private String type;// 专辑类型
    /**
     * @return the commId
     */
    public String getCommId() {
        return commId;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

}
