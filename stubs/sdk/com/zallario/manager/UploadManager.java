// Stand-in for the upload SDK's upload manager. Each upload goes off the main thread, with the
// manager's token, to the upload route of the app's server (index.php/upload/put); an upload
// without a key is stored under the MD5 of its bytes. The listener hears the answer on the main
// thread, one upload after another, as the callers that count finished uploads expect.
package com.zallario.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.brabedex.util.FileUtils;
import com.brabedex.util.HttpUtils;
import com.zallario.body.ByteRequestBody;
import com.zallario.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadManager {
	private static final String URL = "http://api.fanhub.example/index.php/upload/put";
	private final String token;

	private UploadManager(String token) {
		this.token = token;
	}

	public static UploadManager forToken(String token) {
		return new UploadManager(token);
	}

	public void upload(String key, File file, UploadCallback options, UploadListener listener) {
		upload(key, new ByteRequestBody(FileUtils.readBytes(file)), options, listener);
	}

	public void upload(final String key, final ByteRequestBody body, UploadCallback options,
			final UploadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String name = key;
				JSONObject answer = null;
				Exception failure;
				try {
					if (name == null) {
						name = String.format("%032x", new BigInteger(1, MessageDigest
								.getInstance("MD5").digest(body.bytes())));
					}
					List<NameValuePair> params = new LinkedList<NameValuePair>();
					params.add(new BasicNameValuePair("token", token == null ? "" : token));
					params.add(new BasicNameValuePair("key", name));
					params.add(new BasicNameValuePair("file", Base64.encodeToString(body.bytes(),
							Base64.NO_WRAP)));
					// the key in the URL keeps uploads at once apart (HttpUtils drops a repeated URL)
					answer = HttpUtils.postJson(URL + "?key=" + name, params);
					failure = answer != null && answer.optInt("status", -1) == 0 ? null
							: new IOException("upload failed: "
									+ (answer == null ? "no answer" : answer.optString("message")));
				} catch (Exception e) {
					failure = e;
				}
				tell(listener, name, answer, failure);
			}
		}).start();
	}

	private static void tell(final UploadListener listener, final String key, final JSONObject answer,
			final Exception failure) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure == null) {
					listener.onComplete(key, answer);
				} else {
					listener.onFailure(key, failure);
				}
			}
		});
	}
}
