/*
 * Gives each request its own new thread, which calls HttpUtils synchronously, turns the JSON
 * envelope into an HttpResponse2 and posts it to the main looper. The Activity overloads and send
 * are plain aliases.
 */
package com.brabedex.util.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brabedex.util.HttpUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends HttpRequests off the main thread through HttpUtils, which holds the session's cookies,
 * and hands the answer to the request's listener on the main thread. A request that gets no
 * answer, or no JSON, is answered with code -500.
 */
public class HttpClient2 {
	public static final int NETWORK_FAILURE = -500;

	/** GET, or POST when the request carries parameters. */
	public static void execute(HttpRequest request) {
		// A null parameter list means GET.
		run(request, request.getParams() != null);
	}

	public static void execute(HttpRequest request, Activity activity) {
		execute(request);
	}

	public static void send(HttpRequest request) {
		execute(request);
	}

	public static void executePost(HttpRequest request) {
		run(request, true);
	}

	public static void executePost(HttpRequest request, Activity activity) {
		executePost(request);
	}

	private static void run(final HttpRequest request, final boolean post) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json;
				if (post) {
					// executePost without parameters still POSTs, with an empty list.
					json = HttpUtils.postJson(request.getUrl(), request.getParams() != null
							? request.getParams() : new ArrayList<Object>());
				} else {
					json = HttpUtils.fetchJson(request.getUrl());
				}
				deliver(request, toResponse(request, json));
			}
		}).start();
	}

	static HttpResponse2 toResponse(HttpRequest request, JSONObject json) {
		if (json == null) {
			return new HttpResponse2(NETWORK_FAILURE, null, null, null, request.getPage(),
					request.getRequestData());
		}
		// A reply with no status field also gets NETWORK_FAILURE; data and meta stay null when
		// missing.
		return new HttpResponse2(json.optInt("status", NETWORK_FAILURE),
				json.optString("message", null), json.opt("data"), json.opt("meta"),
				request.getPage(), request.getRequestData());
	}

	private static void deliver(final HttpRequest request, final HttpResponse2 response) {
		// Without a listener the answer is dropped after the request has been sent.
		if (request.getListener() == null) {
			return;
		}
		// A Handler on the main looper puts the callback on the UI thread, so listeners may touch
		// views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				request.getListener().onResponse(request.getType(), response);
			}
		});
	}
}
