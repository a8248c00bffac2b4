/*
 * Opens phone registration from the login chooser, requests a texted code and registers with it. A
 * wrong code is rejected first. A second test switches to email registration, where a malformed
 * address is rejected before the good one registers, and checks that the phone screen finishes
 * when handed the email screen's result. The Outbox helper captures the texted code.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Outbox;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalCenterLoginActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterPhoneRegistActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/**
	 * Logs out, opens the login chooser as a popup, and follows its register button. The chooser
	 * must start registration for a result with request code 10.
	 */
	private static PersonalCenterPhoneRegistActivity openFromTheLogin() {
		Session.logOut();
		PersonalCenterLoginActivity chooser = Screen.show(PersonalCenterLoginActivity.class,
				new Intent().putExtra("is_poup", true));
		Screen.button(chooser, "注册新帐号").performClick();
		ShadowActivity.IntentForResult asked = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(10, asked.requestCode);
		return Screen.show(PersonalCenterPhoneRegistActivity.class, asked.intent);
	}

	@Test
	public void aPhoneRegistersWithTheCodeTextedToIt() {
		PersonalCenterPhoneRegistActivity regist = openFromTheLogin();
		// The outbox is opened before the code is requested, so the text sent to the number is
		// captured.
		Outbox.open();
		((EditText) regist.findViewById(R.id.personal_center_regist_phone_number)).setText("13912340001");
		Button getCode = (Button) regist.findViewById(R.id.get_verify_code_btn);
		getCode.performClick();
		MainThread.runUntil(() -> "验证码申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The button stays disabled while the countdown runs; its first tick reads "重新获取59秒".
		assertFalse(getCode.isEnabled());
		MainThread.runUntil(() -> "重新获取59秒".contentEquals(getCode.getText()));
		// the countdown goes on for a minute on its own thread: its later ticks are no later test's
		regist.countdownHandler = new Handler(Looper.getMainLooper(), tick -> true);
		// The code is read from the captured text rather than assumed.
		String code = Outbox.lastNumberTo("13912340001");

		((EditText) regist.findViewById(R.id.personal_center_regist_verify_code)).setText(code + "1");
		((EditText) regist.findViewById(R.id.personal_center_activity_phone_password)).setText("fanpass");
		Screen.button(regist, "注册").performClick();
		MainThread.runUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected code leaves no one logged in.
		assertFalse(AccountManager.getInstance().isLoggedIn());

		((EditText) regist.findViewById(R.id.personal_center_regist_verify_code)).setText(code);
		Screen.button(regist, "注册").performClick();
		// Success finishes the screen, which is then checked for the toast and the new account.
		MainThread.runUntil(regist::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13912340001", AccountManager.getInstance().getPhone());
		// Login type 0 marks a phone account; the email test below expects 3.
		assertEquals(0, AccountManager.getInstance().getLoginType());
		// Logs in again through the shared session helper with the number and password just
		// registered.
		Session.logIn("13912340001", "fanpass");
	}

	@Test
	public void anEmailRegistersOnceWellFormed() {
		PersonalCenterPhoneRegistActivity regist = openFromTheLogin();
		// Email registration is also started for a result; the request code is kept to hand back
		// later.
		Screen.button(regist, "用邮箱注册").performClick();
		ShadowActivity.IntentForResult asked = shadowOf(regist).getNextStartedActivityForResult();
		PersonalCenterEmailRegisterActivity email = Screen.show(PersonalCenterEmailRegisterActivity.class, asked.intent);
		((EditText) email.findViewById(R.id.et_register_user)).setText("newfan.example");
		((EditText) email.findViewById(R.id.et_register_password)).setText("fanpass");
		Screen.button(email, "注册").performClick();
		// "newfan.example" has no "@", so it is rejected at once in a dialog without waiting for
		// the server.
		assertEquals("邮箱格式不正确",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_info)).getText().toString());
		assertFalse(AccountManager.getInstance().isLoggedIn());

		((EditText) email.findViewById(R.id.et_register_user)).setText("newfan@fans.example");
		Screen.button(email, "注册").performClick();
		MainThread.runUntil(email::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, AccountManager.getInstance().getLoginType());
		// The new account's nickname is the part of the address before "@".
		assertEquals("newfan", AccountManager.getInstance().getCurrentAccount().getNickname());
		// Hands the email screen's result back by hand; given that result, the phone screen
		// finishes too.
		regist.onActivityResult(asked.requestCode, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
		assertTrue(regist.isFinishing());
	}
}
