/*
 * Passes the upload manager's completion and failure calls straight to JsonLogCallback's a method:
 * the server's JSON answer on success, the exception on failure, and the key is dropped.
 */
package com.brabedex.services;

import com.zallario.listener.UploadListener;

import org.json.JSONObject;

/** Hands the upload server's answer for one image, or the failure, to the app's callback. */
class ImageUploadListener implements UploadListener {
	final JsonLogCallback callback;

	ImageUploadListener(JsonLogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String key, JSONObject answer) {
		callback.a(answer);
	}

	@Override
	public void onFailure(String key, Exception error) {
		callback.a(error);
	}
}
