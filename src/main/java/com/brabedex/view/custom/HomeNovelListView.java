/*
 * A PullToRefreshListView that installs HomeNovelItemClickListener in every constructor and keeps
 * its adapter, typed as NovelListAdapter, in a package-visible field. onLoadMoreComplete forwards
 * to onLoadMoreFinished.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.NovelListAdapter;

/**
 * The novel list of the home tab; a tap opens the novel's table of contents.
 */
public class HomeNovelListView extends PullToRefreshListView {

	NovelListAdapter adapter;

	public HomeNovelListView(Context context) {
		super(context);
		setOnItemClickListener(new HomeNovelItemClickListener(this));
	}

	public HomeNovelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeNovelItemClickListener(this));
	}

	public HomeNovelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new HomeNovelItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type fails this cast before super.setAdapter runs, so the list keeps
		// its previous adapter.
		this.adapter = (NovelListAdapter) adapter;
		super.setAdapter(adapter);
	}

	public void onLoadMoreComplete() {
		onLoadMoreFinished();
	}
}
