/*
 * Changes the account password. Two fields are read. save encrypts both values with PasswordUtil
 * and sends them with the uid through AccountManager.modifyUserInfo, which reports back to
 * onResponse. On success the value returned in the response is stored in the cached user, the
 * account is marked changed and the activity finishes. On failure the server's error text is
 * shown.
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
import com.brabedex.util.PasswordUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalModifyPasswordActivity extends ActionBarActivity implements ResponseListener {

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	
	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.personal_center_activity_modify_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.personal_center_activity_modify_new_password);
	}
	
	/* 修改密码结果返回 */
	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		// Both the outer and inner handlers only print the exception, so a bad response leaves the
		// screen open with no message.
		try {
			try {
				if (response.getStatus() == 0) {
					ToastUtil.showToast(this, "修改成功");
					JSONObject json = (JSONObject) response.getData();
					// The stored password comes from the response's new_password field, not from
					// the text the user typed.
					AccountManager.getInstance().getUser().setPassword(CommonUtils.getJsonString(json, "new_password"));
					AccountManager.getInstance().setUserChanged(true);
					
					// finish closes the activity directly, while the other edit screens go through
					// onBackPressed.
					finish();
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
		setContentView(R.layout.personal_center_activity_modify_password);
		initViews();
	}

	public void save(View view){
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// If either field is empty, save does nothing and shows no message.
		if (!TextUtils.isEmpty(oldPasswordEdit.getText()) && !TextUtils.isEmpty(newPasswordEdit.getText())) {
			// Both passwords pass through PasswordUtil.encrypt before being added, so the typed
			// text itself is not placed in the request parameters.
			params.add(new BasicNameValuePair("old_password", PasswordUtil.encrypt(oldPasswordEdit.getText().toString())));
			params.add(new BasicNameValuePair("new_password", PasswordUtil.encrypt(newPasswordEdit.getText().toString())));
			params.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUid()));
			AccountManager.getInstance().modifyUserInfo(this, params);
		}
	}

}
