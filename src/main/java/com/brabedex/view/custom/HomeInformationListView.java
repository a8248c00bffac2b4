/*
 * A PullToRefreshListView that installs HomeInformationItemClickListener in every constructor and
 * keeps its adapter, typed as TopicListAdapter, in a package-visible field. onLoadMoreComplete is
 * another name for onLoadMoreFinished.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.TopicListAdapter;

/**
 * The information list of the home tab; a tap opens the article.
 */
public class HomeInformationListView extends PullToRefreshListView {

	TopicListAdapter adapter;

	public HomeInformationListView(Context context) {
		super(context);
		setOnItemClickListener(new HomeInformationItemClickListener(this));
	}

	public HomeInformationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeInformationItemClickListener(this));
	}

	public HomeInformationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new HomeInformationItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type fails this cast with a ClassCastException before super.setAdapter
		// runs, so the list keeps its previous adapter.
		this.adapter = (TopicListAdapter) adapter;
		super.setAdapter(adapter);
	}

	public void onLoadMoreComplete() {
		onLoadMoreFinished();
	}
}
