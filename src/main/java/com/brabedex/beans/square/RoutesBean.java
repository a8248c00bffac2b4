/*
 * Read-only view of one route. Every field is text filled by parsing, with no setters, so a screen
 * that needs the time as a date converts moment itself.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One route (one date of the idol schedule), an element of "routes" or the home "route" object.
 * moment is the time in unix seconds; id is the key of its reminder.
 */
public class RoutesBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String article_id;// 内容id
    private String event;// 事件
    private String icon_url;// 图片地址
    private String id;// id
    /**
     * Example: "1500000000" means that many seconds since the Unix epoch. Multiply it by 1000
     * before building a java.util.Date from it.
     */
    private String moment;// 时间
    private String place;// 地点
    /**
     * @return the article_id
     */
    public String getArticle_id() {
        return article_id;
    }
    /**
     * @return the event
     */
    public String getEvent() {
        return event;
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
     * @return the moment
     */
    public String getMoment() {
        return moment;
    }
    /**
     * @return the place
     */
    public String getPlace() {
        return place;
    }

}
