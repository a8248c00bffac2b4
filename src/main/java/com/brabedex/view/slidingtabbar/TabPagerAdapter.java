/*
 * A BannerPagerAdapter built from each page's content view, collected once in the constructor. The
 * page list is kept for titles and lookups by position.
 */
package com.brabedex.view.slidingtabbar;

import android.view.View;

import com.brabedex.adapter2.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tab pager, in list order: each shows its tab's content view under its title. */
public class TabPagerAdapter extends BannerPagerAdapter {
	private final List<TabPage> pages;

	/**
	 * The list is raw, and every element must be a TabPage, or contentViews throws
	 * ClassCastException.
	 */
	public TabPagerAdapter(List pages) {
		super(contentViews(pages));
		this.pages = pages;
	}

	private static List<View> contentViews(List<TabPage> pages) {
		List<View> views = new ArrayList<View>();
		for (TabPage page : pages) {
			views.add(page.getTabItem().getContentView());
		}
		return views;
	}

	public TabPage getPage(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return pages.get(position);
	}

	public TabPage getItem(int position) {
		return getPage(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getPage(position).getTabItem().getTitle();
	}
}
