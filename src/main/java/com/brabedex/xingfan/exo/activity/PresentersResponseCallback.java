/*
 * Handles the presenters reload requested after a flower send. On status 0 it reads
 * detail.presenters into PersonalCardInfo items, hides the empty view when any exist and replaces
 * the adapter's items. It then posts -4 with detail.presenter_num so that FlowerMessageHandler
 * refreshes the list and the count. Other statuses are ignored, and a JSONException is only
 * printed.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Message;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.HttpResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PresentersResponseCallback implements ResponseListener {
	final FlowerMessageHandler handler;

	PresentersResponseCallback(FlowerMessageHandler flowermessagehandler) {
		handler = flowermessagehandler;
	}

	@Override
	public void onResponse(int i, HttpResponse2 httpresponse2) {
		if (httpresponse2.getStatus() == 0) {
			try {
				JSONArray jsonarray = ((JSONObject) httpresponse2.getData())
						.getJSONObject("detail").getJSONArray("presenters");
				LogUtil.logInfo((new StringBuilder("=459=====")).append(
						jsonarray.toString()).toString());
				List<PersonalCardInfo> flowers = new ArrayList<PersonalCardInfo>();
				// Items keep the order of the server's array.
				for (int j = 0; j < jsonarray.length(); j++) {
					PersonalCardInfo flowerbean = new PersonalCardInfo();
					flowerbean.setJson((JSONObject) jsonarray.get(j));
					flowers.add(flowerbean);
				}

				// The empty view is only hidden here, never shown, so an empty reply leaves it as
				// it was.
				if (flowers.size() != 0) {
					handler.activity.presentersEmptyView
							.setVisibility(View.GONE);
				}
				// The adapter's content is replaced now; the list redraw happens only when the -4
				// message is handled.
				handler.activity.presenterAdapter.setItems(flowers);
				Message message = Message.obtain();
				message.what = -4;
				message.obj = (new StringBuilder())
						.append(((JSONObject) httpresponse2.getData())
								.getJSONObject("detail").getString(
										"presenter_num")).toString();
				handler.activity.flowerHandler.sendMessage(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
