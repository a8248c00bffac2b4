// Stand-in for the Tencent Weibo SDK's account model (shrunk name c.a_2): the access token that the
// Weibo API calls are made with.
package com.tencent.d.a.a.c;

public class a_2 {
	private final String accessToken;

	public a_2(String accessToken) {
		this.accessToken = accessToken;
	}
}
