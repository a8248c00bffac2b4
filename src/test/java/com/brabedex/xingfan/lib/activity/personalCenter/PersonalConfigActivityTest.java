/*
 * Logs in, checks that a cookie is stored under the user id, then taps logout on the settings
 * screen and checks that the session ends, the screen closes and the cookie goes.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalConfigActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void logoutEndsTheSession() {
		Session.logIn();
		// Cookies live in the "cookie" preferences, keyed by user id "1001".
		SharedPreferences cookies = RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0);
		assertTrue(cookies.contains("1001"));
		PersonalConfigActivity config = Screen.show(PersonalConfigActivity.class, new Intent());
		Screen.button(config, "退出登录").performClick();
		// Logged out at once after the tap, while the cookie is removed later, hence the polling
		// below.
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertTrue(config.isFinishing());
		MainThread.runUntil(() -> !cookies.contains("1001"));
	}
}
