/*
 * On every click the popup closes first, before any check, so it is gone even when only the login
 * starts.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.xingfan.exo.R;

/**
 * The video's more menu: favourite (or un-favourite) and report, each after a login; the answers
 * (1107, 1108, 2000) come to the activity.
 */
class MoreMenuClickListener2 implements View.OnClickListener {
	final SingleVideoActivity activity;

	MoreMenuClickListener2(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		if (!AccountManager.getInstance().isLogin()) {
			AccountManager.getInstance().toLogin();
		} else if (v.getId() == R.id.favorites_layout) {
			// hasFav only decides which request is sent; this listener never changes it.
			if (activity.hasFav) {
				FollowService.getInstance().cancelFavorite(activity.videoBean.getId(), activity, 1);
			} else {
				FollowService.getInstance().addFavorite(activity.videoBean.getId(), activity, 1);
			}
		} else if (v.getId() == R.id.report_layout) {
			// A report needs no state, and any other view id does nothing once the popup has
			// closed.
			ShareService.getInstance().reportArticle(activity.videoBean.getId(), activity);
		}
	}
}
