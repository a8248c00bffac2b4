/*
 * Plain mutable holder. Height and width can be set but have no getters, so only image, top and
 * bottom are read back.
 */
package com.brabedex.beans;

import android.widget.ImageView;

/** One band of a tall image: the rows from top to bottom of the source, shown in its own view. */
public class CombineImageBean {
	private ImageView image;
	private int height;
	private int width;
	private int top;
	private int bottom;

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Spelled setWidht, and callers must use that exact name.
	 */
	public void setWidht(int width) {
		this.width = width;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
