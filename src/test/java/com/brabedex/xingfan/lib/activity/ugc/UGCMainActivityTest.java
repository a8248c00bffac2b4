/*
 * Drives the older post composer, which is opened with a group in its intent. Each image slot
 * opens a dialog whose negative button starts an album pick and whose positive button starts a
 * camera capture. The composer resolves the album's content URI to a file through the Gallery
 * provider. The camera's picture is a file written to external storage. After posting, the test
 * finds the post in the group's feed and checks that the new composer opens on the same group.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.HttpUtils;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UGCMainActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		Session.logIn();
	}

	@After
	public void letRequestsEnd() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The device's media store, as far as a picked picture needs it: the picture's file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by the test before the album result is delivered; query reads it, so it must not be
		 * null by then.
		 */
		static File file;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A single DATA column and a single row: every URI and projection gets this one file
			// path.
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			row.addRow(new Object[] { file.getPath() });
			return row;
		}

		@Override
		public boolean onCreate() {
			// true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the slot and the dialog's button; the picker it opens. */
	static ShadowActivity.IntentForResult pick(UGCMainActivity compose, int slot, int button) {
		((GridView) compose.findViewById(R.id.ugc_images)).getChildAt(slot).performClick();
		// The slot's click shows an alert dialog titled "选择文件...". Checking that title makes a
		// wrong slot fail here.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("选择文件...", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper runs anything the button posted before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(compose).getNextStartedActivityForResult();
	}

	@Test
	public void aPostWithAnAlbumAndACameraPictureGoesToTheGroup() throws Exception {
		GroupInfoBean group = new GroupInfoBean();
		group.setCommunity_id("3");
		group.setName("乐迷星团");
		UGCMainActivity compose = Screen.show(UGCMainActivity.class,
				new Intent().putExtra("group", group));

		// the gallery answers with a picture that its media store knows the file of
		ShadowActivity.IntentForResult album = pick(compose, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		File chosen = NewUGCMainActivityTest.picture(new File(RuntimeEnvironment.getApplication()
				.getCacheDir(), "gallery.png"), 40, 30, "png");
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		// Set before the result is delivered, so the lookup finds the file.
		Gallery.file = chosen;
		shadowOf(compose).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		ShadowActivity.IntentForResult camera = pick(compose, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The second media entry is expected to be named "xiaoma.jpg", so the picture is written
		// at that path in external storage.
		NewUGCMainActivityTest.picture(new File(Environment.getExternalStorageDirectory(),
				"xiaoma.jpg"), 30, 40, "jpg");
		shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// mediaList keeps pick order: entry 0 is the album's picture, entry 1 the camera's.
		assertEquals("gallery.png", ((com.brabedex.beans.UGCMediaFileBean) compose.mediaList.get(0)).getFileName());
		assertEquals("xiaoma.jpg", ((com.brabedex.beans.UGCMediaFileBean) compose.mediaList.get(1)).getFileName());

		((EditText) compose.findViewById(R.id.ugc_activity_text)).setText("旧版发帖：音乐节见");
		Screen.button(compose, "发布").performClick();
		// The upload ends with this toast, so the test waits for it.
		MainThread.runUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		// Community "3" is the group set in the intent; its feed must hold the new text.
		GroupSingleActivity page = GroupSingleActivityTest.pageOf("3", "2");
		GroupContentsListView feed = (GroupContentsListView) page.findViewById(R.id.group_single_article_list);
		GroupSingleActivityTest.rowOf(feed, "旧版发帖：音乐节见");

		// the new composer starts on the group this one posted to
		NewUGCMainActivity next = Screen.show(NewUGCMainActivity.class, new Intent());
		assertEquals("乐迷星团", ((TextView) next.findViewById(R.id.ugc_activity_group)).getText().toString());
	}
}
