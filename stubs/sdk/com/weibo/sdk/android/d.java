// Stand-in for the Sina Weibo SDK's authorization listener (shrunk name d; the SDK is not served by
// any registry): a() the user cancelled, a(Bundle) the token values came back, a(h) the sign-in page
// failed, a(i) the Weibo service answered with an error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d {
	void a();

	void a(Bundle values);

	void a(h error);

	void a(i exception);
}
