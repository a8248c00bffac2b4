/*
 * A listener tells requests apart by type, since one listener may serve several requests.
 */
package com.brabedex.callback;

import org.json.JSONObject;

/** Hears a RequestTask's answer: the request's id, the envelope's status and the whole JSON. */
public interface HttpResultListener {
	void onHttpResult(int type, int status, JSONObject data);
}
