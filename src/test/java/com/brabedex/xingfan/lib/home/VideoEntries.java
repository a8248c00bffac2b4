/*
 * Helpers for other tests that return the intent the home sends when a video is tapped, either
 * from a row of the video tab or from the video banner. Both open the home through
 * HomeFragmentTest.openHome, drive it to the right view and read the next started activity from
 * the host activity's shadow.
 */
package com.brabedex.xingfan.lib.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.view.custom.HomeVideoListView;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.lib.R;

/** What the home sends for its videos: a tap on a row of the video tab, on the video banner. */
public final class VideoEntries {
	private VideoEntries() {
	}

	/** The intent a tap on the video tab's row with the title sends. */
	public static Intent videoTabRow(String title) {
		HomeFragment home = HomeFragmentTest.openHome();
		home.rootView.findViewById(R.id.activity_mian_home_btn_four).performClick();
		// videoTab only exists once its tab has been tapped, so the wait checks for null before
		// reading page.
		MainThread.runUntil(() -> home.videoTab != null && home.videoTab.page == 1);
		HomeVideoListView list = home.videoTab.videoList;
		View row = Screen.row(list, title);
		list.performItemClick(row, list.getPositionForView(row), 0);
		return shadowOf(home.getActivity()).getNextStartedActivity();
	}

	/** The intent a tap on the banner's video (横幅3) sends. */
	public static Intent videoBanner() {
		HomeFragment home = HomeFragmentTest.openHome();
		HomeViewFlow flow = (HomeViewFlow) home.informationView.findViewById(R.id.exchange_ad_viewflow);
		// Each 4700 ms of frames moves the banner by one, and the loop runs until 横幅3 is selected,
		// whatever banner it started on.
		while (!Screen.texts(flow.getSelectedView()).equals("横幅3\n")) {
			Gestures.frames((View) flow.getParent(), 4700);
		}
		flow.getSelectedView().performClick();
		return shadowOf(home.getActivity()).getNextStartedActivity();
	}
}
