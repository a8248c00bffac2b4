/*
 * Reads and drives screens by their visible texts. texts walks the view tree depth first, adding
 * each shown TextView's non-empty text and a newline. row and button find views by those texts and
 * fail with an AssertionError that lists what was there. show opens an activity through its whole
 * start-up, but only once HttpUtils has no URL in flight.
 */
package com.brabedex.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter.BaseListAdapter;
import com.brabedex.util.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** What a screen shows: the texts of its shown views, in layout order, one a line. */
public final class Screen {
	private Screen() {
	}

	/**
	 * The adapters' shared inflater keeps the application it was first made from; rows made for a
	 * new test start their activities from that test's application.
	 */
	public static void forgetEarlierApplication() {
		// Clearing the static field makes the next adapter build a fresh inflater from the current
		// test's context.
		ReflectionHelpers.setStaticField(BaseListAdapter.class, "inflater", null);
	}

	/**
	 * Opens the screen from the intent as Android does, up to its window's focus, once the requests
	 * of earlier screens have ended: HttpUtils turns away a URL that is still in flight.
	 */
	public static <T extends Activity> T show(Class<T> type, Intent intent) {
		// Waits at most MainThread's 15 s; an earlier screen's request still in flight for the
		// same URL would otherwise get the new screen's request turned away.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
	}

	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	/** The shown row of the list whose texts hold the text. */
	public static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only attached children are searched, so a row scrolled out of sight is not found;
			// the first row whose texts contain the text wins.
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text + " in:\n" + texts(list));
	}

	/** The shown control whose word is the text. */
	public static View button(Activity activity, String text) {
		// Touchables include Buttons, which are TextViews; the match is exact, so "保存" does not
		// match a longer label.
		for (View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				return view;
			}
		}
		throw new AssertionError("no control says " + text);
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is not VISIBLE hides its whole subtree, so a gone or invisible group adds no
		// text.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
