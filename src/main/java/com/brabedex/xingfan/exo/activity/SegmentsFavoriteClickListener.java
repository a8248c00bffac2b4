/*
 * Handles the SegmentsActivity more-menu entries. The highlights_ll entry toggles the article's
 * favorite and the report_ll entry starts a share; both need a logged-in user and otherwise open
 * the login screen. The more popup is dismissed first on every click.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ToastHelper;
import com.brabedex.xingfan.exo.R;

class SegmentsFavoriteClickListener implements View.OnClickListener {
	final SegmentsActivity	activity;

	SegmentsFavoriteClickListener(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		if (v.getId() == R.id.highlights_ll) {
			if (AccountManager.getInstance().isLoggedIn()) {
				// activity.hasFav decides between add and remove. It is not changed here; only the
				// article's has_fav flag is flipped.
				if (activity.hasFav) {
					FollowService.getInstance().removeFavorite(activity.article.getId(), activity, 1);
				} else {
					FollowService.getInstance().addFavorite(activity.article.getId(), activity, 1);
				}
				LogUtil.logInfo("xxxx========" + activity.hasFav);
				if (activity.article != null) {
					activity.article.setHas_fav(activity.hasFav ? false : true);
					LogUtil.logInfo("xxxx===33=====" + activity.hasFav);
				}
				LogUtil.logInfo("xxxx====2====" + activity.article.getHas_fav());
				Toast toast;
				// The toast uses hasFav from before the click, so it describes the action just
				// taken.
				if (activity.hasFav) {
					toast = ToastHelper.makeToast(activity, "取消收藏");
				} else {
					toast = ToastHelper.makeToast(activity, AppConfig.collectSuccess);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				AccountManager.getInstance().showLogin();
			}

		} else if (v.getId() == R.id.report_ll) {
			if (AccountManager.getInstance().isLoggedIn()) {
				// The activity itself is passed to ShareService along with the article id.
				ShareService.getInstance().share(activity.article.getId(), activity);
			} else {
				AccountManager.getInstance().showLogin();
			}
		}

	}
}
