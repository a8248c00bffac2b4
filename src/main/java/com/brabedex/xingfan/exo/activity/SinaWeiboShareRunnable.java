/*
 * Reports a share of the given type to the app server with the current account id and logs the
 * JSON reply; the request completes inside run.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.feed.AccountHolder;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.RequestFactory;

class SinaWeiboShareRunnable implements Runnable {
	final SinaWeiboActivity	activity;
	final int				type;

	SinaWeiboShareRunnable(SinaWeiboActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		int id0 = AccountHolder.getAccountId();
		// An account id of -1 is sent as 0 instead.
		if (id0 == -1) {
			id0 = 0;
		}
		LogUtil.logWithTag("share",
				HttpUtils.fetchJson(RequestFactory.createShareRequest(activity.requestContext, id0, type)).toString());
	}
}
