/*
 * Drives the ringtones screen opened from the square drawer. New ringtones are listed, downloaded
 * by a service once the user is logged in, paused and resumed, and then played and set as the
 * phone's ringtone from the my-ringtones tab. Robolectric records started services without running
 * them, so runService builds and starts the service from the recorded intent. Rows are found by
 * laying out the list until the named row appears. Downloaded files sit under
 * RingtonePaths.RING_DIR, named after the ringtone, and their byte size is checked.
 */
package com.brabedex.xingfan.lib.activity.square;

import static com.brabedex.xingfan.lib.activity.square.SquareDrawer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.services.square.RingTonesService;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Session;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.util.media.ring.RingtoneStore;
import com.brabedex.xingfan.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RingtonesActivityTest {

	@After
	public void requestsDone() {
		SquareDrawer.requestsDone();
	}
	/**
	 * The Robolectric application, used to read started services and the latest popup window.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
	}

	/** The row of the named ringtone, once the list shows it. */
	private static View row(ListView list, int nameId, String name) {
		// A one-element array lets the lambda hand the found row back out, since a lambda cannot
		// assign to a captured local.
		View[] found = new View[1];
		MainThread.runUntil(() -> {
			// Measuring and laying the list out in a tall 720 by 4000 box makes it create child
			// views for its rows; without this, getChildCount would give nothing to search.
			list.measure(0, 0);
			list.layout(0, 0, 720, 4000);
			for (int i = 0; i < list.getChildCount(); i++) {
				// The loop keeps the last match, and the wait repeats until the adapter has
				// delivered a row with the name.
				if (name.equals(text(list.getChildAt(i), nameId))) {
					found[0] = list.getChildAt(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static int background(View view) {
		// Returns the drawable resource the background was created from, so button states can be
		// told apart by their image.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Android runs the download service that the row's button started. */
	private ServiceController<RingTonesService> runService() {
		// Each call takes the next recorded service start, so one call is needed per button press
		// that started the service.
		Intent started = shadowOf(app).getNextStartedService();
		// create followed by startCommand with flags 0 and start id 1 runs the service the way a
		// first start would.
		return Robolectric.buildService(RingTonesService.class, started).create().startCommand(0, 1);
	}

	@Test
	public void aNewRingtoneDownloadsAfterLoginThenPlaysAndIsSetFromMyRingtones() {
		Session.logOut();
		ActivityController<RingtonesActivity> screen = SquareDrawer.open("星铃声");
		RingtonesActivity activity = screen.get();
		// The new tab is selected on opening, which shows as its pressed text colour.
		assertEquals(activity.getResources().getColor(R.color.home_index_press_text_color),
				((TextView) activity.findViewById(R.id.ringtones_new)).getCurrentTextColor());
		ListView newList = (ListView) activity.findViewById(R.id.ringtones_new_list);
		View heart = row(newList, R.id.ring_new_name, "心跳");
		// 0.23 MB fits the 240044-byte file at 1048576 bytes per MB: 240044 / 1048576 is 0.2289,
		// which rounds to 0.23.
		assertEquals("0.23 MB", text(heart, R.id.ring_new_size_loading_progress_text));

		heart.findViewById(R.id.ring_new_share).performClick();
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

		View download = heart.findViewById(R.id.ring_new_load_pause_imgbtn);
		// While logged out, the download button starts the login screen instead of the service;
		// after login the same button starts the download.
		download.performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
				.endsWith("PersonalCenterLoginActivity"));
		Session.logIn();
		download.performClick();
		runService();
		MainThread.runUntil(() -> "已完成".equals(text(heart, R.id.ring_new_size_loading_progress_text)));
		File file = new File(RingtonePaths.RING_DIR, "心跳");
		// The finished file must hold all 240044 bytes.
		assertEquals(240044, file.length());

		activity.findViewById(R.id.ringtones_my).performClick();
		View mine = row((ListView) activity.findViewById(R.id.ringtones_my_list), R.id.ring_my_name, "心跳");
		// The row shows the 30-second length as 00 : 30, and the 30000 ms media info registered
		// next agrees with it.
		assertEquals("00 : 30", text(mine, R.id.ring_my_time));
		// Robolectric's player plays a data source only if media info has been registered for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(30000, 0));
		View play = mine.findViewById(R.id.ring_my_play);
		play.performClick();
		// Play turns the button into the pause image, and a second tap turns it back into the play
		// image.
		assertEquals(R.drawable.ringtones_pause, background(play));
		play.performClick();
		assertEquals(R.drawable.ringtones_loadsucc_play, background(play));

		mine.findViewById(R.id.ring_my_setimg).performClick();
		// Confirming the dialog sets the ringtone: a toast, the current marker on the row, and
		// both the ringtone and notification defaults must follow.
		ShadowDialog.getLatestDialog().findViewById(R.id.appstore_dialog_sure).performClick();
		assertEquals("设置铃声成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.ring_current_setting).getVisibility());
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
		screen.destroy();
	}

	@Test
	public void aRowOfMyRingtonesPlaysItsOwnFileWhenAnEarlierRingsFileIsGone() throws Exception {
		// Clearing the static dbHelper keeps the store from reusing a helper left over from an
		// earlier test.
		ReflectionHelpers.setStaticField(RingtoneStore.class, "dbHelper", null);
		RingtoneStore store = new RingtoneStore(app);
		// Two rings are saved, but the first one's file is deleted and only the second gets a
		// file, so playing the second row must use its own path even though an earlier row's file
		// is missing.
		store.saveRing(RingtoneManager.TYPE_RINGTONE, "星光", "http://api.fanhub.example/ring/1.mp3", "45", 1);
		store.saveRing(RingtoneManager.TYPE_RINGTONE, "夏夜", "http://api.fanhub.example/ring/4.mp3", "58", 1);
		new File(RingtonePaths.RING_DIR, "星光").delete();
		File summer = new File(RingtonePaths.RING_DIR, "夏夜");
		summer.getParentFile().mkdirs();
		summer.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(summer.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(58000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Every created player is recorded, so the last one, made by the tap, can be checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		ActivityController<RingtonesActivity> screen = SquareDrawer.open("星铃声");
		screen.get().findViewById(R.id.ringtones_my).performClick();
		View summerRow = row((ListView) screen.get().findViewById(R.id.ringtones_my_list), R.id.ring_my_name, "夏夜");
		summerRow.findViewById(R.id.ring_my_play).performClick();
		ShadowMediaPlayer played = shadowOf(players.get(players.size() - 1));
		// The started player must hold 夏夜's file as its data source and be in the STARTED state.
		assertEquals(DataSource.toDataSource(summer.getAbsolutePath()), played.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
		screen.destroy();
	}

	@Test
	public void aPausedDownloadResumesToTheWholeFile() {
		Session.logIn();
		ActivityController<RingtonesActivity> screen = SquareDrawer.open("星铃声");
		View dawn = row((ListView) screen.get().findViewById(R.id.ringtones_new_list), R.id.ring_new_name, "晨曦");
		View button = dawn.findViewById(R.id.ring_new_load_pause_imgbtn);
		button.performClick();
		ServiceController<RingTonesService> service = runService();
		// The progress text must start with a nonzero digit, so some bytes have arrived before the
		// pause.
		MainThread.runUntil(() -> text(dawn, R.id.ring_new_size_loading_progress_text).matches("正在下载- [1-9].*"));

		// The pause shows the paused text, brings back the download image and stops the service.
		button.performClick();
		assertTrue(text(dawn, R.id.ring_new_size_loading_progress_text).startsWith("暂停下载- "));
		assertEquals(R.drawable.ringtones_load, background(button));
		assertNotNull(shadowOf(app).getNextStoppedService());
		// The stopped service is then destroyed, as Android would do after it stops.
		service.destroy();
		File file = new File(RingtonePaths.RING_DIR, "晨曦");
		MainThread.runUntil(() -> file.length() > 0);
		// The partial file is shorter than the full 600044 bytes.
		assertTrue(file.length() < 600044);

		// A third press starts the service again, and it runs on until the file holds the full
		// 600044 bytes.
		button.performClick();
		runService();
		MainThread.runUntil(() -> "已完成".equals(text(dawn, R.id.ring_new_size_loading_progress_text)));
		assertEquals(600044, file.length());
		screen.destroy();
	}
}
