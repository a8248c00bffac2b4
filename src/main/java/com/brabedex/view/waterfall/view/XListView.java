package com.brabedex.view.waterfall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.view.list.refresh.LoadMoreListView;

/**
 * The photo waterfall's list: a pull-down header that asks for a refresh and a footer that asks
 * for the next page, both told to one listener.
 */
public class XListView extends LoadMoreListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setPullLoadEnable(boolean enable) {
		setLoadMoreEnable(enable);
	}

	public void setXListViewListener(XListViewListener listener) {
		setOnRefreshListener(listener);
		setOnLoadMoreListener(listener);
	}
}
