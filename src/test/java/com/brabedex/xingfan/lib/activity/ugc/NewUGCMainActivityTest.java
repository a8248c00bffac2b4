/*
 * Drives the new post composer end to end on a 360 by 640 dp screen. Each test first starts the
 * server, forgets the earlier application, logs in and empties the group list. Afterwards it waits
 * until no request is in flight. The main test picks a group on the wheel with a simulated drag
 * and adds one album picture through TestPicActivity. It also adds one camera picture, written
 * where the capture intent asks. It then checks the short-title toast, posts, and finds the post
 * in the group's feed. picture is shared with UGCMainActivityTest.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.services.GroupService;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.AppConfig;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.multipleImageSelector.TestPicActivity;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.xingfan.exo.activity.GroupSingleActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewUGCMainActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		Session.logIn();
		// a fresh start: my groups are not known yet
		GroupService.getInstance().setGroups(new ArrayList());
	}

	@After
	public void letRequestsEnd() {
		// A request left running would carry into the next test, so each test ends only when
		// HttpUtils.inFlightUrls is empty.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** A picture file of the size, as a gallery or the camera leaves one. */
	static File picture(File file, int width, int height, String format) throws IOException {
		// The camera's output path may name folders that do not exist yet; mkdirs's result is
		// ignored, and ImageIO fails below if the folder is still missing.
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		// Only the left half is painted; the right half keeps the zero pixels of a new RGB image,
		// so the picture is not one flat colour.
		graphics.setColor(new Color(0x5C428C));
		graphics.fillRect(0, 0, width / 2, height);
		graphics.dispose();
		// ImageIO picks the writer by format name, so the caller keeps the file's extension and
		// the format in step.
		ImageIO.write(image, format, file);
		return file;
	}

	/** Drags the wheel up by the distance, holds still and lets go; it settles on a row. */
	static void drag(View wheel, int distance) {
		// Every event carries this one down time, since they all belong to a single gesture.
		long down = SystemClock.uptimeMillis();
		// Starting at 80% of the height keeps an upward drag inside the view, e.g. a 600-pixel
		// wheel and a 240 drag go from 480 to 240.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 0.8f;
		// Twenty-one events go out. The first is DOWN. Moves 1 to 10 each go up a tenth of the
		// distance, and moves 11 to 20 repeat the end point, so the finger is still when it lifts.
		for (int i = 0; i <= 20; i++) {
			touch(wheel, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					x, y - Math.min(i, 10) * distance / 10f);
		}
		// The lift happens at the point where the moves ended.
		touch(wheel, down, MotionEvent.ACTION_UP, x, y - distance);
		// The wheel's settling runs in these frames, so pendingGroup is final when the caller
		// reads it.
		Gestures.frames(wheel.getRootView(), 500);
	}

	private static void touch(View view, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched; it must not be used after this.
		event.recycle();
		// 30 ms of main-looper time pass between events, so the wheel sees real spacing in its
		// timing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
	}

	@Test
	public void aPostWithAnAlbumAndACameraPictureGoesToTheGroupChosenOnTheWheel() throws Exception {
		// windowFocusChanged(true) gives the activity window focus, which setup alone does not.
		ActivityController<NewUGCMainActivity> controller = Robolectric.buildActivity(
				NewUGCMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
						NewUGCMainActivity.class)).setup().windowFocusChanged(true);
		NewUGCMainActivity compose = controller.get();
		View wheel = compose.findViewById(R.id.ugc_select_group);
		// The wheel has its groups only after the group request answers, and three are expected.
		MainThread.runUntil(() -> compose.groupAdapter.getCount() == 3);
		EditText title = (EditText) compose.findViewById(R.id.ugc_activity_title);
		title.requestFocus();
		// the focus that Robolectric's activity reports does not follow the window's
		shadowOf(compose).setCurrentFocus(title);
		title.setText("周末");

		compose.findViewById(R.id.ugc_activity_group).performClick();
		Gestures.frames(compose.getWindow().getDecorView(), 300);
		// A drag of two fifths of the wheel's height lands on "乐迷星团". pendingGroup holds the
		// wheel's choice until sure is pressed.
		drag(wheel, wheel.getHeight() * 2 / 5);
		assertEquals("乐迷星团", compose.pendingGroup.getName());
		// Only the sure button copies the pending group into the group field.
		compose.findViewById(R.id.ugc_group_sure).performClick();
		assertEquals("乐迷星团", ((TextView) compose.findViewById(R.id.ugc_activity_group)).getText().toString());

		// a picture from the album
		compose.findViewById(R.id.ugc_activity_camera_icon).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = shadowOf(compose).getNextStartedActivity();
		assertEquals(TestPicActivity.class.getName(), album.getComponent().getClassName());
		// The composer is paused and stopped as it would be behind the picker. The restart and
		// resume below then run while the picture is being delivered.
		controller.pause().stop();
		TestPicActivity picker = Robolectric.buildActivity(TestPicActivity.class, album).setup().get();
		// On setup, TestPicActivity has already asked a gallery for a picture; that request is
		// answered here with the file.
		ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
		File chosen = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"),
				40, 30, "png");
		shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(chosen)));
		// Receiving a picture finishes the picker, handing it back to the composer.
		assertTrue(picker.isFinishing());
		controller.restart().resume();
		// The adapter counts one cell more than the pictures, the add cell: one picture gives 2,
		// two give 3.
		MainThread.runUntil(() -> compose.imageAdapter.getCount() == 2);

		// and one from the camera
		compose.findViewById(R.id.ugc_activity_camera_icon).performClick();
		menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.item_popupwindows_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(compose).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		controller.pause().stop();
		// The camera is expected to write to the file named by EXTRA_OUTPUT, so the test writes
		// there before answering with no data intent.
		picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
				30, 40, "jpg");
		shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null);
		controller.restart().resume();
		MainThread.runUntil(() -> compose.imageAdapter.getCount() == 3);

		Screen.button(compose, "发布").performClick();
		// The title "周末" has two characters, below the minimum of four the toast names, so nothing
		// is posted.
		assertEquals("亲，标题过短（4~20字）", ShadowToast.getTextOfLatestToast());
		title.setText("周末乐迷聚会安排");
		((EditText) compose.findViewById(R.id.ugc_activity_text)).setText("这周六下午三点在体育馆门口集合");
		Screen.button(compose, "发布").performClick();
		// Posting is asynchronous; the composer finishes once the request is done.
		MainThread.runUntil(compose::isFinishing);
		assertEquals(AppConfig.commentSuccess, ShadowToast.getTextOfLatestToast());

		// pageOf opens the group page the post went to; rowOf finds the row with the new title.
		GroupSingleActivity group = GroupSingleActivityTest.pageOf("3", "2");
		GroupContentsListView feed = (GroupContentsListView) group.findViewById(R.id.group_single_article_list);
		GroupSingleActivityTest.rowOf(feed, "周末乐迷聚会安排");
	}

	@Test
	public void withNoFieldFocusedTheAddCellOpensThePickerAndBackCloses() throws Exception {
		ActivityController<NewUGCMainActivity> controller = Robolectric.buildActivity(
				NewUGCMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
						NewUGCMainActivity.class)).setup().windowFocusChanged(true);
		NewUGCMainActivity compose = controller.get();
		compose.findViewById(R.id.ugc_activity_camera_icon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(compose).getNextStartedActivityForResult();
		controller.pause().stop();
		picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
				30, 40, "jpg");
		shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null);
		controller.restart().resume();
		MainThread.runUntil(() -> compose.imageAdapter.getCount() == 2);

		GridView grid = (GridView) compose.findViewById(R.id.ugc_images);
		// After one picture, child 1 is the add cell.
		Gestures.tap(grid.getChildAt(1));
		// the list's click comes once the pressed state has shown
		Gestures.frames(compose.getWindow().getDecorView(), 200);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A new popup is showing, not the camera menu from before.
		assertTrue(picker != popup && picker.isShowing());
		picker.getContentView().findViewById(R.id.item_popupwindows_cancel).performClick();
		// Back arrives as a down and then an up key event, as a device sends it.
		compose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		compose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(compose.isFinishing());
		// Robolectric's Back marks it finished without its finish(), which on a device clears the chosen pictures
		compose.finish();
	}
}
