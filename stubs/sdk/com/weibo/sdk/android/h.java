// Stand-in for the Sina Weibo SDK's sign-in page error (shrunk name h), handed to d.a(h).
package com.weibo.sdk.android;

public class h extends Exception {
	private static final long serialVersionUID = 1L;

	public h(String message) {
		super(message);
	}
}
