// Stand-in for the Sina Weibo SDK's request parameters (shrunk name j): a(key, value) adds one.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class j {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		values.put(key, value);
	}
}
