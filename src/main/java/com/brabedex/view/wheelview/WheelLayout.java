package com.brabedex.view.wheelview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The column of rows inside a WheelView; child i is the adapter's row i, tagged with "i".
 */
public class WheelLayout extends LinearLayout {

	public WheelLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
