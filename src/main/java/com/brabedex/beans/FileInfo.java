/*
 * Mutable Serializable holder with a fixed serialVersionUID. Width and height stay 0 until set,
 * and no setter checks that they are positive.
 */
package com.brabedex.beans;

import java.io.Serializable;

/**
 * One uploaded image of a post: its object key on the upload server and its size in pixels.
 */
public class FileInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String path;
	private int width;
	private int height;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
