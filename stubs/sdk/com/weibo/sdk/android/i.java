// Stand-in for the Sina Weibo SDK's exception (shrunk name i): a message and the status code a()
// that the Weibo service answered with.
package com.weibo.sdk.android;

public class i extends Exception {
	private static final long serialVersionUID = 1L;
	private final int statusCode;

	public i(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int a() {
		return statusCode;
	}
}
