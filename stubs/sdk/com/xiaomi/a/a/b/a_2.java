// Stand-in for the push SDK's logger interface (not served by any registry): the two calls the app implements.
package com.xiaomi.a.a.b;

public interface a_2 {
	void a(String message);

	void a(String message, Throwable t);
}
