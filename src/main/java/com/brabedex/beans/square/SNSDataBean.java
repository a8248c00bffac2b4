/*
 * Groups social accounts under one heading. Like SNSBean it has no parsing, so the builder fills
 * it through the setters, sns included.
 */
package com.brabedex.beans.square;

import java.util.List;

/**
 * One group of the SNS directory: its icon and name, and the accounts (SNSBean) under it.
 */
public class SNSDataBean {
    private String icon;
    /**
     * Write-only: there is no getter for id.
     */
    private int id;
    private String name;
    private List<SNSBean> sns;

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

    public List<SNSBean> getSns() {
        return sns;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getSns.
     */
    public void setSns(List<SNSBean> sns) {
        this.sns = sns;
    }
}
