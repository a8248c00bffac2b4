/*
 * Turns the Weibo send callbacks into handler messages: an exception sends 0 and a response string
 * sends 1, so SinaWeiboHandler reports the outcome on its own thread.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.util.LogUtil;

class SinaWeiboShareListener implements com.weibo.sdk.android.b.h {
	final SinaWeiboActivity	activity;

	SinaWeiboShareListener(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.weibo.sdk.android.i exception) {
		LogUtil.logInfo("发送微博失败" + exception.getMessage());
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void a(String response) {
		LogUtil.logInfo("发送微博成功");
		activity.handler.sendEmptyMessage(1);
	}

}
