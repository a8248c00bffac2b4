/*
 * Drives the ringtone choice for an alarm from start to finish. The alarm screen starts the picker
 * for a result, and the picker is built from that same intent. The picker starts empty, then lists
 * a ringtone once its file, its media duration and its store record exist. A tap previews it
 * through a MediaPlayer captured by the shadow's create listener, a second tap pauses it, and the
 * picker's result goes back to the alarm screen, whose save must store the file's Uri as the
 * alert.
 */
package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brabedex.testing.Screen;
import com.brabedex.util.media.ring.RingtonePaths;
import com.brabedex.util.media.ring.RingtoneStore;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.square.RingtonesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectRingtoneActivityTest {

	/** The store keeps the database of the first test that opened it; this test starts with none. */
	@Before
	public void forgetEarlierRingtones() {
		ReflectionHelpers.setStaticField(RingtoneStore.class, "dbHelper", null);
	}

	@Test
	public void aDownloadedRingtoneIsPreviewedAndChosenForTheAlarm() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the app creates lands in this list, so players.get(0) is the one made
		// by the first tap on the row.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		SetAlarm set = Screen.show(SetAlarm.class, new Intent(app, SetAlarm.class));
		Screen.button(set, "铃声").performClick();
		// The picker is built from the intent the alarm screen started for a result, so the result
		// it sets can be fed back through receiveResult later.
		ShadowActivity.IntentForResult request = shadowOf(set).getNextStartedActivityForResult();
		ActivityController<SelectRingtoneActivity> controller = Robolectric
				.buildActivity(SelectRingtoneActivity.class, request.intent).setup();
		SelectRingtoneActivity picker = controller.get();
		assertTrue(Screen.texts(picker).contains("还没有下载铃声"));

		Screen.button(picker, "更多铃声").performClick();
		assertEquals(RingtonesActivity.class.getName(),
				shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		File tone = new File(RingtonePaths.RING_DIR, "晨光.mp3");
		tone.getParentFile().mkdirs();
		tone.createNewFile();
		// The shadow player knows no file's length unless told; the 75000 ms registered here shows
		// on the row as 01 : 15, since 75 s is 1 min 15 s.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(75000, 0));
		new RingtoneStore(app).saveRing(1, "晨光.mp3", "http://api.fanhub.example/ring/7.mp3", "75", 1);
		// The record and file appear while the picker is on screen, and the picker is cycled
		// through pause and resume, as a return from the store screen would do, before its list is
		// checked.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) picker.findViewById(R.id.activity_select_ringtone_my_list);
		assertEquals("晨光.mp3\n01 : 15\n", Screen.texts(list));

		Screen.row(list, "晨光.mp3").performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		shadowOf(Looper.getMainLooper()).idle();
		// The row is looked up again after the looper runs instead of reusing the tapped view.
		View row = Screen.row(list, "晨光.mp3");
		assertEquals(View.VISIBLE, row.findViewById(R.id.select_ringtone_item_my_setting).getVisibility());
		row.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(players.get(0)).getState());
		Screen.button(picker, "确定").performClick();
		// Robolectric does not deliver results between activities by itself, so the picker's
		// result code and intent are handed to the alarm screen here.
		shadowOf(set).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		assertTrue(Screen.texts(set).contains("铃声\n晨光.mp3\n"));
		Screen.button(set, "保存").performClick();
		Cursor alarms = AlarmScheduler.getAlarmsCursor(app.getContentResolver());
		alarms.moveToFirst();
		assertEquals(Uri.fromFile(tone), new Alarm(alarms).alert);
	}
}
