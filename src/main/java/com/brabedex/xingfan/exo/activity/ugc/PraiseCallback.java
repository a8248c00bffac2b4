/*
 * Takes the answer to a topic praise; the loading dialog closes whatever the outcome.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.exo.R;

/** The topic is praised: its count goes up by one and the icon shows it, with a zoom. */
class PraiseCallback implements ResponseListener {
	final UGCTopicActivity activity;

	PraiseCallback(UGCTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		activity.loadingDialog.dismiss();
		if (response.getCode() == 0) {
			// The count is worked out from the topic's stored praise_times, not from the label:
			// "7" becomes 8, which is written to both the topic and the label.
			int times = CommonUtils.parseIntSafe(activity.topic.getPraise_times()) + 1;
			activity.topic.setHas_praise(true);
			activity.topic.setPraise_times(times + "");
			activity.praiseCountText.setText(times + "");
			activity.praiseIcon.setImageResource(R.drawable.icon_praise_onclick);
			activity.praiseIcon.startAnimation(activity.zoomInAnim);
		} else {
			// On failure the count and the icon stay as they were.
			ToastUtil.showToast(activity, AppConfig.loadingFail);
		}
	}
}
