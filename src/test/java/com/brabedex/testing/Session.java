/*
 * Drives the login screen as a user would. logIn first logs out, builds the login activity, types
 * the account and password, taps the login control and runs the main looper until AccountManager
 * reports logged in. logOut waits for the cookie store to be dropped only when there was a session
 * to end.
 */
package com.brabedex.testing;

import android.widget.EditText;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.protocol.HttpContext;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Logs in through the login screen, as a user does; the app's state outlives one test. */
public final class Session {
	private Session() {
	}

	public static void logIn(String account, String password) {
		AccountManager accounts = AccountManager.getInstance();
		// Logging out first lets a test log in as another user with no session left from before.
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

	/** Logs out, and waits for the answer that drops the session's cookie, which every host hears. */
	public static void logOut() {
		AccountManager accounts = AccountManager.getInstance();
		// Read before logout is called, so the wait below depends on whether a session existed.
		boolean loggedIn = accounts.isLoggedIn();
		accounts.logout();
		if (loggedIn) {
			HttpContext context = ReflectionHelpers.getStaticField(HttpUtils.class, "httpContext");
			// MainThread fails after 15 s if the store attribute never becomes null.
			MainThread.runUntil(() -> context.getAttribute(ClientContext.COOKIE_STORE) == null);
		}
	}
}
