/*
 * A PullToRefreshListView that installs HomeSectionNovelItemClickListener in every constructor and
 * keeps its adapter, typed as NovelSectionAdapter. Its two load-more queries report the
 * superclass's loadmoreable and full states.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.NovelSectionAdapter;

/**
 * The sections of a novel; a tap opens the section.
 */
public class HomeSectionNovelListView extends PullToRefreshListView {

	NovelSectionAdapter adapter;

	public HomeSectionNovelListView(Context context) {
		super(context);
		setOnItemClickListener(new HomeSectionNovelItemClickListener(this));
	}

	public HomeSectionNovelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeSectionNovelItemClickListener(this));
	}

	public HomeSectionNovelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new HomeSectionNovelItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter type fails this cast before super.setAdapter is called.
		this.adapter = (NovelSectionAdapter) adapter;
		super.setAdapter(adapter);
	}

	public boolean canLoadMore() {
		// Reports only whether load-more is enabled; unlike the group list, it does not also check
		// isFull.
		return isLoadmoreable();
	}

	/** True once the last page has come, so no more is asked for. */
	public boolean isLoading() {
		return isFull();
	}
}
