/*
 * Handles the server reply to a praise request sent by PraiseClickListener. Status 0 marks the
 * captured topic praised, adds one to its count, rewrites the row's praise label, names and count,
 * and plays a grow-then-shrink animation on the icon; any other status restores the normal icon
 * and shows a toast.
 */
package com.brabedex.adapter2;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import java.util.List;

// 点赞的完成回调
class PraiseCallback implements ResponseListener {
	final PraiseClickListener praiseListener;

	// the topic and praisers of the tap that sent the request: a tap on another row
	// changes the adapter's own before this reply comes
	final HomeTopBean topic;
	final List praisers;

	PraiseCallback(PraiseClickListener l) {
		this.praiseListener = l;
		this.topic = l.adapter.bean;
		this.praisers = l.adapter.cachedItems;
	}

	@Override
	public void onResponse(int resultCode, HttpResponse2 response) {

		if (response.getStatus() == 0) {
			// Grows the icon from 1x to 2x about its centre over 300 ms and keeps the end size;
			// hideAnim below reverses it.
			praiseListener.adapter.showAnim = new ScaleAnimation(1.0F, 2.0F,
					1.0F, 2.0F, 1, 0.5F, 1, 0.5F);
			praiseListener.adapter.showAnim.setDuration(300L);
			praiseListener.adapter.showAnim.setFillAfter(true);
			praiseListener.adapter.hideAnim = new ScaleAnimation(2.0F, 1.0F,
					2.0F, 1.0F, 1, 0.5F, 1, 0.5F);
			praiseListener.adapter.hideAnim.setDuration(300L);
			praiseListener.adapter.hideAnim.setFillAfter(true);

			// The listener starts hideAnim when showAnim ends, so both are built before showAnim
			// starts below.
			praiseListener.adapter.showAnim
					.setAnimationListener(new PraiseAnimationListener(this));
			// The current user's nickname always comes first, followed by the first other praiser
			// from praisers.
			String name = AccountManager.getInstance().getUserInfo().getNickname();
			topic.setHas_praise(true);
			// The count is kept as a string: a stored "4" becomes 5 and is written back as "5".
			int times = Integer.valueOf(topic.getPraise_times());
			topic.setPraise_times((++times) + "");
			praiseListener.holder.praiseLayout.setVisibility(View.VISIBLE);
			praiseListener.holder.praiseText.setText("赞过");
			praiseListener.holder.praiseCountText.setText(times + "");
			// A count of 1 shows the user's name alone, e.g. "A"; 2 or more give "A、B". The "赞过"
			// label set above stays for counts of 1 and 2.
			if (times == 1) {
				praiseListener.holder.namesText.setText(name);
			} else if (times > 1) {
				praiseListener.holder.namesText.setText(name
						+ "、"
						+ ((PersonalCardInfo) praisers.get(0))
								.getNickname());
			}
			// Larger counts name the total instead, e.g. 5 gives "等5人赞过".
			if (times > 2) {
				praiseListener.holder.praiseText.setText("等" + times + "人赞过");
			}
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_press);
			praiseListener.holder.praiseIcon
					.startAnimation(praiseListener.adapter.showAnim);
		} else {
			// Failure: the in-progress icon set on tap goes back to the unpraised one.
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_normal);
			ToastUtil.showToast(praiseListener.adapter.context,
					AppConfig.loadingFail);
		}
	}
}
