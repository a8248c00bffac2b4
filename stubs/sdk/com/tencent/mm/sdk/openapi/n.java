// Stand-in for the WeChat SDK's WXAPIFactory (shrunk name n): a(Context, appId, check) =
// createWXAPI. There is no WeChat app here: the API registers nothing, reports no supported
// level (0), sends nothing (sendReq answers false, as the SDK does when WeChat cannot take the
// request), and hands an incoming intent's answer (errCode extra) to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class n {
	/** The extra of an intent coming back from WeChat that carries BaseResp.errCode. */
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private n() {
	}

	public static e a(Context context, String appId, boolean checkSignature) {
		return new e() {
			@Override
			public boolean a(String id) {
				return false;
			}

			@Override
			public int a() {
				return 0;
			}

			@Override
			public boolean a(j req) {
				return false;
			}

			@Override
			public boolean a(Intent intent, f handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				b resp = new b();
				resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.a(resp);
				return true;
			}
		};
	}
}
