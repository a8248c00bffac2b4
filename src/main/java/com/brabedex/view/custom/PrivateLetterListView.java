/*
 * A LoadMoreListView that installs a PrivateLetterItemClickListener holding this list in every
 * constructor. As a result, refresh, paging and row taps are all in place however the view is
 * built.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.view.list.refresh.LoadMoreListView;

/**
 * The list of letter conversations. The rows take their own taps (they open the chat).
 */
public class PrivateLetterListView extends LoadMoreListView {

	public PrivateLetterListView(Context context) {
		super(context);
		// The same call sits in each constructor, so both code creation and XML inflation, which
		// use different constructors, get the listener.
		setOnItemClickListener(new PrivateLetterItemClickListener(this));
	}

	public PrivateLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new PrivateLetterItemClickListener(this));
	}

	public PrivateLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new PrivateLetterItemClickListener(this));
	}
}
