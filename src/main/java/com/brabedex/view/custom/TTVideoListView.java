/*
 * A load-more list for videos that requires a VideoListAdapter and installs an item click
 * listener, built with this list, in every constructor. setAdapter casts before calling the base,
 * so any other adapter type throws before anything is set.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.VideoListAdapter;
import com.brabedex.callback.PageChangeListener;
import com.brabedex.view.list.refresh.LoadMoreListView;

/**
 * 视频listview,使用专门的视频listviewadapter
 * 
 *
 */
public class TTVideoListView extends LoadMoreListView {

	VideoListAdapter adapter;
	PageChangeListener callBack;

	public TTVideoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initItemClick();
	}

	public TTVideoListView(Context context) {
		super(context);
		initItemClick();
	}

	public TTVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initItemClick();
	}

	private void initItemClick() {
			this.setOnItemClickListener(new VideoListItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter=(VideoListAdapter) adapter;
		super.setAdapter(adapter);
	}

	@Override
	public VideoListAdapter getAdapter() {
		return this.adapter;
	}

	public void setCallBack(PageChangeListener callBack) {
		this.callBack = callBack;
	}
}
