/*
 * Handles the server reply to a cancel-praise request sent by PraiseClickListener. Status 0 clears
 * the captured topic's praised flag, lowers its count by one and rebuilds the row's praise names
 * from the other praisers captured at tap time; any other status restores the pressed icon and
 * shows a toast.
 */
package com.brabedex.adapter2;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import java.util.List;

class UnpraiseCallback implements ResponseListener {
	final PraiseClickListener praiseListener;

	// the topic and praisers of the tap that sent the request: a tap on another row
	// changes the adapter's own before this reply comes
	final HomeTopBean topic;
	final List praisers;

	UnpraiseCallback(PraiseClickListener l) {
		this.praiseListener = l;
		this.topic = l.adapter.bean;
		this.praisers = l.adapter.cachedItems;
	}

	@Override
	public void onResponse(int resultCode, HttpResponse2 response) {
		if (response.getStatus() == 0) {
			topic.setHas_praise(false);
			// E.g. a stored "3" becomes 2 and is written back as "2".
			int times = Integer.valueOf(topic.getPraise_times());
			topic.setPraise_times((--times) + "");
			praiseListener.holder.praiseLayout.setVisibility(View.VISIBLE);
			praiseListener.holder.praiseText.setText("赞过");
			praiseListener.holder.praiseCountText.setText(times + "");
			// A count of 0 hides the praise area and clears its count; 1 shows the first other
			// praiser; 2 or more show the first two, e.g. "A、B".
			if (times == 0) {
				praiseListener.holder.praiseLayout.setVisibility(View.GONE);
				praiseListener.holder.praiseCountText.setText("");
			} else if (times == 1) {
				praiseListener.holder.namesText
						.setText(((PersonalCardInfo) praisers.get(0))
								.getNickname());
			} else if (times > 1) {
				praiseListener.holder.namesText
						.setText(((PersonalCardInfo) praisers.get(0))
								.getNickname()
								+ "、"
								+ ((PersonalCardInfo) praisers.get(1))
										.getNickname());
			}
			// Above two the label names the total, e.g. 3 gives "等3人赞过".
			if (times > 2) {
				praiseListener.holder.praiseText.setText("等" + times + "人赞过");
			}
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_normal);
		} else {
			praiseListener.holder.praiseIcon
					.setImageResource(R.drawable.topic_praise_press);
			ToastUtil.showToast(praiseListener.adapter.context,
					AppConfig.loadingFail);
		}
	}
}
