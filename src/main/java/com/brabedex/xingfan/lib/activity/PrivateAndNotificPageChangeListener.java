package com.brabedex.xingfan.lib.activity;

import android.support.v4.view.bu;

/**
 * The position passed to the one-argument a is handed to selectTab. Every case falls through
 * unchanged, so all positions are forwarded.
 */
public class PrivateAndNotificPageChangeListener implements bu {
	final PrivateAndNotificActivity activity;

	public PrivateAndNotificPageChangeListener(PrivateAndNotificActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void a(int position) {
		switch (position) {
		case 0:

			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		default:
			break;
		}
		activity.selectTab(position);
	}

	@Override
	public void b(int arg0) {
	}

}
