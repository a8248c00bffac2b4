/*
 * Lets the signed-in user change their signature. The field shows the current signature as a hint.
 * save sends the text and uid through AccountManager.modifyUserInfo, and onResponse stores the
 * returned signature in the cached user, marks the account changed and closes the screen. A failed
 * response shows the server's error text.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalModifySignatrueActivity extends ActionBarActivity implements ResponseListener{

	private EditText signatureEdit;
	
	private void initViews() {
		signatureEdit = (EditText) findViewById(R.id.personal_center_activity_modify_signatrue);
		// Only a hint, so the field starts empty and must be typed into before save sends
		// anything.
		signatureEdit.setHint(AccountManager.getInstance().getUser().getUser_signature());
	}
	
	/* 修改签名结果返回 */
	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		// Both handlers only print the exception, so a malformed response leaves the screen open
		// with no message.
		try {
			try {
				if (response.getStatus() == 0) {
					ToastUtil.showToast(this, "修改成功");
					JSONObject json = (JSONObject) response.getData();
					// The request sends the key "signature", but the response is read from
					// "user_signature".
					AccountManager.getInstance().getUser().setUser_signature(CommonUtils.getJsonString(json, "user_signature"));
					AccountManager.getInstance().setUserChanged(true);
					this.onBackPressed();
				} else {
					ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void back(View view) {
		onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_modify_signature);
		initViews();
	}

	public void save(View view){
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// An empty field sends nothing and shows no message.
		if (!TextUtils.isEmpty(signatureEdit.getText())) {
			params.add(new BasicNameValuePair("signature", signatureEdit.getText().toString()));
			params.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUid()));
			AccountManager.getInstance().modifyUserInfo(this, params);
		}
	}
}
