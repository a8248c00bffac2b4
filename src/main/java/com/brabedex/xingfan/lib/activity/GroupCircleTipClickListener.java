/*
 * Sends a tap on the tip image to AccountManager's login when the user is logged out; when logged
 * in, the tap does nothing.
 */
package com.brabedex.xingfan.lib.activity;

import android.view.View;

import com.brabedex.services.account.AccountManager;

class GroupCircleTipClickListener implements View.OnClickListener {
	final GroupCirclePanel panel;

	GroupCircleTipClickListener(GroupCirclePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {

		if (!AccountManager.getInstance().isLogin()) {
			AccountManager.getInstance().login();
			return;
		}
	}
}
