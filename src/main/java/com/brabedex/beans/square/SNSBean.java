/*
 * Plain holder with no JSON parsing of its own, so whoever builds the directory fills it through
 * the setters.
 */
package com.brabedex.beans.square;

/**
 * One social account of the SNS directory (an element of a group's "sns" array).
 */
public class SNSBean {
    private String icon;
    /**
     * id, and type below, have setters but no getters, so nothing can read them back through this
     * class.
     */
    private int id;
    private String name;
    private int type;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
