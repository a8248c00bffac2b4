/*
 * Logs each JSONObject it receives and then calls onSuccess and onFinished; an exception goes only
 * to onFailure, so onFinished is skipped on failure.
 */
package com.brabedex.services;

import com.e.a.d;
import com.brabedex.util.LogUtil;

import org.json.JSONObject;

public class JsonLogCallback extends d{
	@Override
	public void a(JSONObject object) {
		LogUtil.logInfo(">>>>>>>>>>>>>>"+object);
		onSuccess(object);
		onFinished();
	}
	@Override
	public void a(Exception e) {
		onFailure(e);
	}
	public void onFinished() {

	}

	public void onFailure(Exception error) {
	}

	public void onSuccess(Object result) {
	}

}
