// Stand-in for the Sina Weibo SDK's request listener (shrunk name b.h): a(String) gets the service's
// answer, a(i) its error.
package com.weibo.sdk.android.b;

import com.weibo.sdk.android.i;

public interface h {
	void a(String response);

	void a(i exception);
}
