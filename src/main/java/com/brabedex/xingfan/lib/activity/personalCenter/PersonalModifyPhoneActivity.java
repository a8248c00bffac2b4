/*
 * Changes the account's mobile number using a verification code. The send-code button has a
 * SendCodeClickListener attached in onCreate. onResponse handles two flags: 1202 for the code
 * request and 1207 for the phone change. sure validates the phone, code and password in that
 * order, then calls AccountService.modifyPhone with this activity as listener. A successful 1202
 * response starts a CountdownThread; a failed one puts the button back in its clickable state.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.AccountService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.StringUtil2;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

public class PersonalModifyPhoneActivity extends ActionBarActivity implements ResponseListener {

	TextView phoneInput;
	TextView passwordView;
	TextView codeView;
	Button sendCodeButton;

	/**
	 * Built when the activity object is constructed and given this activity.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	
	@Override
	public void onResponse(int flag, HttpResponse2 response) {
		switch (flag) {
		case 1207:
			if (response.getStatus() == 0) {
				// The number saved is the field's text when the response arrives, not when sure
				// was tapped.
				AccountManager.getInstance().setUserField("mobile", phoneInput.getText().toString());
				Toast toast = Toast.makeText(this, "成功修改手机号码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				finish();
			} else {
				String text = response.getMessage();
				// A failure with no message returns without a toast, and the screen stays open.
				if(text==null||"".equals(text)){
					return ;
				}
				Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1202:
			// Both branches assign the toast, so the shared gravity and show steps below always
			// have one.
			Toast toast = null;
			if (response.getStatus() == 0) {
				toast = Toast.makeText(this, "验证码申请发送成功", Toast.LENGTH_SHORT);
				CountdownThread thread = new CountdownThread(this);
				thread.start();
			} else {
				String text = response.getMessage();
				if (text == null || "".equals(text)) {
					// Fallback text when the server sends no message; this failure toast uses
					// LENGTH_LONG.
					text = "发送验证失败";
				}
				toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
				// Re-enabling the button and restoring its gray border, black text and label lets
				// the user ask for another code.
				sendCodeButton.setEnabled(true);
				sendCodeButton.setBackgroundResource(R.drawable.biankuang_bind_gray);
				sendCodeButton.setTextColor(Color.parseColor("#000000"));
				sendCodeButton.setText("获取验证码");
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;

		default:
			break;
		}
	}
	
	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_modify_phone);

		phoneInput = (TextView) findViewById(R.id.personal_center_modify_phone_account);
		passwordView = (TextView) findViewById(R.id.personal_center_phone_password);
		codeView = (TextView) findViewById(R.id.personal_center_modify_phone_code);
		sendCodeButton = (Button) findViewById(R.id.get_verify_code_btn);
		// The code button's listener is set in code, while sure and back are called with a View
		// argument from outside this class.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}

	public void sure(View view) {
		String phone = phoneInput.getText().toString();
		String pwdText = passwordView.getText().toString();
		String code = codeView.getText().toString();

		// The checks run in order and the first failure shows a toast and stops. For example, a
		// valid phone with an empty code reports the missing code even if the password is also
		// invalid.
		if (CommonUtils.isPhoneNumber(phone)) {
			if ("".equals(code)) {
				Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!StringUtil2.isValidPassword(pwdText)) {
				Toast t = Toast.makeText(this, "密码长度为6~20位！", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			} else {
				AccountService.getInstance().modifyPhone(phone, pwdText, code, this);
			}
		} else {
			Toast toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
	}
}
