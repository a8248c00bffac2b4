/*
 * Handles the sign-in response. When constructed while a user is logged in, it registers itself
 * through ShareService.addSignature; otherwise no registration is made. onResponse stores the
 * returned signature and score in the SignatureBean singleton, shows a SignInDialog when status is
 * "0", marks the bean as signed and reports 100 to the SignListener.
 */
package com.brabedex.util;

import com.brabedex.beans.SignatureBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.callback.SignListener;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.view.custom.SignInDialog;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

import org.json.JSONObject;

public class SignatureCallback implements ResponseListener {
	private SignListener callback;
	private BaseActivity context;
	
	public SignatureCallback(BaseActivity context,SignListener callback) {
		this.callback =  callback;
		this.context = context;
		LogUtil.logInfo(AccountManager.getInstance().isLoggedIn() + "==========" + AccountManager.getInstance().getUid());
		if(AccountManager.getInstance().isLoggedIn()){
			ShareService.getInstance().addSignature(this);
		}
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		switch (type) {

		case 2004:
			// Only type 2004 with code 0 is handled; any other type or code leaves the bean and
			// the callback untouched.
			if (response.getCode() == 0) {
				try {
					JSONObject data = (JSONObject) response.getData();
					LogUtil.logInfo("PublicInfoService===" + data
							+ "---data.getString-status==" + (data != null ? data.optString("status") : null));
					if (data != null) {
						// A missing signature object throws JSONException, which the catch below
						// logs, and that skips the score, dialog, sign-status and callback steps.
						SignatureBean.getInstance().setJson(
								data.getJSONObject("signature"));
						if (data instanceof JSONObject
								&& data.has("score")) {
							SignatureBean.getInstance().setScore(
									data.getString("score"));
						}

						if (data instanceof JSONObject
								&& data.has("status")
								&& "0".equals(data.getString("status"))) {
							// The dialog appears only when status equals "0"; the bean is marked
							// signed whatever the status.
							SignInDialog dialog = new SignInDialog(context,R.style.updateDialog);
							dialog.show();
						}

						SignatureBean.getInstance().setSignStatus(true);
						if (callback != null) {
							// The callback receives 100 after every response that parses, whether
							// or not the dialog was shown.
							callback.onSignResult(100);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}

	}

}
