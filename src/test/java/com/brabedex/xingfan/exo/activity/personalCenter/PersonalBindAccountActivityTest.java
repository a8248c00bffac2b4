/*
 * Drives the account-binding screen against the stub server, with the binding and change screens
 * it opens. Each test logs in, builds the binding screen, taps an entry, checks which screen was
 * started and shows that screen from the same intent. It then fills the form, waits for the screen
 * to finish and pauses and resumes the binding screen so that it shows the new binding.
 * Verification codes come from `codeFor`, which must be called on a screen that has the get-code
 * button. The QQ case reuses the sign-in callback helper from `PersonalCenterLoginActivityTest`.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Outbox;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalCenterEmailRegisterActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalCenterPhoneRegistActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalModifyEmailActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalModifyPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalBindAccountActivityTest {

	@Before
	public void startServer() {
		// Every request made by the screens below goes to this server, so it has to be running
		// before any activity is built.
		ReplacementServer.ensureStarted();
	}

	/**
	 * Reads a `TextView`'s current text; the cast fails if the id belongs to another kind of view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the button and opens the screen it starts. */
	private static <T extends Activity> T open(ActivityController<PersonalBindAccountActivity> bind, int button,
			Class<T> type) {
		// The click only records the intent that would be started, and `getNextStartedActivity`
		// takes that intent from the shadow's queue, so a tap that starts nothing makes `next`
		// null.
		bind.get().findViewById(button).performClick();
		Intent next = shadowOf(bind.get()).getNextStartedActivity();
		// Checking the component first means a wrong target fails here with both class names, not
		// later with a bad cast.
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Screen.show(type, next);
	}

	/** Asks for a code for the phone and waits for it to be texted, as the countdown starts. */
	private static String codeFor(Activity activity, String phone) {
		// The outbox has to be open before the tap so the texted code is caught.
		Outbox.open();
		Button getCode = (Button) activity.findViewById(R.id.get_verify_code_btn);
		getCode.performClick();
		// Waits for the send-success toast, which shows that the request came back before the
		// countdown is checked.
		MainThread.runUntil(() -> "验证码申请发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// The first tick shows 59 seconds left, so this label proves the countdown has started.
		MainThread.runUntil(() -> "重新获取59秒".contentEquals(getCode.getText()));
		// the countdown goes on for a minute on its own thread: its later ticks are no later test's
		ReflectionHelpers.setField(activity, "countdownHandler", new Handler(Looper.getMainLooper(), tick -> true));
		// Reads the code from the last message sent to this number, so a second request to the
		// same number would give the newer code.
		return Outbox.lastNumberTo(phone);
	}

	@Test
	public void aPhoneIsBoundThenChangedWithTheCodesTextedToIt() {
		Session.logIn("nophone@fans.example", "secret7");
		ActivityController<PersonalBindAccountActivity> bind = Robolectric.buildActivity(PersonalBindAccountActivity.class).setup();
		// An account logged in by email has its email already bound, so its email entry is hidden.
		assertEquals(View.GONE, bind.get().findViewById(R.id.bind_email_button).getVisibility());
		// An unbound phone offers "bind"; after binding, the same button reads "modify".
		assertEquals("绑定", text(bind.get(), R.id.bind_phone_button));

		PersonalCenterPhoneRegistActivity phone = open(bind, R.id.bind_phone_button, PersonalCenterPhoneRegistActivity.class);
		assertEquals("手机号码绑定", text(phone, R.id.personal_center_activity_phone_reg_title));
		type(phone, R.id.personal_center_regist_phone_number, "13977770007");
		type(phone, R.id.personal_center_regist_verify_code, codeFor(phone, "13977770007"));
		type(phone, R.id.personal_center_activity_phone_password, "secret7");
		Screen.button(phone, "绑定").performClick();
		// The screen finishes only when the bind request succeeds, so this also waits for the
		// server's answer.
		MainThread.runUntil(phone::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// The binding screen reloads the account on resume, which is the only way it learns what
		// the child screen did.
		bind.pause().resume();
		// The bound number is shown in brackets with its first three and last four digits kept and
		// the middle four masked.
		assertEquals("(139****0007)", text(bind.get(), R.id.bind_phone_text));
		assertEquals("修改", text(bind.get(), R.id.bind_phone_button));

		// Because the button now reads "modify", the same tap opens the change screen instead of
		// the bind screen.
		PersonalModifyPhoneActivity modify = open(bind, R.id.bind_phone_button, PersonalModifyPhoneActivity.class);
		type(modify, R.id.personal_center_modify_phone_account, "13977770017");
		// The code has to be asked for with the new number, because it is texted to the phone
		// being bound.
		type(modify, R.id.personal_center_modify_phone_code, codeFor(modify, "13977770017"));
		type(modify, R.id.personal_center_phone_password, "secret7");
		Screen.button(modify, "确定").performClick();
		MainThread.runUntil(modify::isFinishing);
		assertEquals("成功修改手机号码", ShadowToast.getTextOfLatestToast());
		bind.pause().resume();
		assertEquals("(139****0017)", text(bind.get(), R.id.bind_phone_text));
	}

	@Test
	public void anEmailIsBoundThenChangedWithThePassword() {
		Session.logIn("13800000005", "secret5");
		ActivityController<PersonalBindAccountActivity> bind = Robolectric.buildActivity(PersonalBindAccountActivity.class).setup();
		// The mirror of the first test: an account logged in by phone hides the phone entry.
		assertEquals(View.GONE, bind.get().findViewById(R.id.bind_phone_button).getVisibility());

		PersonalCenterEmailRegisterActivity email = open(bind, R.id.bind_email_button, PersonalCenterEmailRegisterActivity.class);
		assertEquals("邮箱绑定", text(email, R.id.personal_center_activity_phone_reg_title));
		type(email, R.id.et_register_user, "bound5@fans.example");
		type(email, R.id.et_register_password, "secret5");
		// The email bind screen reuses the register layout, so its submit button is labelled
		// "register".
		Screen.button(email, "注册").performClick();
		MainThread.runUntil(email::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		bind.pause().resume();
		assertEquals("bound5@fans.example", text(bind.get(), R.id.bind_email_text));
		assertEquals("修改", text(bind.get(), R.id.bind_email_button));

		PersonalModifyEmailActivity modify = open(bind, R.id.bind_email_button, PersonalModifyEmailActivity.class);
		type(modify, R.id.personal_center_activity_modify_email, "changed5@fans.example");
		type(modify, R.id.personal_center_activity_email_password, "secret0");
		Screen.button(modify, "确定").performClick();
		// A wrong password only raises a toast and leaves the screen open, so the same form can be
		// sent again.
		MainThread.runUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(modify, R.id.personal_center_activity_email_password, "secret5");
		Screen.button(modify, "确定").performClick();
		MainThread.runUntil(modify::isFinishing);
		bind.pause().resume();
		assertEquals("changed5@fans.example", text(bind.get(), R.id.bind_email_text));
	}

	@Test
	public void qqIsBoundThenUnboundAfterTheConfirm() throws Exception {
		Session.logIn("home@fans.example", "secret6");
		// Built through `Screen.show`, not a controller, because this test never pauses or resumes
		// the screen.
		PersonalBindAccountActivity bind = Screen.show(PersonalBindAccountActivity.class, new Intent());
		bind.findViewById(R.id.bind_qq_button).performClick();
		// A tap alone cannot sign in to QQ here, so the screen reports a QQ sign-in failure and
		// binds nothing.
		assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast());

		// Stands in for QQ's authorization by calling the sign-in listener directly with this open
		// id.
		PersonalCenterLoginActivityTest.qqAuthorizes(bind, "qq-openid-1006");
		MainThread.runUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stub server names a QQ user after the last four digits of the open id, shown here in
		// brackets.
		assertEquals("(QQ用户1006)", text(bind, R.id.bind_qq_text));
		assertEquals("解绑", text(bind, R.id.bind_qq_button));

		bind.findViewById(R.id.bind_qq_button).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Unbinding needs this confirmation first; without the positive click no request is made.
		assertEquals("确定取消绑定？", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by the dialog click before waiting for the unbind toast.
		shadowOf(Looper.getMainLooper()).idle();
		MainThread.runUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("绑定", text(bind, R.id.bind_qq_button));
		// Once unbound, the QQ name is cleared to an empty string and the button offers binding
		// again.
		assertEquals("", text(bind, R.id.bind_qq_text));
	}
}
