/*
 * Checks the account session two ways: through the account manager directly, and through the login
 * screen. The first test logs in, changes the signature while logged in, and expects the same
 * change to fail with code −1 after logout. The second test tries an account that is not a phone
 * number or email, then a wrong password, then the right one. The listener and the answer field
 * carry each server response back to the test.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalDaiaobaoLoginActivityTest {
	private HttpResponse2 answer;
	/**
	 * Stores each response in the answer field, which changeSignature polls for.
	 */
	private final ResponseListener listener = (type, response) -> answer = response;

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	private HttpResponse2 changeSignature(String signature) {
		// Cleared first, so the wait below ends on this call's own response and not on an earlier
		// one.
		answer = null;
		AccountManager.getInstance().modifyUserInfo(listener,
				Collections.singletonList(new BasicNameValuePair("signature", signature)));
		MainThread.runUntil(() -> answer != null);
		return answer;
	}

	@Test
	public void loginKeepsTheSessionUntilLogout() throws Exception {
		AccountManager accounts = AccountManager.getInstance();
		Session.logIn();
		assertEquals("1001", accounts.getUserId());
		SharedPreferences cookies = RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0);
		// The stored cookie for user "1001" carries a session id.
		assertTrue(cookies.getString("1001", "").contains("sid"));

		HttpResponse2 changed = changeSignature("登录后的签名");
		// Code 0 is success, and the returned data is the updated user as a JSON object.
		assertEquals(0, changed.getCode());
		JSONObject user = (JSONObject) changed.getData();
		assertEquals("1001", user.getString("uid"));
		assertEquals("登录后的签名", user.getString("user_signature"));

		accounts.logout();
		assertFalse(accounts.isLoggedIn());
		MainThread.runUntil(() -> !cookies.contains("1001"));
		// After logout the same request returns code −1.
		assertEquals(-1, changeSignature("登出后的签名").getCode());
	}

	@Test
	public void aPhoneNumberLogsInOnceThePasswordIsRight() {
		Session.logOut();
		PersonalDaiaobaoLoginActivity activity = Robolectric
				.buildActivity(PersonalDaiaobaoLoginActivity.class).setup().get();
		EditText account = (EditText) activity.findViewById(R.id.personal_center_diaobao_login_account);
		EditText password = (EditText) activity.findViewById(R.id.personal_center_diaobao_login_password);
		// The password field is masked.
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		account.setText("星星");
		password.setText("secret1");
		Screen.button(activity, "登录").performClick();
		// "星星" is neither a phone number nor an email, so the toast comes at once without a
		// request.
		assertEquals("帐号必须为手机号或邮箱", ShadowToast.getTextOfLatestToast());

		account.setText("13800000001");
		password.setText("not-the-password");
		Screen.button(activity, "登录").performClick();
		// A wrong password is rejected by the server, so the toast comes asynchronously.
		MainThread.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AccountManager.getInstance().isLoggedIn());

		password.setText("secret1");
		Screen.button(activity, "登录").performClick();
		MainThread.runUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1001", AccountManager.getInstance().getUserId());
		// A phone-number login is type 0, and success finishes the login screen.
		assertEquals(0, AccountManager.getInstance().getLoginType());
		assertTrue(activity.isFinishing());
	}
}
