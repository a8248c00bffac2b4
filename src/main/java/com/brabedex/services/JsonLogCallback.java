package com.brabedex.services;

import com.e.a.d;
import com.brabedex.util.LogUtil;

import org.json.JSONObject;

public class JsonLogCallback extends d{
	@Override
	public void a(JSONObject object) {
		LogUtil.logInfo(">>>>>>>>>>>>>>"+object);
		onFinished();
	}
	@Override
	public void a(Exception e) {
	}
	public void onFinished() {

	}

}
