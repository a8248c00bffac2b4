/*
 * Checks how the push receiver handles a registration result and notification taps. push sends a
 * result to the app the way the push SDK does and runs the main looper so that the receiver has
 * handled it. opened sends a message through Push.send and reads the screen that was started.
 * DiaobaoMipushMessageReceiver.regId is a static field, so its value carries from one push to the
 * next.
 */
package com.brabedex.xingfan.test.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Push;
import com.brabedex.testing.Screen;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.exo.activity.ImagePagerActivity;
import com.brabedex.xingfan.exo.activity.ReaderActivity;
import com.brabedex.xingfan.exo.activity.SingleImageActivity;
import com.brabedex.xingfan.exo.activity.ugc.UGCTopicActivity;
import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class DiaobaoMipushMessageReceiverTest {

	/** Hands a command's result to the app as the push SDK does. */
	private static void push(g result) {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage makes the broadcast reach only this app's receiver.
		context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
				.putExtra(k.EXTRA, result));
		// The receiver runs on the main looper, so idle must run before regId is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRegistrationKeepsItsIdAndAFailedOneKeepsTheLast() {
		push(new g("register", Arrays.asList("reg-7"), 0, null));
		assertEquals("reg-7", DiaobaoMipushMessageReceiver.regId);
		// The second registration carries a new id, and its code is nonzero where the first had 0.
		// The stored id must stay reg-7.
		push(new g("register", Arrays.asList("reg-8"), 70000001, "timeout"));
		assertEquals("reg-7", DiaobaoMipushMessageReceiver.regId);
	}

	/** The screen a tap on the notification of the pushed message opens. */
	private static Intent opened(String json) {
		// true is the flag these tests pass whenever they expect a screen to open.
		Push.send(json, true);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aTappedArticlePicturesOrTopicPushOpensItsScreen() {
		// The stub server is started here rather than in a setup method, because only this test
		// opens screens that load data.
		ReplacementServer.ensureStarted();
		Intent article = opened("{\"object_type\": 1, \"id\": 301}");
		assertEquals(ReaderActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("301", article.getStringExtra("article_id"));
		Intent pictures = opened("{\"object_type\": 2, \"id\": 103, \"img_num\": 3}");
		assertEquals(ImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
		// the pictures and the single image come with their id alone
		ImagePagerActivity pager = Screen.show(ImagePagerActivity.class, pictures);
		// The pager has only the id, so the "1/3" counter shows that it loaded the pictures from
		// the server by itself.
		MainThread.runUntil(() -> Screen.texts(pager).contains("1/3"));
		Intent picture = opened("{\"object_type\": 2, \"id\": 101, \"img_num\": 1}");
		assertEquals(SingleImageActivity.class.getName(), picture.getComponent().getClassName());
		SingleImageActivity shown = Screen.show(SingleImageActivity.class, picture);
		MainThread.runUntil(() -> Screen.texts(shown).contains("第一排的视角"));
		// The test waits until no request is in flight before the next push, so that the single
		// image's loads finish first.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
		Intent topic = opened("{\"object_type\": 5, \"id\": 1}");
		assertEquals(UGCTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("1", topic.getStringExtra("topic_id"));
	}
}
