/*
 * Runs once the article data has loaded. It hides the loading view and stops its icon animation,
 * shows the comment view, hides the placeholder and sets the flower count from the first article.
 * It then builds a new FlowerRankAdapter over that article's presenters, showing the empty view
 * when there are none, and shows the presenter count capped as "99+".
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.adapter.FlowerRankAdapter;
import com.brabedex.callback.ActionCallback;

class PresentersLoadCallback implements ActionCallback {
	final ReaderActivity activity;

	PresentersLoadCallback(ReaderActivity readeractivity) {
		activity = readeractivity;
	}

	@Override
	public void onLoaded() {
		if (activity.loadingView != null)
			activity.loadingView.setVisibility(View.GONE);
		if (activity.loadingIcon != null)
			activity.loadingIcon.clearAnimation();
		activity.commentView.setVisibility(View.VISIBLE);
		// Needs articles loaded with at least one entry; a non-numeric flower_number throws
		// NumberFormatException here.
		activity.flowerCount = Integer.parseInt(activity.articles.get(0)
				.getFlower_number());
		activity.flowerCountView.setText((new StringBuilder()).append(
				activity.flowerCount).toString());
		activity.placeholderView.setVisibility(View.GONE);
		// A fresh adapter is made on each call; PresentersResponseCallback later refills this same
		// adapter after a send.
		activity.presenterAdapter = new FlowerRankAdapter(activity.context);
		if (activity.articles.get(0).getPresenters() == null
				|| activity.articles.get(0).getPresenters().size() == 0) {
			activity.presentersEmptyView.setVisibility(View.VISIBLE);
		}
		activity.presenterAdapter.setItems(activity.articles.get(0)
				.getPresenters());
		activity.presentersView.setAdapter(activity.presenterAdapter);

		activity.presenterCountView.setText((new StringBuilder()).append(
				activity.articles.get(0).getPresenter_num()).toString());
		// For example, a presenter_num of "150" shows "99+", while "42" stays "42".
		if (Integer.parseInt(activity.articles.get(0).getPresenter_num()) > 99) {
			activity.presenterCountView.setText("99+");
		}
	}
}
