package com.brabedex.adapter2;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

// 点赞的完成回调
class PraiseCallback implements ResponseListener {
	final PraiseClickListener praiseListener;

	PraiseCallback(PraiseClickListener l) {
		this.praiseListener = l;
	}

	@Override
	public void onResponse(int resultCode, HttpResponse2 response) {

		// Status 0 means success. Any other status resets the icon to normal and shows a failure
		// toast.
		if (response.getStatus() == 0) {
			// The icon grows to twice its size around its own centre over 300 ms. Fill-after keeps
			// it at 2x until the listener starts hideAnim, which scales it back from 2x to 1x.
			praiseListener.adapter.showAnim = new ScaleAnimation(1.0F, 2.0F,
					1.0F, 2.0F, 1, 0.5F, 1, 0.5F);
			praiseListener.adapter.showAnim.setDuration(300L);
			praiseListener.adapter.showAnim.setFillAfter(true);
			praiseListener.adapter.hideAnim = new ScaleAnimation(2.0F, 1.0F,
					2.0F, 1.0F, 1, 0.5F, 1, 0.5F);
			praiseListener.adapter.hideAnim.setDuration(300L);
			praiseListener.adapter.hideAnim.setFillAfter(true);

			praiseListener.adapter.showAnim
					.setAnimationListener(new PraiseAnimationListener(this));
			// The current user's nickname always comes first, followed by the first other praiser
			// from cachedItems.
			String name = AccountManager.getInstance().getUserInfo().getNickname();
			praiseListener.adapter.bean.setHas_praise(true);
			// The count string is parsed, incremented and written back; "2" becomes "3".
			int times = Integer.valueOf(praiseListener.adapter.bean
					.getPraise_times());
			praiseListener.adapter.bean.setPraise_times((++times) + "");
			praiseListener.holder.praiseLayout.setVisibility(View.VISIBLE);
			praiseListener.holder.praiseText.setText("赞过");
			praiseListener.holder.praiseCountText.setText(times + "");
			if (times == 1) {
				praiseListener.holder.namesText.setText(name);
			} else if (times > 1) {
				praiseListener.holder.namesText.setText(name
						+ "、"
						+ ((PersonalCardInfo) praiseListener.adapter.cachedItems.get(0))
								.getNickname());
			}
			// Above two, the label shows the total, e.g. "等3人赞过".
			if (times > 2) {
				praiseListener.holder.praiseText.setText("等" + times + "人赞过");
			}
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_press);
			praiseListener.holder.praiseIcon
					.startAnimation(praiseListener.adapter.showAnim);
		} else {
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_normal);
			ToastUtil.showToast(praiseListener.adapter.context,
					AppConfig.loadingFail);
		}
	}
}
