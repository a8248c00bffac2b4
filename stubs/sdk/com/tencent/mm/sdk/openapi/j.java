// Stand-in for the WeChat SDK's SendMessageToWX.Req (shrunk name j): a = transaction,
// b = message, c = scene (0 chat session, 1 timeline).
package com.tencent.mm.sdk.openapi;

public class j extends a_2 {
	public String a;
	public WXMediaMessage b;
	public int c;
}
