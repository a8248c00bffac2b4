/*
 * Holds one user's card as the server sends it. Only the two follow flags have setters, so they
 * are the only fields a caller can change on an existing card.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * A user card: fans, follows, group members, praisers ("praisers") and flower presenters
 * ("presenters"). following is "1" when I follow the user, followed "1" when the user follows me.
 * The head image is the one user_head_img field under both getUser_head_img and getHead_image.
 */
public class PersonalCardInfo extends BaseBean {
    /**
     * Fixed, so Java serialization does not derive the id from the class shape, and a card written
     * before a field change can still be read back.
     */
    private static final long serialVersionUID = 1L;
    private String flower_number;// 送花数
    private String followed;// 是否关注我
    private String following;// 是否已关注
    private String nickname;// 昵称
    private String uid;// 用户id
    private String user_head_img;// 头像地址
    private String user_signature;// 签名
    /**
     * @return the flower_number
     */
    public String getFlower_number() {
        return flower_number;
    }
    /**
     * @return the followed
     */
    public String getFollowed() {
        return followed;
    }
    /**
     * @return the following
     */
    public String getFollowing() {
        return following;
    }
    /**
     * Same value as the user_head_img field, under the name some callers use.
     * @return the user_head_img
     */
    public String getHead_image() {
        return user_head_img;
    }
    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }
    /**
     * @return the uid
     */
    public String getUid() {
        return uid;
    }
    /**
     * @return the user_head_img
     */
    public String getUser_head_img() {
        // Reads the same field as getHead_image, so the two getters always agree.
        return user_head_img;
    }
    /**
     * @return the user_signature
     */
    public String getUser_signature() {
        return user_signature;
    }
    /**
     * @param followed the followed to set
     */
    public void setFollowed(String followed) {
        // Takes any text. Under the rule above only "1" means yes, so null and "0" both read as
        // no.
        this.followed = followed;
    }
    /**
     * @param following the following to set
     */
    public void setFollowing(String following) {
        // Changes only this copy; nothing is sent to the server from here.
        this.following = following;
    }

}
