/*
 * Read-only apart from selected: name, screen_name and profile_image_url come only from the parsed
 * JSON.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * One of the Weibo friends of the invite screen, under the keys of Weibo's friends list; selected
 * is the tick the user gives it on the screen.
 */
public class WeiboUserBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String name;
    private String screen_name;
    private String profile_image_url;
    /**
     * Not a server key. It starts false and lives only in this object, so a newly built bean is
     * always unticked.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
