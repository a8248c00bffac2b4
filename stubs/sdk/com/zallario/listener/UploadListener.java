// Stand-in for the upload SDK's completion handler: hears, off the main thread, the upload
// server's answer for the key, or why the upload failed.
package com.zallario.listener;

import org.json.JSONObject;

public interface UploadListener {
	void onComplete(String key, JSONObject answer);

	void onFailure(String key, Exception error);
}
