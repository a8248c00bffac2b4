/*
 * Describes one ringtone and tracks its download. Parsing gives id, name, path, size and length,
 * and the download code keeps downState and downCurrentSize current through the setters. id and
 * size have no setter, so they come only from parsing.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One ringtone: from the server list (ringtone/index) or from a row of the local RingtoneStore.
 * downState is 0 idle, 1 downloading, 2 completed, 3 paused; downCurrentSize counts the bytes
 * already written.
 */
public class RingTonesBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String path;
    /**
     * Text, like length, so parse it to a number before comparing it with downCurrentSize.
     */
    private String size;
    private String length;
    /**
     * Defaults to 0, idle, for a bean fresh from the server list.
     */
    private int downState;
    /**
     * An int, so it holds at most Integer.MAX_VALUE bytes.
     */
    private int downCurrentSize;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getDownState() {
        return downState;
    }

    /**
     * Takes any int; values outside 0 to 3 mean nothing under the states above.
     */
    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getDownCurrentSize() {
        return downCurrentSize;
    }

    public void setDownCurrentSize(int downCurrentSize) {
        this.downCurrentSize = downCurrentSize;
    }
}
