/*
 * Covers the profile screen: nickname and signature are edited on their own screens and shown
 * after the profile resumes, the password is changed, and an avatar is picked from the album or
 * taken with the camera and then cropped. An editing screen is reached by tapping the parent row
 * of a value view, and each started activity is shown by hand from its recorded intent. The avatar
 * test answers the crop request itself with a bitmap. It then checks that the account holds that
 * same bitmap and a head image URL from the server.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.services.account.AccountManager;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/**
	 * Reads the current text of the TextView with the given id in the given activity.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the row holding the view, and opens the screen it starts. */
	private static <T extends Activity> T openFromRow(Activity info, int id, Class<T> type) {
		((View) info.findViewById(id).getParent()).performClick();
		// The click only records an intent, so its target class is checked before the screen is
		// shown from it.
		Intent next = shadowOf(info).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Screen.show(type, next);
	}

	@Test
	public void nicknameSignatureAndPasswordChangeAndShowOnReturn() {
		Session.logIn("info@fans.example", "secret4");
		// A controller is kept so the profile can be paused and resumed later; the new values are
		// only asserted after that.
		ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
		PersonalInfoActivity info = controller.get();
		assertEquals("资料", text(info, R.id.personal_center_activity_info_nickname));
		assertEquals("旧签名", text(info, R.id.personal_center_activity_info_signature));

		PersonalModifyNicknameActivity nickname = openFromRow(info, R.id.personal_center_activity_info_nickname,
				PersonalModifyNicknameActivity.class);
		EditText name = (EditText) nickname.findViewById(R.id.personal_center_activity_modify_nickname);
		// Nine characters are refused with a too-long toast and the screen stays open, so the same
		// field then takes a three-character name that saves and closes the screen.
		name.setText("一二三四五六七八九");
		Screen.button(nickname, "保存").performClick();
		assertEquals("昵称太长", ShadowToast.getTextOfLatestToast());
		name.setText("新昵称");
		Screen.button(nickname, "保存").performClick();
		MainThread.runUntil(nickname::isFinishing);

		PersonalModifySignatrueActivity signature = openFromRow(info, R.id.personal_center_activity_info_signature,
				PersonalModifySignatrueActivity.class);
		((EditText) signature.findViewById(R.id.personal_center_activity_modify_signatrue)).setText("新签名");
		Screen.button(signature, "保存").performClick();
		MainThread.runUntil(signature::isFinishing);
		// The new nickname and signature are checked only after this pause and resume of the
		// profile screen.
		controller.pause().resume();
		assertEquals("新昵称", text(info, R.id.personal_center_activity_info_nickname));
		assertEquals("新签名", text(info, R.id.personal_center_activity_info_signature));

		Screen.button(info, "修改密码").performClick();
		PersonalModifyPasswordActivity password = Screen.show(PersonalModifyPasswordActivity.class,
				shadowOf(info).getNextStartedActivity());
		((EditText) password.findViewById(R.id.personal_center_activity_modify_old_password)).setText("wrong4");
		((EditText) password.findViewById(R.id.personal_center_activity_modify_new_password)).setText("newsecret4");
		Screen.button(password, "保存").performClick();
		// A wrong old password is refused with a toast and the screen stays open, so the same
		// screen is reused with the right one.
		MainThread.runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) password.findViewById(R.id.personal_center_activity_modify_old_password)).setText("secret4");
		Screen.button(password, "保存").performClick();
		MainThread.runUntil(password::isFinishing);
		// Logging in with the new password shows that the change reached the server, and the
		// nickname still reading 新昵称 shows that the earlier save did too.
		Session.logIn("info@fans.example", "newsecret4");
		assertEquals("新昵称", AccountManager.getInstance().getCurrentAccount().getNickname());
	}

	/** The crop screen answers with the cropped picture, as the system's does. */
	private static void cropAnswers(PersonalInfoActivity info, Uri picked) {
		// The crop request must carry the picked or captured image URI as its data.
		ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());
		// The bitmap is returned under the data extra, and assertSame then requires the account to
		// keep that very object rather than an equal one.
		Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xff3366cc);
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		MainThread.runUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(cropped, AccountManager.getInstance().getAvatar());
	}

	/**
	 * Opens the avatar dialog from the portrait's row and presses the given button; the test below
	 * shows that negative starts the album picker and positive starts the camera.
	 */
	private static void choose(PersonalInfoActivity info, int button) {
		// Toasts are reset so the success toast that cropAnswers waits for comes from this round
		// and not from the one before.
		ShadowToast.reset();
		((View) info.findViewById(R.id.personal_center_activity_modify_portrait).getParent()).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("设置头像...", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper lets the button's handler start the picker before the caller
		// reads the started activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theAvatarComesFromTheAlbumOrTheCameraThroughTheCrop() {
		Session.logIn("avatar@fans.example", "secret8");
		PersonalInfoActivity info = Screen.show(PersonalInfoActivity.class, new Intent());

		choose(info, DialogInterface.BUTTON_NEGATIVE);
		ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
		cropAnswers(info, picked);
		String fromAlbum = AccountManager.getInstance().getCurrentAccount().getUser_head_img();
		// Only the URL prefix is fixed, so the later camera upload can be told apart by its full
		// value.
		assertTrue(fromAlbum.startsWith("http://img.example/avatar/1008_"));

		choose(info, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult cancelled = shadowOf(info).getNextStartedActivityForResult();
		// A cancelled camera answer must lead to no crop, so no further activity for result is
		// recorded.
		shadowOf(info).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(info).getNextStartedActivityForResult());

		choose(info, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera intent carries the output URI for the photo, and the crop request is then
		// expected to use that same URI.
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
		cropAnswers(info, photo);
		// The second upload yields a head image URL different from the album one.
		assertNotEquals(fromAlbum, AccountManager.getInstance().getCurrentAccount().getUser_head_img());
	}
}
