package com.brabedex.testing;

import android.widget.EditText;

import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import org.robolectric.Robolectric;

/** Logs in through the login screen, as a user does; the app's state outlives one test. */
public final class Session {
	private Session() {
	}

	public static void logIn(String account, String password) {
		AccountManager accounts = AccountManager.getInstance();
		logOut();
		PersonalDaiaobaoLoginActivity activity = Robolectric
				.buildActivity(PersonalDaiaobaoLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.personal_center_diaobao_login_account)).setText(account);
		((EditText) activity.findViewById(R.id.personal_center_diaobao_login_password)).setText(password);
		Screen.button(activity, "登录").performClick();
		MainThread.runUntil(accounts::isLoggedIn);
	}

	/** Logs in as the seed's first user, star@fans.example (uid 1001). */
	public static void logIn() {
		logIn("star@fans.example", "secret1");
	}

	public static void logOut() {
		AccountManager.getInstance().logout();
	}
}
