/*
 * A PullToRefreshListView that installs HomeVideoItemClickListener in every constructor and keeps
 * its adapter, typed as NovelListAdapter, in a package-visible field.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.NovelListAdapter;

/**
 * The video list of the home tab; a tap opens the video.
 */
public class HomeVideoListView extends PullToRefreshListView {

	NovelListAdapter adapter;

	public HomeVideoListView(Context context) {
		super(context);
		setOnItemClickListener(new HomeVideoItemClickListener(this));
	}

	public HomeVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeVideoItemClickListener(this));
	}

	public HomeVideoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new HomeVideoItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type fails this cast before super.setAdapter runs.
		this.adapter = (NovelListAdapter) adapter;
		super.setAdapter(adapter);
	}
}
