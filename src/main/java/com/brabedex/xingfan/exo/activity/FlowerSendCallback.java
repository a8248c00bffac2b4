/*
 * Turns the reply to a flower send into flower handler messages. Status 0 sends -1, which clears
 * the pending count and shows the hint. Any other status sends -2 with the trimmed network error
 * text, which the handler shows while rolling the count back.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Message;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;

class FlowerSendCallback implements ResponseListener {
	final FlowerMessageHandler handler;

	FlowerSendCallback(FlowerMessageHandler flowermessagehandler) {
		handler = flowermessagehandler;
	}

	@Override
	public void onResponse(int i, HttpResponse2 httpresponse2) {
		if (httpresponse2.getStatus() == 0) {
			handler.activity.flowerHandler.sendEmptyMessage(-1);
		} else {
			Message message = Message.obtain();
			message.obj = CommonUtils.getNetworkErrorMessage(httpresponse2)
					.trim();
			message.what = -2;
			handler.activity.flowerHandler.sendMessage(message);
		}
	}
}
