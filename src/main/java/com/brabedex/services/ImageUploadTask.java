package com.brabedex.services;

import android.util.Base64;

import com.brabedex.util.HttpUtils;
import com.uploader.config.UploadConfig;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends one image to the upload server with the token in UploadConfig, off the main thread. The
 * callback gets the server's answer, or the failure.
 */
class ImageUploadTask implements Runnable {
	final String url;
	final String key;
	final byte[] data;
	final JsonLogCallback callback;

	ImageUploadTask(String url, String key, byte[] data, JsonLogCallback callback) {
		this.url = url;
		this.key = key;
		this.data = data;
		this.callback = callback;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("token", UploadConfig.token == null ? ""
				: UploadConfig.token));
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("file", Base64.encodeToString(data, Base64.NO_WRAP)));
		// the key in the URL keeps uploads running side by side apart (HttpUtils drops a repeated URL)
		JSONObject json = HttpUtils.postJson(url + "?key=" + key, params);
		if (json == null) {
			callback.a(new IOException("upload failed: no answer"));
		} else if (json.optInt("status", -1) != 0) {
			callback.a(new IOException("upload failed: " + json.optString("message")));
		} else {
			callback.a(json);
		}
	}
}
