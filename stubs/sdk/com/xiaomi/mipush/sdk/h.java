// Stand-in for the push SDK's shrunk pushed message (not served by any registry): its content (the
// app's JSON) and whether it came through a tapped notification, as the receiver reads them.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class h implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	private boolean notified;

	public h(String content, boolean notified) {
		this.content = content;
		this.notified = notified;
	}

	/** The message content. */
	public String b() {
		return content;
	}

	/** True when the user tapped the notification that showed the message. */
	public boolean e() {
		return notified;
	}

	@Override
	public String toString() {
		return "content={" + content + "}, notified={" + notified + "}";
	}
}
