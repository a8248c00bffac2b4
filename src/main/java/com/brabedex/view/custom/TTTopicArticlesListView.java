/*
 * A list of topic articles that keeps its adapter typed as TopicArticleAdapter and installs an
 * item click listener, built with this list, in every constructor. setAdapter casts before handing
 * the adapter to the base class, so passing any other adapter type throws before anything is
 * stored.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.TopicArticleAdapter;

public class TTTopicArticlesListView extends TTBaseListView{
	
	private TopicArticleAdapter topicArticlesAdapter;

	public TTTopicArticlesListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initItemClick(context);
	}
	public TTTopicArticlesListView(Context context) {
		super(context);
		initItemClick(context);
	}
	public TTTopicArticlesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initItemClick(context);
	}
	
	private void initItemClick(final Context context){
		setOnItemClickListener(new TopicArticlesItemClickListener(this));
	}
	
	public TopicArticleAdapter getTTTopicArticlesAdapter() {
		return topicArticlesAdapter;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The typed field is set first, so getTTTopicArticlesAdapter returns the same object that
		// the base class receives.
		topicArticlesAdapter = (TopicArticleAdapter) adapter;
		super.setAdapter(this.topicArticlesAdapter);
	}

}
