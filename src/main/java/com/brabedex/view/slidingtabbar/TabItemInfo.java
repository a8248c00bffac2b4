/*
 * Holder for one tab's data; everything except the loaded flag is fixed at construction.
 */
package com.brabedex.view.slidingtabbar;

import android.view.View;

/** One tab: the id of what it shows (a video or a video topic), its title, content view and text. */
public class TabItemInfo {
	private final int id;
	private final String title;
	private final View contentView;
	private final String description;
	/**
	 * The only mutable field, changed through setLoaded.
	 */
	private boolean loaded;

	public TabItemInfo(int id, String title, View contentView, int index, boolean shown,
			boolean loaded, String description) {
		this.id = id;
		this.title = title;
		this.contentView = contentView;
		this.loaded = loaded;
		this.description = description;
	}

	public int getId() {
		return id;
	}

	/**
	 * Also serves as the tab's page title through TabPagerAdapter.getPageTitle.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * The view that TabPagerAdapter hands to its pager for this tab.
	 */
	public View getContentView() {
		return contentView;
	}

	public String getDescription() {
		return description;
	}

	/** Set once the tab's content came from the server. */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
