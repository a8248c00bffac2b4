package com.brabedex.view.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a home page's list, whose header shows the banner given to setView. Touches reach the list
 * as they reach any child: the list takes a vertical drag, and the banner (HomeViewFlow) keeps the
 * list and the home tabs' pager out of its sideways drags.
 */
public class LayersLayout extends FrameLayout {
	private View view;

	public LayersLayout(Context context) {
		super(context);
	}

	public LayersLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayersLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setView(View view) {
		this.view = view;
	}
}
