/*
 * Runs one HTTP request off the main thread and reports the outcome on the main thread through the
 * listener. The caller's type is passed back with the result, so one listener can tell several
 * requests apart. onPreExecute sets running before the background work starts, and onPostExecute
 * clears it afterwards, so the flag is true only while a request is in flight.
 */
package com.brabedex.util.http;

import android.os.AsyncTask;

import com.brabedex.callback.HttpResultListener;
import com.brabedex.util.HttpUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Requests one URL in the background (method 0 GET, else POST) and hands the JSON to the listener
 * on the main thread: status -500 and null data when nothing came back.
 */
public class RequestTask extends AsyncTask<String, Void, JSONObject> {
	/**
	 * True from onPreExecute until onPostExecute; both of these run on the main thread.
	 */
	public boolean running;
	/**
	 * Passed back unchanged as the first argument of onHttpResult.
	 */
	private final int type;
	private final String url;
	private final int method;
	private final HttpResultListener listener;

	public RequestTask(int type, String url, int method, HttpResultListener listener) {
		this.type = type;
		this.url = url;
		this.method = method;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		running = true;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		if (method == 0) {
			return HttpUtils.fetchJson(url);
		}
		// Any method value other than 0 posts with an empty parameter list.
		return HttpUtils.postJson(url, new ArrayList<Object>());
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		running = false;
		if (listener != null) {
			// A response without a status field gets the same code as no response at all, but
			// result is still handed on for the listener to read.
			listener.onHttpResult(type, result == null ? HttpClient2.NETWORK_FAILURE
					: result.optInt("status", HttpClient2.NETWORK_FAILURE), result);
		}
	}
}
