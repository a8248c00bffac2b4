/*
 * Helpers shared by the square screens' tests. open gets everything ready first: it starts the
 * server, forgets any earlier application and builds the main tab screen. It then waits for the
 * six tiles and taps the one whose name matches. If no tile matches, it searches the whole window
 * for a text view with that text and clicks it. Either way, started builds and sets up the
 * activity that the click launched. text reads a label by id, and requestsDone belongs in @After.
 */
package com.brabedex.xingfan.lib.activity.square;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.util.HttpUtils;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.exo.activity.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.ReplacementServer;

/** Opens a screen of the square the way a user does: a tap on its tile or button in the drawer. */
final class SquareDrawer {
	private SquareDrawer() {
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(String tile) {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		GridView square = (GridView) main.findViewById(R.id.square_gridview);
		// The grid's adapter is filled by a request, so the loop below only sees tiles once six
		// are counted. A name not among the visible children falls through to the drawer search.
		MainThread.runUntil(() -> square.getAdapter().getCount() == 6);
		for (int i = 0; i < square.getChildCount(); i++) {
			View item = square.getChildAt(i);
			if (tile.equals(((TextView) item.findViewById(R.id.square_home_item_name)).getText().toString())) {
				square.performItemClick(item, i, i);
				return started(main);
			}
		}
		// If neither a tile nor a text view matches, button returns null and this line throws
		// NullPointerException.
		button(main.getWindow().getDecorView(), tile).performClick();
		return started(main);
	}

	/** The button in the drawer (which Robolectric does not slide open) that shows the text. */
	private static View button(View view, String text) {
		// The search is depth-first. The first TextView in child order whose text equals the
		// argument wins; a Button counts too, being a TextView.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A screen's requests outlive its test, and HttpUtils refuses a URL still in flight. */
	static void requestsDone() {
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The text of the view's text view with the id. */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The activity that the given one started last, built from its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> started(Activity from) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees
		// the next one. If nothing was started, next is null and the following line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next)
					.setup();
		} catch (ClassNotFoundException e) {
			// An unknown class name fails the test as an AssertionError instead of a checked
			// exception.
			throw new AssertionError(e);
		}
	}
}
