/*
 * A load-more list that turns its adapter's recyclable flag off while the list is touch-scrolled
 * or flung, and back on when it stops. On idle, it first clears the ImageLoader memory cache and
 * requests garbage collection. setAdapter casts to RecyclableAdapter, so any other adapter type
 * throws; with a null adapter, the scroll handling does nothing.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;

import com.brabedex.adapter2.RecyclableAdapter;
import com.brabedex.util.LogUtil;
import com.brabedex.view.list.refresh.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class TTBaseListView extends LoadMoreListView implements OnScrollListener{


	public TTBaseListView(Context context) {
		super(context);
	}

	public TTBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TTBaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 列表项
	 */
	protected List items = new ArrayList();
	RecyclableAdapter adapter;

	@Override
	public void onLoadMoreComplete() {
		super.onLoadMoreComplete();
		if(adapter != null){
			LogUtil.logWithTag("OOMTest", "onLoadMoreComplete");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.brabedex.view.list.refresh.LoadMoreListView#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The base class's own scroll handling runs first, and the recycle toggling follows.
		super.onScrollStateChanged(view, scrollState);
		LogUtil.logWithTag("OOMTest", "onScrollStateChanged");
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			if(adapter != null){
				adapter.setRecyclable(false);
			}
			break;
		// Becoming idle is the only point where the image cache is cleared and recycling is
		// allowed again.
		case OnScrollListener.SCROLL_STATE_IDLE:
			if(adapter != null){
				com.brabedex.util.ImageLoader.getInstance().clearMemoryCache();
				System.gc();
				adapter.setRecyclable(true);
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if(adapter != null){
				adapter.setRecyclable(false);
			}
			break;
		default:
			break;
		}
	}
	/* (non-Javadoc)
	 * @see com.brabedex.view.list.refresh.LoadMoreListView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		RecyclableAdapter ada = (RecyclableAdapter) adapter;
		this.adapter = ada;
	}
}
