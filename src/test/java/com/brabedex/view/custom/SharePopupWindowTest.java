/*
 * Checks the quiz screen's share panel: each tapped tile must post one statistics row to the
 * server's share_stats table and also start the matching share intent. The share helper snapshots
 * the row count, opens the panel through the activity's share handler, taps a tile and waits for
 * the new row, which it returns. The quiz screen is shown afresh before each test, so the helper
 * always has a live activity.
 */
package com.brabedex.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.SinaWeiboActivity;
import com.brabedex.xingfan.exo.activity.square.AnswerStarActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;
import stubserver.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {
	private AnswerStarActivity quiz;

	@Before
	public void openTheQuiz() {
		ReplacementServer.ensureStarted();
		// A fresh quiz screen per test keeps started intents from one test out of the next test's
		// shadow queue.
		quiz = Screen.show(AnswerStarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AnswerStarActivity.class));
	}

	/** Taps the quiz's share button, then one tile; waits for the share's statistics report. */
	private JSONObject share(int tile) throws Exception {
		int reported = ServerState.rows("share_stats").length();
		// The activity's share handler is called directly, with the share button as its view
		// argument.
		quiz.shareOnlick(quiz.findViewById(R.id.activity_answer_start_share));
		// The panel is the application's latest popup window, so it must be the one the handler
		// just opened.
		SharePopupWindow panel = (SharePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((GridView) panel.getContentView().findViewById(R.id.gv_popup_share_content)).performItemClick(null, tile, 0);
		MainThread.runUntil(() -> ServerState.rows("share_stats").length() == reported + 1);
		// The new row sits at index reported. With 2 rows before the tap, it is row 2, the third
		// row.
		return ServerState.rows("share_stats").getJSONObject(reported);
	}

	@Test
	public void eachTileSharesTheQuizAndCountsTheShare() throws Exception {
		// The statistics row is checked before the intent, since share() returns only once the
		// server has it.
		JSONObject stat = share(3);
		assertEquals("30", stat.getString("object_type"));
		assertEquals("105", stat.getString("share_social_type"));
		Intent sms = shadowOf(quiz).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("channel=dx"));

		// A second share on the same screen reports its own social type and opens Sina with the
		// quiz's flag 30 instead of the app's 22.
		assertEquals("101", share(0).getString("share_social_type"));
		Intent sina = shadowOf(quiz).getNextStartedActivity();
		assertEquals(SinaWeiboActivity.class.getName(), sina.getComponent().getClassName());
		assertEquals(30, sina.getIntExtra("flag", 0));
	}
}
