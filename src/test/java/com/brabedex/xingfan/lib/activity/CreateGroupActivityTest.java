/*
 * Tests the group-creation form and its avatar picker. A name is required; a successful submit
 * clears the name field; a name the server already has is refused with the server's message. The
 * avatar comes from the album (negative button) or the camera (positive button). Either way a crop
 * request follows, and the cropped bitmap is uploaded and stored in the server's avatars rows
 * under the signed-in uid.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	private static EditText field(Activity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	private static void submit(Activity activity) {
		Screen.button(activity, "提交").performClick();
	}

	@Test
	public void anApplicationNeedsANameAndIsAnswered() {
		Session.logIn();
		// The form is reached the way a user would, through the group tab's top-right button, and
		// opened from the intent that button starts.
		MainTabActivity tabs = GroupMainFragmentTest.openGroupTab();
		tabs.findViewById(R.id.top_bar_right).performClick();
		Intent open = shadowOf(tabs).getNextStartedActivity();
		CreateGroupActivity create = Screen.show(CreateGroupActivity.class, open);

		field(create, R.id.create_group_activity_group_about).setText("一起看演唱会");
		field(create, R.id.create_group_activity_group_contact).setText("13800000001");
		submit(create);
		// The empty name is caught before any request, so the toast is there at once without
		// waiting.
		assertEquals("星团名不能为空", ShadowToast.getTextOfLatestToast());

		field(create, R.id.create_group_activity_group_name).setText("演唱会星团");
		submit(create);
		MainThread.runUntil(() -> "申请星团成功，请耐心等待管理人员的联系".equals(ShadowToast.getTextOfLatestToast()));
		// Success clears the name field, so the next submit must fill it again.
		assertEquals("", field(create, R.id.create_group_activity_group_name).getText().toString());

		// a name that a group has already is refused with the server's word
		field(create, R.id.create_group_activity_group_name).setText("腐团");
		field(create, R.id.create_group_activity_group_about).setText("一起聊剧");
		field(create, R.id.create_group_activity_group_contact).setText("13800000001");
		submit(create);
		MainThread.runUntil(() -> "这个星团名已经有了".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps 设置头像 and the dialog's button; the picture's request, and then its crop's */
	private static ShadowActivity.IntentForResult[] pickAvatar(CreateGroupActivity create, int button,
			Intent picked) {
		// The dialog posts the start of the picker, so the looper is idled before the request is
		// read. Feeding RESULT_OK to the first request makes the activity start the crop, which
		// the second getNext returns.
		Screen.button(create, "设置头像").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity shadow = shadowOf(create);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
		return new ShadowActivity.IntentForResult[] { pick, shadow.getNextStartedActivityForResult() };
	}

	@Test
	public void theAvatarComesFromTheAlbumOrTheCameraAndIsCropped() throws Exception {
		Session.logIn();
		CreateGroupActivity create = Screen.show(CreateGroupActivity.class, null);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		ShadowActivity.IntentForResult[] album = pickAvatar(create, DialogInterface.BUTTON_NEGATIVE,
				new Intent().setData(picked));
		assertEquals(Intent.ACTION_PICK, album[0].intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album[0].intent.getData());
		assertEquals("com.android.camera.action.CROP", album[1].intent.getAction());
		assertEquals(picked, album[1].intent.getData());
		// The crop asks for 150 pixels wide, which matches the 150 by 150 bitmap returned to it
		// later.
		assertEquals(150, album[1].intent.getIntExtra("outputX", 0));

		// The camera returns no data intent. The crop is fed the file URI passed as EXTRA_OUTPUT,
		// named xiaoma.jpg, as the next assertions check.
		ShadowActivity.IntentForResult[] camera = pickAvatar(create, DialogInterface.BUTTON_POSITIVE, null);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera[0].intent.getAction());
		Uri shot = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("xiaoma.jpg", shot.getLastPathSegment());
		assertEquals(shot, camera[1].intent.getData());

		// the cropped picture goes to the server, which keeps it for the signed-in user
		int kept = ServerState.rows("avatars").length();
		shadowOf(create).receiveResult(camera[1].intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		MainThread.runUntil(() -> ServerState.rows("avatars").length() == kept + 1);
		assertEquals("1001", ServerState.rows("avatars").getJSONObject(kept).getString("uid"));
	}
}
