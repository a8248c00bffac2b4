/*
 * Data holder for one article or photo post: counters, body text or a page link to load it,
 * images, flower givers and the author. Counts and times stay strings exactly as received. Apart
 * from the public user field, has_fav is the only value outside code can change, so toggling a
 * favourite is the one in-place update the class allows.
 */
package com.brabedex.beans;

import com.brabedex.beans.personalCenter.PersonalCardInfo;

import java.util.List;

/**
 * An article or photo post as the reader and photo screens load it ("detail"). presenters is the
 * List of PersonalCardInfo that BaseBean.initFlowerInfo builds; has_fav is set only by a JSON boolean.
 */
public class ArticleItem extends BaseBean {
    private static final long serialVersionUID = 1L;
    private ActionMsgBean actionMsg;// 计数
    private String content;// 内容
    private String flower_number;// 鲜花数
    private boolean has_fav;// 是否收藏
    private String id;// id
    /**
     * Kept as an array, unlike the presenters List, and null until filled.
     */
    private ImageBean[] images;// 图片列表
    private String presenter_num;// 送花人数
    private List<PersonalCardInfo> presenters;// 送花人列表
    private String publish_time;// 发布时间
    private String shareUrl;// 分享地址
    private String title;// 标题
    private String url;// 原文地址
    /**
     * Public and also behind getUser, so both ways of reading return the same object.
     */
    public UserBean user;// 作者 (the reader's ArticleLoadTask reads the field)
    private String articleUrl;// 文章页地址, loaded when content is empty
    /**
     * @return the actionMsg
     */
    public ActionMsgBean getActionMsg() {
        return actionMsg;
    }
    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }
    /**
     * @return the flower_number
     */
    public String getFlower_number() {
        return flower_number;
    }
    public String getArticleUrl() {
        return articleUrl;
    }
    /**
     * @return the has_fav
     */
    public boolean getHas_fav() {
        // Named getHas_fav rather than isHas_fav; it returns false until the flag is set.
        return has_fav;
    }
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    /**
     * @return the images
     */
    public ImageBean[] getImages() {
        return images;
    }
    /**
     * @return the presenter_num
     */
    public String getPresenter_num() {
        return presenter_num;
    }
    /**
     * @return the presenters
     */
    public List<PersonalCardInfo> getPresenters() {
        return presenters;
    }
    /**
     * @return the publish_time
     */
    public String getPublish_time() {
        return publish_time;
    }
    /**
     * @return the shareUrl
     */
    public String getShareUrl() {
        return shareUrl;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    /**
     * @return the user
     */
    public UserBean getUser() {
        return user;
    }
    /**
     * @param has_fav the has_fav to set
     */
    public void setHas_fav(boolean has_fav) {
        // The only setter in the class. It changes the favourite state of the loaded item in
        // place, with no reload.
        this.has_fav = has_fav;
    }

}
