/*
 * Drives the sign-in chooser, the account login screen and social sign-in against the stub server.
 * The first test follows a login-only action from the home screen through the chooser and the
 * login screen and back again. The second shows that QQ and Weibo taps fail without their SDKs,
 * then completes a QQ sign-in through `qqAuthorizes`. `qqAuthorizes` is shared with the binding
 * test, and `requestsDone` makes each test wait until its requests have ended before the next one
 * starts.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDaiaobaoLoginActivity;
import com.tencent.tauth.b;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterLoginActivityTest {

	@Before
	public void startServer() {
		// The stub server has to answer before any screen is built, since screens ask for data as
		// they start.
		ReplacementServer.ensureStarted();
	}

	/** A screen's requests outlive its test, and HttpUtils refuses a URL still in flight. */
	@After
	public void requestsDone() {
		// Leaving a request open would make a later test's request to the same URL be refused.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** What the QQ SDK hands the app's sign-in listener once QQ has authorized the user. */
	static void qqAuthorizes(Activity activity, String openId) throws Exception {
		// The listener is a nested class of `QQLoginManager` and is found by name, so renaming or
		// moving it breaks this lookup at run time.
		Constructor<?> listener = Class.forName("com.brabedex.services.account.QQLoginManager$QQLoginListener")
				.getDeclaredConstructor(Activity.class);
		// The constructor is not public, so it has to be made accessible before `newInstance`.
		listener.setAccessible(true);
		((b) listener.newInstance(activity)).a(new JSONObject().put("openid", openId).put("access_token", "qq-token"));
	}

	@Test
	public void aLoginOnlyActionAsksToLogInThenGoesOn() {
		Session.logOut();
		MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Clears the intents the home screen started during setup, so the next one read is the one
		// the tap starts.
		shadowOf(home).clearNextStartedActivities();
		View letters = home.findViewById(R.id.top_bar_right);
		// With no one logged in, this login-only action starts the chooser instead of its own
		// screen.
		letters.performClick();
		Intent asked = shadowOf(home).getNextStartedActivity();
		assertEquals(PersonalCenterLoginActivity.class.getName(), asked.getComponent().getClassName());

		PersonalCenterLoginActivity chooser = Screen.show(PersonalCenterLoginActivity.class, asked);
		// The close control is visible when the chooser is opened by an action, so the user can
		// decline to log in.
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.close).getVisibility());
		Screen.button(chooser, "手机号/邮箱登录").performClick();
		ShadowActivity.IntentForResult toLogin = shadowOf(chooser).getNextStartedActivityForResult();
		// The login screen is started for a result with request code 10, which the chooser matches
		// when the result comes back.
		assertEquals(10, toLogin.requestCode);
		PersonalDaiaobaoLoginActivity login = Screen.show(PersonalDaiaobaoLoginActivity.class, toLogin.intent);
		((EditText) login.findViewById(R.id.personal_center_diaobao_login_account)).setText("star@fans.example");
		((EditText) login.findViewById(R.id.personal_center_diaobao_login_password)).setText("secret1");
		Screen.button(login, "登录").performClick();
		MainThread.runUntil(login::isFinishing);
		// The stub server gives this account the user id 1001.
		assertEquals("1001", AccountManager.getInstance().getUserId());
		// Even a cancelled result finishes the chooser once a user is logged in, which is what the
		// assertion checks.
		shadowOf(chooser).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, null);
		assertTrue(chooser.isFinishing());

		// Now logged in, the same tap opens the private letters screen directly.
		letters.performClick();
		assertEquals(PrivateAndNotificActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void socialSignInTellsItsFailureAndATokenSignsIn() throws Exception {
		Session.logOut();
		PersonalCenterLoginActivity chooser = Screen.show(PersonalCenterLoginActivity.class,
				new Intent().putExtra("is_poup", true));
		Screen.button(chooser, "QQ登录").performClick();
		// Without the QQ app or SDK the tap fails at once with a toast and signs nobody in.
		assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast());
		Screen.button(chooser, "微博登录").performClick();
		assertEquals("微博授权失败", ShadowToast.getTextOfLatestToast());
		// Both failures must leave the chooser open and the user logged out, so that another way
		// can be tried.
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertFalse(chooser.isFinishing());

		qqAuthorizes(chooser, "qq-openid-0001");
		MainThread.runUntil(chooser::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		AccountManager accounts = AccountManager.getInstance();
		assertEquals("QQ用户0001", accounts.getCurrentAccount().getNickname());
		// After a QQ sign-in the login type is 2, and the QQ account is recorded as well as the
		// current one.
		assertEquals(2, accounts.getLoginType());
		assertEquals("QQ用户0001", accounts.getQQAccount().getNickname());
	}
}
