/*
 * Click handler for a dynamic feed item's content area; a tap is forwarded to the adapter, which
 * opens the article captured when the row was bound.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.HomeTopBean;

class DynamicArticleClickListener implements View.OnClickListener {

	final PersonalDynamicAdapter adapter;
	final HomeTopBean article;

	DynamicArticleClickListener(PersonalDynamicAdapter adapter, HomeTopBean article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		adapter.openArticle(article);
	}
}
