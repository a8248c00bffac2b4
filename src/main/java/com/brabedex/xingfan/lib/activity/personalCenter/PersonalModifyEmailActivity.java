/*
 * Binds an email address to the account. sure checks the email, then the password; the first
 * failure shows a centred toast and stops, otherwise AccountService.bindEmail sends both with this
 * activity as listener. On success onResponse stores the email on the current user and closes the
 * screen; on failure it shows the server's message when there is one.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.AccountService;
import com.brabedex.util.StringUtil2;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

public class PersonalModifyEmailActivity extends ActionBarActivity implements
		ResponseListener {

	TextView passwordInput;
	TextView emailInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_modify_email);

		emailInput = (TextView) findViewById(R.id.personal_center_activity_modify_email);
		passwordInput = (TextView) findViewById(R.id.personal_center_activity_email_password);
	}

	public void sure(View view) {
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		// toast stays null only when both checks pass, and only then is the request sent.
		Toast toast = null;
		if (!StringUtil2.isValidEmail(email)) {
			toast = Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_LONG);
		} else if (!StringUtil2.isValidPassword(password)) {
			toast = Toast.makeText(this, "密码长度为4~22位！", Toast.LENGTH_LONG);
		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else {
			AccountService.getInstance().bindEmail(email, password, this);
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		Toast toast = null;
		if (response.getCode() == 0) {
			toast = Toast.makeText(this, "修改成功", Toast.LENGTH_LONG);
			// The email is read from the field when the reply arrives, not from the value that was
			// sent.
			AccountManager.getInstance().getCurrentUser()
					.setEmail(emailInput.getText().toString());

			finish();
		} else {
			String msg = response.getMessage();
			// A null or empty server message shows no toast at all.
			if (msg != null && !"".equals(msg)) {
				toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			}

		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

}
