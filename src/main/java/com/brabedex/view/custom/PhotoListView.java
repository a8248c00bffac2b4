/*
 * A plain ListView subclass with only the two standard constructors, adding nothing to how it
 * measures, scrolls or handles touch.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that holds a photo post's picture pager as its header, so the pictures scroll with the
 * rows below them.
 */
public class PhotoListView extends ListView {

	public PhotoListView(Context context) {
		super(context);
	}

	public PhotoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
