/*
 * Value object for one share action, filled through one of five constructors. Each constructor
 * sets flag plus a different subset of fields, and anything not passed stays null or 0. A screen
 * picks the constructor that fits what it shares; ShareDialog and SharePopupWindow may then fill
 * description, shareTitle, shareData and other fields through the setters. Because it travels as a
 * Serializable extra, every non-null field value, a HomeTopBean included, must itself be
 * serializable.
 */
package com.brabedex.beans;

import java.io.Serializable;

/**
 * What a share popup sends: built by the screen that shares, then read and partly rewritten by
 * ShareDialog and SharePopupWindow, and passed on as the Serializable extra "shareInfo". flag says
 * what is shared (1 article, 8 video, 9 photo, 10 segment, 15 topic, 18 novel, 19 web page, 22 the
 * app, 30 answer star); photoFlag 31 marks a wallpaper. For flag 10 the imagUrl slot carries the
 * story text.
 */
public class ShareBeansInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String description;
    /**
     * Fixed at construction, since the class has no setFlag.
     */
    private int flag;
    private String id;
    private String imagUrl;
    /**
     * Set only by the (imagUrl, flag, photoFlag) constructor; 0 otherwise.
     */
    private int photoFlag;
    private HomeTopBean shareData;
    private String shareTitle;
    /**
     * Read directly by ShareDialog as well as through getShareUrl.
     */
    public String shareUrl;
    /**
     * Spelled shartText throughout: in the field, the getter, the setter and the constructors.
     */
    private String shartText;

    /**
     * Sets only flag. For example, new ShareBeansInfo(22), as the ringtone share icon builds it,
     * leaves every string null and photoFlag 0.
     */
    public ShareBeansInfo(int flag) {
        this.flag = flag;
    }

    public ShareBeansInfo(String shartText, String shareUrl, int flag) {
        this.shartText = shartText;
        this.shareUrl = shareUrl;
        this.flag = flag;
    }

    /**
     * The only constructor that sets photoFlag, e.g. (url, 9, 31) for a photo that is a wallpaper.
     */
    public ShareBeansInfo(String imagUrl, int flag, int photoFlag) {
        this.imagUrl = imagUrl;
        this.flag = flag;
        this.photoFlag = photoFlag;
    }

    public ShareBeansInfo(String id, String shartText, String imagUrl, int flag) {
        this.id = id;
        this.shartText = shartText;
        this.imagUrl = imagUrl;
        this.flag = flag;
    }

    /**
     * The fullest constructor; it leaves only description, photoFlag, shareData and shareTitle
     * unset.
     */
    public ShareBeansInfo(String id, String shartText, String imagUrl, String shareUrl, int flag) {
        this.id = id;
        this.shartText = shartText;
        this.imagUrl = imagUrl;
        this.shareUrl = shareUrl;
        this.flag = flag;
    }
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @return the flag
     */
    public int getFlag() {
        return flag;
    }
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    /**
     * @return the imagUrl
     */
    public String getImagUrl() {
        return imagUrl;
    }
    /**
     * @return the photoFlag
     */
    public int getPhotoFlag() {
        return photoFlag;
    }
    /**
     * @return the shareData
     */
    public HomeTopBean getShareData() {
        return shareData;
    }
    /**
     * @return the shareTitle
     */
    public String getShareTitle() {
        return shareTitle;
    }
    /**
     * @return the shareUrl
     */
    public String getShareUrl() {
        return shareUrl;
    }
    /**
     * @return the shartText
     */
    public String getShartText() {
        return shartText;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }
    /**
     * @param imagUrl the imagUrl to set
     */
    public void setImagUrl(String imagUrl) {
        // Lets the share UI replace the image slot after construction; for flag 10 this slot holds
        // the text.
        this.imagUrl = imagUrl;
    }
    /**
     * @param shareData the shareData to set
     */
    public void setShareData(HomeTopBean shareData) {
        this.shareData = shareData;
    }
    /**
     * @param shareTitle the shareTitle to set
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
    /**
     * @param shareUrl the shareUrl to set
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    /**
     * @param shartText the shartText to set
     */
    public void setShartText(String shartText) {
        this.shartText = shartText;
    }

}
