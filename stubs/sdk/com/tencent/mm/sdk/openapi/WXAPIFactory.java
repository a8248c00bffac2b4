// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app here: the API registers
// nothing, reports no supported level (0), sends nothing (sendReq answers false, as the SDK does
// when WeChat cannot take the request), and hands an incoming intent's answer (errCode extra) to
// the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	/** The extra of an intent coming back from WeChat that carries BaseResp.errCode. */
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0;
			}

			@Override
			public boolean sendReq(j req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, f handler) {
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
