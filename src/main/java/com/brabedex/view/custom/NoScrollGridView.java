/*
 * A GridView whose height is always measured under AT_MOST with a very large size, so it reports
 * the height of all its rows and ignores the parent's height limit.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView as tall as all its rows, for a grid inside a scrolling view (a ScrollView, a list
 * row): it never scrolls itself.
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec holds makes GridView measure every row.
		int allRowsSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The width spec is passed on unchanged, so the column layout still follows the parent.
		super.onMeasure(widthMeasureSpec, allRowsSpec);
	}
}
