/*
 * Handles the server's answer to taking back a praise. On code 0 it updates the topic bean and its
 * praise views; otherwise it shows the load-failure toast.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.exo.R;

/** The praise is taken back: the count goes down by one ("赞" at none) and the icon is plain. */
class UnpraiseCallback implements ResponseListener {
	final UGCTopicActivity activity;

	UnpraiseCallback(UGCTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// The loading dialog closes on every answer, success or not.
		activity.loadingDialog.dismiss();
		if (response.getCode() == 0) {
			// For example, praise_times "3" becomes 2 and shows "2", while "1" becomes 0 and shows
			// the fallback text.
			int times = CommonUtils.parseIntSafe(activity.topic.getPraise_times()) - 1;
			activity.topic.setHas_praise(false);
			activity.topic.setPraise_times(times + "");
			activity.praiseCountText.setText(times > 0 ? times + "" : "赞");
			activity.praiseIcon.setImageResource(R.drawable.topic_praise_normal);
		} else {
			ToastUtil.showToast(activity, AppConfig.loadingFail);
		}
	}
}
