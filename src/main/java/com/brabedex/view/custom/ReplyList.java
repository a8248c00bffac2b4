/*
 * A ListView that reports the full height of all its rows, so it can sit inside another scrolling
 * list without needing a scroll of its own.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The replies of one comment, a ListView inside a comment row: as tall as all its rows, it never
 * scrolls itself.
 */
public class ReplyList extends ListView {

	public ReplyList(Context context) {
		super(context);
	}

	public ReplyList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReplyList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec holds makes ListView measure every row.
		int allRowsSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its two
		// mode bits. The width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, allRowsSpec);
	}
}
