/*
 * Holds the signed-in user's profile as strings: ids, names, contact details, counters and the
 * password. Only email, nickname, password and user_signature have setters, so only those can be
 * changed in place. The counters, uid, mobile and head image stay as they were filled.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * The logged-in account (and the bound phone/e-mail accounts): profile, counters and login data.
 */
public class PersonalBaseAccount extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String activity_num;// 动态数
    /**
     * Counts are strings, e.g. "12", so showing them needs no conversion but comparing them does.
     */
    private String attentions_counts;// 关注数
    private String collect_times;// 收藏数
    private String email;// 邮箱
    private String fans_counts;// 粉丝数
    /**
     * Read-only here: there is no setMobile, unlike setEmail.
     */
    private String mobile;// 手机号
    private String nickname;// 昵称
    private String password;// 密码
    private String uid;// 用户id
    /**
     * Named user_head_img here, while UserBean keeps the same kind of address in a field called
     * icon.
     */
    private String user_head_img;// 头像地址
    private String user_signature;// 签名
    /**
     * @return the activity_num
     */
    public String getActivity_num() {
        return activity_num;
    }
    /**
     * @return the attentions_counts
     */
    public String getAttentions_counts() {
        return attentions_counts;
    }
    /**
     * @return the collect_times
     */
    public String getCollect_times() {
        return collect_times;
    }
    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }
    /**
     * @return the fans_counts
     */
    public String getFans_counts() {
        return fans_counts;
    }
    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }
    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }
    /**
     * @return the password
     */
    public String getPassword() {
        return password;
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
        return user_head_img;
    }
    /**
     * @return the user_signature
     */
    public String getUser_signature() {
        return user_signature;
    }
    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        // Changes only this object; this class does not update the name on the server.
        this.nickname = nickname;
    }
    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @param user_signature the user_signature to set
     */
    public void setUser_signature(String user_signature) {
        this.user_signature = user_signature;
    }

}
