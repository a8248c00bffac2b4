/*
 * An immutable value built by HttpClient2.toResponse and delivered to the request's
 * ResponseListener.
 */
package com.brabedex.util.http;

/**
 * One server answer as HttpClient2 hands it on: the envelope's status (also called code), message,
 * data and meta (extra), with the page and the tag that the request carried.
 */
public class HttpResponse2 {
	/**
	 * The server status, or HttpClient2.NETWORK_FAILURE (-500) when no usable reply came.
	 */
	private final int code;
	private final String message;
	private final Object data;
	private final Object extra;
	private final int page;
	private final Object requestData;

	public HttpResponse2(int code, String message, Object data, Object extra, int page,
			Object requestData) {
		this.code = code;
		this.message = message;
		this.data = data;
		this.extra = extra;
		this.page = page;
		this.requestData = requestData;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Same value as getCode.
	 */
	public int getStatus() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public Object getExtra() {
		return extra;
	}

	public int getPage() {
		return page;
	}

	/**
	 * Same value as getPage.
	 */
	public int getPageIndex() {
		return page;
	}

	public Object getRequestData() {
		return requestData;
	}
}
