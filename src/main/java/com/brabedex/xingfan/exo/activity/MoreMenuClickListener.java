/*
 * Handles the three entries of the reader's more popup: favorite toggle, share, and opening the
 * settings popup. It dismisses the more popup first, then acts on the clicked view's id. Favorite
 * and share need a logged-in user and otherwise open the login screen.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.beans.ArticleItem;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastHelper;
import com.brabedex.xingfan.exo.R;

class MoreMenuClickListener implements View.OnClickListener {
	final ReaderSettingsPopup	popup;

	MoreMenuClickListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.morePopup != null && popup.morePopup.isShowing()) {
			popup.morePopup.dismiss();
		}
		switch (v.getId()) {
		case R.id.more_tianjiashoucang:
			if (AccountManager.getInstance().isLoggedIn()) {
				if (popup.favorited) {
					// The article id is sent as a string. popup.activity must be a ReaderActivity
					// here, or the cast throws.
					FollowService.getInstance().removeFavorite(popup.articleId + "", (ReaderActivity) popup.activity, 1);
				} else {
					FollowService.getInstance().addFavorite(popup.articleId + "", (ReaderActivity) popup.activity, 1);
				}
				// Flips the first article's has_fav flag. favorited is read from it again the next
				// time showMorePopupWindow runs.
				if (popup.articles != null) {
					((ArticleItem) popup.articles.get(0)).setHas_fav(popup.favorited ? false : true);
				}
				Toast toast;
				// The toast reads the favorited value from before the click, so it describes the
				// action just taken: a cancel message when the article was already favorited.
				if (popup.favorited) {
					toast = ToastHelper.makeToast(popup.activity, "取消收藏");
				} else {
					toast = ToastHelper.makeToast(popup.activity, AppConfig.collectSuccess);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				AccountManager.getInstance().showLogin();
			}
			break;

		case R.id.more_tuijianfenxiang:
			if (AccountManager.getInstance().isLoggedIn()) {
				ShareService.getInstance().share(popup.articleId + "", (ReaderActivity) popup.activity);
			} else {
				AccountManager.getInstance().showLogin();
			}
			break;
		case R.id.more_ziti:
			popup.showSettingsPopup(popup.anchorLayout);
			break;
		}
	}
}
