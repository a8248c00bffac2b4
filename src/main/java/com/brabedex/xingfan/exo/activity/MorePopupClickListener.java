/*
 * Sends a click to the favourite toggle or to the report for the image article, chosen by view id.
 * The favourite is confirmed at once with a centred toast instead of waiting for the server.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastHelper;
import com.brabedex.xingfan.exo.R;

/**
 * The more popup's favourite and report entries; both need a login. The popup closes first.
 */
class MorePopupClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	MorePopupClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		// When logged out the click only opens the login, and the action must be chosen again
		// afterwards.
		if (!AccountManager.getInstance().isLoggedIn()) {
			AccountManager.getInstance().showLogin();
			return;
		}
		if (v.getId() == R.id.fav_button) {
			// hasFav is the state before the click; the article keeps the new one.
			if (activity.hasFav) {
				FollowService.getInstance().removeFavorite(activity.articleBean.getId(), activity, 1);
			} else {
				FollowService.getInstance().addFavorite(activity.articleBean.getId(), activity, 1);
			}
			// The article's flag flips at once, before any answer; this listener does not change
			// hasFav.
			activity.articleBean.setHas_fav(!activity.hasFav);
			// The text comes from the old state: removing a favourite shows the cancel text, and
			// adding one shows the success text.
			Toast toast = ToastHelper.makeToast(activity,
					activity.hasFav ? "取消收藏" : AppConfig.collectSuccess);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (v.getId() == R.id.report_button) {
			ShareService.getInstance().reportArticle(activity.articleBean.getId(), activity);
		}
	}
}
