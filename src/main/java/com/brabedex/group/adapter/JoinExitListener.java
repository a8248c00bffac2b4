/*
 * Handles the join or exit button of one row: a logged-out user is sent to login, a member (status
 * "1") is first asked to confirm leaving, and anyone else joins at once.
 */
package com.brabedex.group.adapter;

import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;

class JoinExitListener implements View.OnClickListener {

	final GroupAdapter adapter;

	final GroupInfoBean bean;

	/**
	 * Kept so the result callbacks can update this row's views directly, without redrawing the
	 * whole list.
	 */
	final ViewHolder holder;

	JoinExitListener(GroupAdapter adapter, GroupInfoBean bean, ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		if (AccountManager.getInstance().isLoggedIn()) {
			if ("1".equals(bean.getStatus())) {// 点击退出，弹出对话框确认
				ToastUtil.showConfirmDialog(adapter.activity, "确定退出星团?",
						new ExitConfirmCallback(this));

			} else {// 点击加入
				GroupService.getInstance().joinGroup(
						bean.getCommunity_id(),
						new JoinResultCallback(this));
			}
		} else {
			AccountManager.getInstance().startLogin();
		}

	}
}
