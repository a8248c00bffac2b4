package com.brabedex.view.wheelview;

import android.view.View;

/**
 * Told which row of a WheelView has come to rest in its middle.
 */
public interface OnWheelItemSelectedListener {
	void onItemSelected(WheelLayout wheel, View v, int position, long id);

	void onScrollingFinished(WheelLayout wheel);
}
