// Stand-in for the WeChat SDK's BaseResp (shrunk name b): WeChat's answer, a = errCode
// (0 ok, -2 cancelled, -4 denied).
package com.tencent.mm.sdk.openapi;

public class b {
	public int a;
}
