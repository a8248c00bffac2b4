/*
 * A mutable holder that callers fill through setters before passing it to HttpClient2; nothing is
 * checked, and every field except type and page may stay null.
 */
package com.brabedex.util.http;

import com.brabedex.callback.ResponseListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request for HttpClient2: its id (type), URL, form parameters (a POST when set), the page it
 * asks for and a tag that comes back in the response, and who hears the answer.
 */
public class HttpRequest {
	private int type;
	private String url;
	/**
	 * Whether this is null decides between GET and POST in HttpClient2.execute.
	 */
	private List<? extends NameValuePair> params;
	private int page;
	/**
	 * The client never reads it; it is copied into HttpResponse2 unchanged so the listener can
	 * tell which request an answer belongs to.
	 */
	private Object requestData;
	private ResponseListener listener;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<? extends NameValuePair> getParams() {
		return params;
	}

	public void setParams(List<? extends NameValuePair> params) {
		this.params = params;
	}

	/** Form parameters given as a map of names to values. */
	public void setParams(Map<?, ?> params) {
		// Keys and values go through String.valueOf, so a null value becomes the text "null"; the
		// order follows the map's iteration order.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<?, ?> entry : params.entrySet()) {
			list.add(new BasicNameValuePair(String.valueOf(entry.getKey()),
					String.valueOf(entry.getValue())));
		}
		// Replaces any earlier list rather than adding to it.
		this.params = list;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public Object getRequestData() {
		return requestData;
	}

	public void setRequestData(Object requestData) {
		this.requestData = requestData;
	}

	public ResponseListener getListener() {
		return listener;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}
}
