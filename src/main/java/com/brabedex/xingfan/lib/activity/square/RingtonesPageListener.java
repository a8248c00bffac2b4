package com.brabedex.xingfan.lib.activity.square;

import android.support.v4.view.bu;

public class RingtonesPageListener implements bu {
	final RingtonesActivity activity;
	public RingtonesPageListener(RingtonesActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Passes the position straight to selectTab; the other two callbacks do nothing.
	 */
	@Override
	public void a(int position) {
		activity.selectTab(position);
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
