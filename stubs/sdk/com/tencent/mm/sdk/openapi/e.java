// Stand-in for the WeChat SDK's IWXAPI (shrunk name e): a(String) = registerApp,
// a() = getWXAppSupportAPI, a(j) = sendReq, a(Intent, f) = handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e {
	boolean a(String appId);

	int a();

	boolean a(j req);

	boolean a(Intent intent, f handler);
}
