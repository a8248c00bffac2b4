package com.brabedex.beans;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.square.TagsBean;

/**
 * Bean for one home-list item. Field names are the JSON keys read by BaseBean.setJson, so renaming
 * a field stops it being filled.
 */
public class HomeTopBean extends BaseBean{
    private static final long serialVersionUID = 1L;
    /**
     * Filled as a nested ActionMsgBean from the "actionMsg" object.
     */
    private ActionMsgBean actionMsg;
    private String add_time;

    /**
     * Counts and times in this class are strings. An integer value 25 is stored as "25", and a
     * number that is not an Integer, such as 2.5, is stored as "".
     */
    private String article_num;

    private String articleUrl;

    private String banner_img;

    /**
     * Array fields are built by the init helpers in BaseBean. An empty JSON array gives a
     * zero-length array, and an absent key leaves the field null.
     */
    private CommentDataBean[] comments;// 评论列表


    /**
     * community and comuBrief come from nested objects and must be JSON objects. Any other value
     * aborts the rest of the fill.
     */
    private GroupInfoBean community;// 专辑信息
    private GroupBriefBean comuBrief;// 专辑简单信息
    private String community_id;// 专辑id
    private String community_type;
    private String author;// 作者
    private String content;// 内容
    private String des;// 描述
    private String floor;// 层数
    /**
     * Only a JSON boolean sets these flags. A numeric 1 is stored as text and cannot go into a
     * boolean field, so the fill ends and the flags stay false.
     */
    private boolean has_fav;// 是否收藏
    private boolean has_praise;
    private String html_player;
    private String icon_url;// 图标地址
    private String id;// id
    private String imgNum;
    /**
     * Filled from the "images" array through initImages, one ImageBean per element.
     */
    private ImageBean[] images;// 图片列表
    private String introduce;// 专辑介绍
    private String length;
    private String master_name;// 主播名称
    private String master_uid;// 主播id
    private String member_counts;// 专辑成员数
    private String name;// 专辑名称
    private String object_type;// 内容类型
    private String play_url;// 播放数据地址
    private String praise_times;// 赞数
    /**
     * Filled from the "praisers" array through initPraise, one PersonalCardInfo per element.
     */
    private PersonalCardInfo[] praisers;// 赞列表
    private String publish_time;// 发布时间
    private String read_times;// 阅读次数
    private String shareUrl;
    private String status;// 状态
    private String tagType;// 标签等级类型
    /**
     * Filled from the "tags" array through initTags.
     */
    private TagsBean[] tags;// 标签
    private String title;// 标题
    private String topic_type;// 专辑类型
    private String url;// 网址
    /**
     * Filled from the "user" object as a nested UserBean.
     */
    private UserBean user;// 用户
    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    /**
     * @return the actionMsg
     */
    public ActionMsgBean getActionMsg() {
        return actionMsg;
    }
    /**
     * @return the add_time
     */
    public String getAdd_time() {
        return add_time;
    }
    /**
     * @return the articleUrl
     */
    public String getArticleUrl() {
        return articleUrl;
    }
    /**
     * @return the article_num
     */
    public String getArticle_num() {
        return article_num;
    }

    /**
     * @return the author
     */
    public String getAuthor() {
        // A missing author is replaced with "" and kept, so this getter never returns null.
        if(author == null){
            author = "";
        }
        return author;
    }

