// Stand-in for the WeChat SDK's WXVideoObject: a shared video link.
package com.tencent.mm.sdk.openapi;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
	public String videoUrl;
}
