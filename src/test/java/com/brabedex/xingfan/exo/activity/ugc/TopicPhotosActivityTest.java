/*
 * Robolectric tests of the photo pager, run against the stub server. The pager is opened either
 * from a topic row's second image or from a floor's second image. The tests then page it,
 * pinch-zoom a picture and save it with the 保存 button. Each test logs in first and, when it ends,
 * waits until no HTTP request is in flight. The third test swaps the first URL in the intent's
 * "data" list and checks that the pager keeps both pages and opens on the second.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.ugc.SinglePhotoPhotoActivity;
import com.brabedex.xingfan.lib.activity.ugc.TopicPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicPhotosActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		Session.logIn();
	}

	@After
	public void letRequestsEnd() {
		// Waiting until HttpUtils.inFlightUrls is empty lets requests started by this test finish
		// before the next test's setup runs.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/**
	 * Returns the pager's page label, such as "1 / 2".
	 */
	static String page(Activity photos) {
		return ((TextView) photos.findViewById(R.id.photo_group_page)).getText().toString();
	}

	/** Two fingers moving apart over the view's middle. */
	static void pinchOut(View view) {
		// All events share one down time, as a single gesture's events do.
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 1, x, y, 0));
		// OR-ing 1 << 8 puts pointer index 1 into the action's index bits, so the second finger
		// goes down at 100 px either side of the middle.
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 2, x, y, 100));
		// Ten moves widen the gap from 120 to 300 px per side, so the span between the fingers
		// grows from 200 to 600 px, about three times.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 2, x, y, 100 + i * 20));
		}
		// The second finger lifts before the first, and the final ACTION_UP carries one pointer at
		// the middle.
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP | 1 << 8, 2, x, y, 300));
		view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, 1, x, y, 0));
	}

	/**
	 * Builds one event with count pointers: pointer 0 sits apart px left of x and every other
	 * pointer sits apart px right of it, all at height y. The event time is set 10 ms past the
	 * current uptime so it falls after the down time.
	 */
	private static MotionEvent fingers(long down, int action, int count, float x, float y, float apart) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + (i == 0 ? -apart : apart);
			coords[i].y = y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis() + 10, action, count, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Reads the horizontal scale from the image matrix; the test waits for a value above zero
	 * before it compares.
	 */
	static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Saves the shown picture (its image cached first); the file it is saved to. */
	static File save(Activity photos, String url) {
		// The save button is clicked only after ImageLoader's cache file for the URL exists.
		MainThread.runUntil(() -> ImageLoader.getCacheFile(url).isFile());
		Screen.button(photos, "保存").performClick();
		// The expected name is the URL's String.hashCode plus ".jpg". The toast names
		// localDirName, while the file is looked for under sdRootDirAlt.
		String name = url.hashCode() + ".jpg";
		assertEquals("下载成功，图片已保存至:" + StoragePaths.localDirName + "/" + name,
				ShadowToast.getTextOfLatestToast());
		return new File(StoragePaths.sdRootDirAlt + name);
	}

	@Test
	public void aTopicsPicturesPageZoomAndSave() {
		UGCTopicActivity topic = UGCTopicActivityTest.open("2");
		View row = topic.adapter.getView(0, null, UGCTopicActivityTest.list(topic));
		// Clicking the row's second image opens the pager at that image, so the label starts at "2
		// / 2".
		row.findViewById(R.id.ugc_content_imgge2).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TopicPhotosActivity.class.getName(), intent.getComponent().getClassName());
		TopicPhotosActivity photos = Screen.show(TopicPhotosActivity.class, intent);
		assertEquals("2 / 2", page(photos));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.ugc_viewpager);
		pager.setCurrentItem(0);
		assertEquals("1 / 2", page(photos));

		// Child 0 of the pager is taken as the first page's view, which is shown after
		// setCurrentItem(0).
		ImageView image = (ImageView) pager.getChildAt(0).findViewById(R.id.image);
		MainThread.runUntil(() -> image.getDrawable() != null && scale(image) > 0);
		float fitted = scale(image);
		pinchOut(image);
		// The pinch must raise the scale past one and a half times the fitted scale.
		assertTrue(scale(image) > fitted * 1.5f);

		// The intent's "data" extra holds the picture URLs in page order.
		List urls = (List) intent.getSerializableExtra("data");
		File saved = save(photos, (String) urls.get(0));
		assertTrue(saved.isFile());
	}

	@Test
	public void aFloorsPicturesPageAndSave() {
		SingleTopicActivity floor = SingleTopicActivityTest.openFirstFloor();
		floor.findViewById(R.id.thread_images_second).performClick();
		Intent intent = shadowOf(floor).getNextStartedActivity();
		SinglePhotoPhotoActivity photos = Screen.show(SinglePhotoPhotoActivity.class, intent);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.ugc_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// Item 1 is current because the floor's second image was clicked.
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals("1 / 2", page(photos));
		List urls = (List) intent.getSerializableExtra("data");
		assertTrue(save(photos, (String) urls.get(0)).isFile());
	}

	@Test
	public void aPictureThatIsGoneKeepsItsPageSoTheNextIsShownAndSaved() {
		SingleTopicActivity floor = SingleTopicActivityTest.openFirstFloor();
		floor.findViewById(R.id.thread_images_second).performClick();
		Intent intent = shadowOf(floor).getNextStartedActivity();
		// The list is copied, changed and put back under the same key, so the activity is built
		// with the replaced first URL.
		ArrayList<String> urls = new ArrayList<String>((List<String>) intent.getSerializableExtra("data"));
		urls.set(0, "http://api.example/gone.jpg");
		SinglePhotoPhotoActivity photos = Screen.show(SinglePhotoPhotoActivity.class, intent.putExtra("data", urls));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.ugc_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// Replacing the first URL keeps two pages and the second as current, and that page's
		// picture is still saved.
		assertEquals("2 / 2", page(photos));
		assertTrue(save(photos, urls.get(1)).isFile());
	}
}