    /**
     * @return the banner_img
     */
    public String getBanner_img() {
        return banner_img;
    }
    /**
     * @return the comments
     */
    public CommentDataBean[] getComments() {
        // Returns the stored array itself, so changes made by the caller show in this bean.
        return comments;
    }
    /**
     * @return the community
     */
    public GroupInfoBean getCommunity() {
        return community;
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
     * @return the comuBrief
     */
    public GroupBriefBean getComuBrief() {
        return comuBrief;
    }
    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }
    /**
     * @return the des
     */
    public String getDes() {
        return des;
    }
    /**
     * @return the floor
     */
    public String getFloor() {
        return floor;
    }
    /**
     * @return the has_fav
     */
    public boolean getHas_fav() {
        // Returns false both when the JSON says false and when the key was absent or not a
        // boolean.
        return has_fav;
    }
    /**
     * @return the has_praise
     */
    public boolean getHas_praise() {
        return has_praise;
    }
    /**
     * @return the html_player
     */
    public String getHtml_player() {
        return html_player;
    }
    /**
     * @return the icon_url
     */
    public String getIcon_url() {
        return icon_url;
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
     * @return the imgNum
     */
    public String getImgNum() {
        return imgNum;
    }
    /**
     * @return the introduce
     */
    public String getIntroduce() {
        return introduce;
    }
    /**
     * @return the length
     */
    public String getLength() {
        return length;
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
     * @return the object_type
     */
    public String getObject_type() {
        return object_type;
    }
    /**
     * @return the play_url
     */
    public String getPlay_url() {
        return play_url;
    }
    /**
     * @return the praise_times
     */
    public String getPraise_times() {
        return praise_times;
    }
    /**
     * @return the praisers
     */
    public PersonalCardInfo[] getPraisers() {
        return praisers;
    }
    /**
     * @return the publish_time
     */
    public String getPublish_time() {
        return publish_time;
    }
    /**
     * @return the read_times
     */
    public String getRead_times() {
        return read_times;
    }
    /**
     * @return the shareUrl
     */
    public String getShareUrl() {
        return shareUrl;
    }
    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the tagType
     */
    public String getTagType() {
        return tagType;
    }
    /**
     * @return the tags
     */
    public TagsBean[] getTags() {
        return tags;
    }
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @return the topic_type
     */
    public String getTopic_type() {
        return topic_type;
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
     * @param actionMsg the actionMsg to set
     */
    public void setActionMsg(ActionMsgBean actionMsg) {
        this.actionMsg = actionMsg;
    }
    /**
     * @param add_time the add_time to set
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
    /**
     * @param articleUrl the articleUrl to set
     */
    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
    /**
     * @param article_num the article_num to set
     */
    public void setArticle_num(String article_num) {
        this.article_num = article_num;
    }
    /**
     * @param author the author to set
     */
    public void setAuthor(String author) {
        this.author = author;
    }
    /**
     * @param banner_img the banner_img to set
     */
    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }
    /**
     * @param comments the comments to set
     */
    public void setComments(CommentDataBean[] comments) {
        this.comments = comments;
    }
    /**
     * @param community the community to set
     */
    public void setCommunity(GroupInfoBean community) {
        this.community = community;
    }
    /**
     * @param community_id the community_id to set
     */
    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }
    /**
     * @param community_type the community_type to set
     */
    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }
    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * @param des the des to set
     */
    public void setDes(String des) {
        this.des = des;
    }
    /**
     * @param floor the floor to set
     */
    public void setFloor(String floor) {
        this.floor = floor;
    }
    /**
     * @param comuBrief the comuBrief to set
     */
    public void setGroupBriefBean(GroupBriefBean comuBrief) {
        // This is the setter for comuBrief under a different name. setJson writes the field
        // directly and does not call it.
        this.comuBrief = comuBrief;
    }
    /**
     * @param has_fav the has_fav to set
     */
    public void setHas_fav(boolean has_fav) {
        this.has_fav = has_fav;
    }
    /**
     * @param has_praise the has_praise to set
     */
    public void setHas_praise(boolean has_praise) {
        this.has_praise = has_praise;
    }
    /**
     * @param html_player the html_player to set
     */
    public void setHtml_player(String html_player) {
        this.html_player = html_player;
    }
    /**
     * @param icon_url the icon_url to set
     */
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @param images the images to set
     */
    public void setImages(ImageBean[] images) {
        this.images = images;
    }
    /**
     * @param imgNum the imgNum to set
     */
    public void setImgNum(String imgNum) {
        this.imgNum = imgNum;
    }
    /**
     * @param introduce the introduce to set
     */
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    /**
     * @param length the length to set
     */
    public void setLength(String length) {
        this.length = length;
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
        this.member_counts = member_counts;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param object_type the object_type to set
     */
    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }
    /**
     * @param play_url the play_url to set
     */
    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
    /**
     * @param praise_times the praise_times to set
     */
    public void setPraise_times(String praise_times) {
        this.praise_times = praise_times;
    }
    /**
     * @param praisers the praisers to set
     */
    public void setPraisers(PersonalCardInfo[] praisers) {
        this.praisers = praisers;
    }
    /**
     * @param publish_time the publish_time to set
     */
    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
    /**
     * @param read_times the read_times to set
     */
    public void setRead_times(String read_times) {
        this.read_times = read_times;
    }
    /**
     * @param shareUrl the shareUrl to set
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * @param tagType the tagType to set
     */
    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
    /**
     * @param tags the tags to set
     */
    public void setTags(TagsBean[] tags) {
        this.tags = tags;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @param topic_type the topic_type to set
     */
    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }
    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * @param user the user to set
     */
    public void setUser(UserBean user) {
        this.user = user;
    }


}
