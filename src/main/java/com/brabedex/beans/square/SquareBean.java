/*
 * Read-only grid entry: all four fields are text filled by parsing, with no setters.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One entry of the square grid (square/view): type picks the screen, url is read for type 24.
 */
public class SquareBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String icon;
    private String name;
    /**
     * Text, so compare it with "24" as a string, not as a number.
     */
    private String type;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
