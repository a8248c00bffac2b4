/*
 * Read-only: month and routes come only from parsing.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

import java.util.List;

/**
 * One month of the star route list: its label and the RoutesBean items filled from "routes".
 */
public class StarTraveBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String month;
    /**
     * A raw List, so callers cast each element to RoutesBean when reading it.
     */
    private List routes;

    public String getMonth() {
        return month;
    }

    public List getRoutes() {
        return routes;
    }
}
