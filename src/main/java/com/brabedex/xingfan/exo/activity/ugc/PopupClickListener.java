/*
 * Handles the topic screen's more popup: it closes the popup, then favourites, unfavourites or
 * reloads the topic.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ArticleService2;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastHelper;
import com.brabedex.xingfan.exo.R;

/**
 * The floor's more popup: favourite or take it back (logged in), or load the floor and its
 * comments again. The popup closes first.
 */
class PopupClickListener implements View.OnClickListener {
	final SingleTopicActivity activity;

	PopupClickListener(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopup.dismiss();
		// A logged-out tap only asks for login and changes nothing.
		if (v.getId() == R.id.popup_fav) {
			if (!AccountManager.getInstance().isLoggedIn()) {
				AccountManager.getInstance().login();
				return;
			}
			// The request goes out and the topic's has_fav flips at once, before any answer
			// arrives; activity.hasFavorite itself is not changed here.
			if (activity.hasFavorite) {
				FollowService.getInstance().removeFavorite(activity.topic.getId(), activity, 1);
			} else {
				FollowService.getInstance().addFavorite(activity.topic.getId(), activity, 1);
			}
			activity.topic.setHas_fav(!activity.hasFavorite);
			// The toast follows activity.hasFavorite: true shows "取消收藏", false the collect success
			// text.
			Toast toast = ToastHelper.makeToast(activity,
					activity.hasFavorite ? "取消收藏" : AppConfig.collectSuccess);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (v.getId() == R.id.popup_refresh) {
			// pageIndex returns to 0 before both loads, so later pages count on from the fresh
			// first page.
			activity.pageIndex = 0;
			ArticleService2.getInstance().loadArticle(activity.articleId, activity);
			CommentService.getInstance().loadComments(activity.articleId, 0, activity);
		}
	}
}
