/*
 * Every value is a string, the id included, so ids must be compared with equals rather than ==.
 * Only name, uid and icon can be changed, and icon only through setUser_head_img, since there is
 * no setIcon.
 */
package com.brabedex.beans;

/**
 * A user as nested in other objects under the keys "user", "to_user" and "friend" (BaseBean builds
 * it). The server sends the keys uid, name and icon. getUserId reads uid, and the head image is
 * the one icon field under both getIcon and getUser_head_img.
 */
public class UserBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String icon;// 头像地址
    private String name;// 用户名
    /**
     * ReplyCallback sends this value through getUserId as the target id of a reply.
     */
    private String uid;// 用户id
    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
    /**
     * Same value as the icon field, under the name some callers use.
     * @return the icon
     */
    public String getUser_head_img() {
        return icon;
    }
    /**
     * Same value as the uid field, under the name some callers use.
     * @return the uid
     */
    public String getUserId() {
        return uid;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param uid the uid to set
     */
    public void setUid(String uid) {
        // After setUid("7"), getUserId() also returns "7".
        this.uid = uid;
    }
    /**
     * Sets the icon field, under the name some callers use.
     * @param icon the icon to set
     */
    public void setUser_head_img(String icon) {
        this.icon = icon;
    }

}
