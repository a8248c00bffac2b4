/*
 * A PullToRefreshListView that installs HomeListItemClickListener, given this list, in every
 * constructor. It keeps its adapter, typed as HomeTopAdapter, in a field, along with the positions
 * of the rows that are opened.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter2.HomeTopAdapter;

/**
 * The users' topic feed of the home tab; a tap opens the row's screen.
 */
public class HomeListView extends PullToRefreshListView {

	HomeTopAdapter adapter;
	/** List position of the row being opened, and of the one opened before it. */
	int clickedPosition;
	/**
	 * Starts at -1, which is not a valid list position.
	 */
	public int lastClickedPosition = -1;

	public HomeListView(Context context) {
		super(context);
		setOnItemClickListener(new HomeListItemClickListener(this));
	}

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new HomeListItemClickListener(this));
	}

	public HomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemClickListener(new HomeListItemClickListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter other than a HomeTopAdapter fails the cast before super.setAdapter is
		// reached.
		this.adapter = (HomeTopAdapter) adapter;
		super.setAdapter(adapter);
	}
}
