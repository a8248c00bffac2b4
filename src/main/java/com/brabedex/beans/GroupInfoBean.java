/*
 * Describes a group: banner, icon, introduction, host (master) and member count, plus the current
 * user's membership. Every field is a string, counts and ids included. Most fields have setters,
 * so a screen can build or patch a group object locally, for example flipping status after a join
 * and adjusting member_counts to match. banner_img and master_icon_url have getters only.
 */
package com.brabedex.beans;

/**
 * A group (community), nested under "community" or listed under "result". status is "1" when the
 * current user is a member and "0" when not. Passed between screens as the Serializable extra "group".
 */
public class GroupInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String banner_img;// 横幅图片
    private String community_id;// 专辑id
    private String community_type;// 专辑类型
    private String icon_url;// 图标地址
    private String introduce;// 专辑介绍
    private String master_icon_url;// 主播头像
    private String master_name;// 主播名称
    private String master_uid;// 主播id
    /**
     * A string, so changing it means parsing, adding or subtracting one and writing back, e.g.
     * "41" becomes "42" after a join.
     */
    private String member_counts;// 专辑成员数
    private String name;// 专辑名称
    /**
     * Held as text, so checks compare strings, e.g. "1".equals(status); a null status matches
     * neither "1" nor "0".
     */
    private String status;// 是否已加入
    /**
     * @return the banner_img
     */
    public String getBanner_img() {
        return banner_img;
    }
    /**
     * @return the community_id
     */
    public String getCommunity_id() {
        return community_id;
    }
    /**
     * @return the community_type
     */
    public String getCommunity_type() {
        return community_type;
    }
    /**
     * @return the icon_url
     */
    public String getIcon_url() {
        return icon_url;
    }
    /**
     * @return the introduce
     */
    public String getIntroduce() {
        return introduce;
    }
    /**
     * @return the master_icon_url
     */
    public String getMaster_icon_url() {
        return master_icon_url;
    }
    /**
     * @return the master_name
     */
    public String getMaster_name() {
        return master_name;
    }
    /**
     * @return the master_uid
     */
    public String getMaster_uid() {
        return master_uid;
    }
    /**
     * @return the member_counts
     */
    public String getMember_counts() {
        return member_counts;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }
    /**
     * @param community_id the community_id to set
     */
    public void setCommunity_id(String community_id) {
        // Changing the id alone makes the object point at another group while the other fields
        // still describe the old one, so set them together.
        this.community_id = community_id;
    }
    /**
     * @param community_type the community_type to set
     */
    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }
    /**
     * @param icon_url the icon_url to set
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
    /**
     * @param introduce the introduce to set
     */
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    /**
     * @param master_name the master_name to set
     */
    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }
    /**
     * @param master_uid the master_uid to set
     */
    public void setMaster_uid(String master_uid) {
        this.master_uid = master_uid;
    }
    /**
     * @param member_counts the member_counts to set
     */
    public void setMember_counts(String member_counts) {
        // Pair this with setStatus so the count and the membership agree.
        this.member_counts = member_counts;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        // Changes the membership held by this object only; nothing in this class contacts the
        // server.
        this.status = status;
    }

}
