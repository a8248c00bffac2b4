/*
 * Receives callback intents through wxApi, shows a short toast chosen from the response code and
 * then finishes. onCreate creates and registers wxApi and passes the launching intent to
 * handleIntent with this activity as handler; onNewIntent reuses wxApi, so it depends on onCreate
 * having run.
 */
package com.brabedex.xingfan.lib.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brabedex.SimpleActivity;
import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.lib.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.f;

/**
 * 微信回调类
 */
public class WXEntryActivity extends SimpleActivity implements f {

	private final String TAG = WXEntryActivity.class.getSimpleName();

	private IWXAPI wxApi;

	private void registerWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
		wxApi.registerApp(AppConfig.wxAppId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void a(a_2 req) {
	}

	@Override
	public void a(b resp) {
		int errorString;
		// -4: 拒绝授权, -2: 用户取消, 0: 成功
		switch (resp.a) {
		case -4:
			errorString = R.string.errcode_deny;
			break;
		case -2:
			errorString = R.string.errcode_cancel;
			break;
		case 0:
			errorString = R.string.errcode_success;
			break;
		default:
			// Any other code, such as 1, shows the unknown-result message.
			errorString = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerWxApi();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent() calls return the new intent rather than the launching
		// one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
