/*
 * A ListView that installs GroupHomeItemClickListener, given this list, from every constructor, so
 * taps are handled the same whether the view is built in code or inflated from XML.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the group tab's first page: the banner header and the group cards.
 */
public class GroupHomeListView extends ListView {

	public GroupHomeListView(Context context) {
		super(context);
		setOnItemClickListener(new GroupHomeItemClickListener(this));
	}

	public GroupHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new GroupHomeItemClickListener(this));
	}

	public GroupHomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new GroupHomeItemClickListener(this));
	}
}
