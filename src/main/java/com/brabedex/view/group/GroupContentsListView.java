/*
 * A PullToRefreshListView that keeps its adapter typed as GroupContentsAdapter and installs a
 * GroupItemClickListener holding this list in each constructor. The listener can therefore reach
 * the package-visible adapter and lastClickedPosition fields.
 */
package com.brabedex.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.group.adapter.GroupContentsAdapter;
import com.brabedex.view.custom.PullToRefreshListView;

/**
 * A group's post feed: below the refresh head and the group's header (and the pinned posts, when
 * there are some), one row per post; a tap opens the row's screen.
 */
public class GroupContentsListView extends PullToRefreshListView {

	/**
	 * Set only through setAdapter, and null until then.
	 */
	GroupContentsAdapter adapter;
	/** List position of the last row opened */
	int lastClickedPosition = -1;

	public GroupContentsListView(Context context) {
		super(context);
		setOnItemClickListener(new GroupItemClickListener(this));
	}

	public GroupContentsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new GroupItemClickListener(this));
	}

	public GroupContentsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new GroupItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter other than a GroupContentsAdapter makes this cast throw ClassCastException;
		// null passes it.
		this.adapter = (GroupContentsAdapter) adapter;
		super.setAdapter(adapter);
	}
}
