// Stand-in for the WeChat SDK's WXMediaMessage: the message a share request carries.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/** What a message carries: a web page, a text or a video. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
