/*
 * A plain ImageView subclass with the three standard constructors and no added behaviour, so it
 * draws and measures exactly like ImageView.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of the splash cover, shown as background and animated in by MainTabActivity */
public class TransitionImageView extends ImageView {

	public TransitionImageView(Context context) {
		super(context);
	}

	public TransitionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransitionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
