/*
 * Login screen offering QQ, Weibo, in-app login and registration. QQ and Weibo replies arrive in
 * onResponse, which records the account in AccountManager, saves it and marks the user as logged
 * in. The is_poup intent extra turns on popup mode, which shows a close view and makes the screen
 * close itself once login succeeds, either directly or through a screen started for result 10.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.services.account.QQLoginManager;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalCenterPhoneRegistActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import org.json.JSONObject;

public class PersonalCenterLoginActivity extends BaseActivity implements ResponseListener {

	private boolean isPopup;
	
	/**
	 * The close view is only made visible in popup mode; otherwise it keeps its visibility from
	 * the layout.
	 */
	private void showOptionalView() {
		if(isPopup)
			findViewById(R.id.close).setVisibility(View.VISIBLE);
	}
	
	public void QQLogin(View view) {
		QQLoginManager.getInstance().login(this);
	}
	
	@Override
	public void onResponse(int requestCode,HttpResponse2 httpResponse) {
		try {
			if(httpResponse.getCode() == 0) {
				ToastUtil.showToast(this, AppConfig.loginSuccess);
				JSONObject jObj = (JSONObject) httpResponse.getData();
				// The stored account is built from a new JSON object holding uid, nickname and
				// login_type, plus user_head_img only when the reply carries register_status.
				PersonalBaseAccount account = new PersonalBaseAccount();
				JSONObject json = new JSONObject();
				json.put("uid", CommonUtils.getJsonString(jObj, "uid"));
				if(jObj.has("register_status")) {
					json.put("user_head_img", CommonUtils.getJsonString(jObj, "user_head_img"));
				}
				json.put("nickname", CommonUtils.getJsonString(jObj, "nickname"));
				// 1231: 微博登录, 1211: QQ登录
				int loginType = 0;
				// Request 1231 maps to login type 1 and 1211 to 2; any other code keeps 0.
				if(requestCode == 1231)
					loginType = 1;
				if(requestCode == 1211)
					loginType = 2;
				json.put("login_type",loginType);
				AccountManager.getInstance().setLoginType(loginType);
				account.setJson(json);
				// The account is added when the reply has no register_status or when its uid is
				// not yet known, so a known uid that comes with register_status is not added a
				// second time.
				if(!jObj.has("register_status") || !AccountManager.getInstance().hasAccount(account.getUid()))
					AccountManager.getInstance().addAccount(account);
				AccountManager.getInstance().setAccountActive(account.getUid(), true);
				AccountManager.getInstance().setCurrentAccount(account);
				AccountManager.getInstance().save();
				switch (requestCode) {
				case 1211:
					AccountManager.getInstance().saveSocialInfo(jObj,2);
					AccountManager.getInstance().setLoginType(2);
					break;
				case 1231:
					AccountManager.getInstance().saveSocialInfo(jObj,1);
					AccountManager.getInstance().setLoginType(1);
					break;
				}
				AccountManager.getInstance().setLoggedIn(true);
				// In popup mode the screen closes after login; otherwise it stays open and sets
				// AccountManager's refresh flag.
				if(isPopup) {
					onBackPressed();
				}
				else {
					AccountManager.getInstance().setNeedRefresh(true);
				}
			}
			else
				ToastUtil.showToast(this, CommonUtils.getErrorMessage(httpResponse));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void back(View view) {
		onBackPressed();
	}
	
	public void login(View view) {
		Intent intent = new Intent(this,PersonalDaiaobaoLoginActivity.class);
		// Only popup mode waits for result 10, so returning from in-app login closes this screen
		// as well; registAccount always waits for that result.
		if(isPopup)
			startActivityForResult(intent,10);
		else
			startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 closes this screen whatever the result code; other requests go to
		// ActivityResultHolder's listener when one is set.
		if(requestCode == 10) {
			onBackPressed();
		}
		else if(ActivityResultHolder.getInstance().resultListener != null)
			ActivityResultHolder.getInstance().resultListener.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isPopup = getIntent().getBooleanExtra("is_poup", false);
		setContentView(R.layout.personal_center_login_activity);
		showOptionalView();
	}

	public void registAccount(View view) {
		Intent intent = new Intent(this,PersonalCenterPhoneRegistActivity.class);
		startActivityForResult(intent,10);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void weiboLogin(View view) {
		ActivityResultHolder.getInstance().login(this,false);
	}
}
