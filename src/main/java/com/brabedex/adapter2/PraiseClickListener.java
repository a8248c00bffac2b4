/*
 * Handles a tap on a row's praise button. For a logged-in user it stores the tapped topic and its
 * praisers on the adapter, shows the in-progress icon, and sends a praise or cancel request chosen
 * by the topic's current state, with a callback that updates this row; otherwise it opens login.
 */
package com.brabedex.adapter2;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.PraiseService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;

class PraiseClickListener implements View.OnClickListener {

	final HomeTopAdapter adapter;
	final int position;
	final TopicHolder holder;

	PraiseClickListener(HomeTopAdapter a, int pos, TopicHolder h) {
		this.adapter = a;
		this.position = pos;
		this.holder = h;
	}

	// 点赞事件逻辑
	@Override
	public void onClick(View v) {
		if (AccountManager.getInstance().isLogin()) {
			// Set before the callback is built, because its constructor copies bean and
			// cachedItems.
			adapter.bean = (HomeTopBean) adapter.getItem(position);
			adapter.praiserCache = adapter.bean.getPraisers();
			adapter.cachedItems = new ArrayList<PersonalCardInfo>();
			holder.praiseIcon.setImageResource(R.drawable.topic_praise_ing);
			// Keeps every praiser whose uid differs from the current user's, compared ignoring
			// case.
			for (int i = 0; i < adapter.praiserCache.length; i++) {
				if (!adapter.praiserCache[i].getUid().equalsIgnoreCase(
						AccountManager.getInstance().getUid())) {
					adapter.cachedItems.add(adapter.praiserCache[i]);
				}
			}
			if (adapter.bean.getHas_praise()) {
				PraiseService.getInstance().cancelPraise(adapter.bean.getId(),
						new UnpraiseCallback(this));
			} else {
				PraiseService.getInstance().praise(adapter.bean.getId(),
						new PraiseCallback(this));
			}
		} else {
			AccountManager.getInstance().toLogin();
		}

	}
}
