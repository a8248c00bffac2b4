/*
 * Lets the signed-in user change their nickname. The input field shows the current nickname as a
 * hint. save checks the entry and sends it with the uid through AccountManager.modifyUserInfo, and
 * the result comes back to onResponse. On success the nickname returned by the server is written
 * into the cached user, the account is marked changed and the screen closes; otherwise the
 * server's error text is shown.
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

public class PersonalModifyNicknameActivity extends ActionBarActivity implements ResponseListener {

	private EditText nicknameEdit;
	
	private void initViews() {
		nicknameEdit = (EditText) findViewById(R.id.personal_center_activity_modify_nickname);
		// The current nickname is only a hint, so the field starts empty and save rejects it until
		// the user types something.
		nicknameEdit.setHint(AccountManager.getInstance().getUser().getNickname());
	}
	
	/* 修改昵称结果返回 */
	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		// Any exception, such as response data that is not a JSONObject, is printed and the screen
		// stays open.
		try {
			if (response.getStatus() == 0) {
				ToastUtil.showToast(this, "修改成功");
				JSONObject json = (JSONObject) response.getData();
				// The cached nickname is read from the response JSON, not from the typed text, so
				// the server's value is the one kept.
				AccountManager.getInstance().getUser().setNickname(CommonUtils.getJsonString(json, "nickname"));
				AccountManager.getInstance().setUserChanged(true);
				this.onBackPressed();
			} else {
				ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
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
		setContentView(R.layout.personal_center_activity_modify_nickname);
		initViews();
	}

	public void save(View view){
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// An empty field shows name_empty_tips and sends nothing.
		if (!TextUtils.isEmpty(nicknameEdit.getText())) {
			 // Length is measured by CommonUtils.getDisplayLength rather than String.length. Above
			 // 16 the tip is shown and no request is made.
			 if(CommonUtils.getDisplayLength(nicknameEdit.getText().toString())>16){
				 ToastUtil.showToast(this, getResources().getString(R.string.name_too_long_tips));
			 }else{
				params.add(new BasicNameValuePair("nickname", nicknameEdit.getText().toString()));
				params.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUid()));
				AccountManager.getInstance().modifyUserInfo(this, params);
			 }
		} else {
			ToastUtil.showToast(this, getResources().getString(R.string.name_empty_tips));
		}
		
	}
}
