/*
 * Walks the forgotten-password flow from the login screen. The reset screen is started for a
 * result; an unknown phone number gets an error dialog, and a known one finishes the screen, after
 * which the login screen's toast reports that a new password was texted. The test then logs in
 * with the number last sent to that phone and checks the resulting user id, which proves the reset
 * reached the account.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Outbox;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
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
public class PersonalFindPwdActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	@Test
	public void aResetPasswordIsTextedAndLogsIn() {
		Session.logOut();
		PersonalDaiaobaoLoginActivity login = Screen.show(PersonalDaiaobaoLoginActivity.class,
				new Intent());
		Screen.button(login, "忘记密码?").performClick();
		ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
		// Request code 0 is the one handed back to the login screen through receiveResult below.
		assertEquals(0, asked.requestCode);
		PersonalFindPwdActivity find = Screen.show(PersonalFindPwdActivity.class, asked.intent);
		EditText account = (EditText) find.findViewById(R.id.et_find_pwd);

		account.setText("13899999999");
		find.findViewById(R.id.btn_find_pwd).performClick();
		MainThread.runUntil(() -> ShadowDialog.getLatestDialog() != null && "用户不存在".contentEquals(
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_info)).getText()));

		// Outbox is opened only before the valid request, and the password read from it at the end
		// is the last one sent to that number.
		Outbox.open();
		account.setText("13800000003");
		find.findViewById(R.id.btn_find_pwd).performClick();
		MainThread.runUntil(find::isFinishing);
		// The finished reset screen's result code and intent are passed back to the login screen
		// by hand, and that is what makes it show the success toast checked next.
		shadowOf(login).receiveResult(asked.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
		assertEquals("修改密码成功,新密码将以短信的形式发送到你的手机", ShadowToast.getTextOfLatestToast());

		Session.logIn("13800000003", Outbox.lastNumberTo("13800000003"));
		assertEquals("1003", AccountManager.getInstance().getUserId());
	}
}
