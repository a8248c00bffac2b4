/*
 * Check the code before reading the response: -500 marks a failed request, whatever its type.
 */
package com.brabedex.callback;

import com.brabedex.util.http.HttpResponse2;

/**
 * Receives the answer to one request sent through HttpClient2, on the main thread. type is the
 * request's own id; a failed request arrives with code -500.
 */
public interface ResponseListener {
	void onResponse(int type, HttpResponse2 response);
}
