/*
 * One-method interface through which TabPagerAdapter reads each page's content view and title.
 */
package com.brabedex.view.slidingtabbar;

/** A page of a tab pager: its tab (title and content view). */
public interface TabPage {
	TabItemInfo getTabItem();
}
