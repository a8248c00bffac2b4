/*
 * Receives time broadcasts for one DigitalClock and posts updateTime to the clock's handler
 * instead of redrawing inside onReceive.
 */
package com.beldevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Redraws a DigitalClock on every minute tick and on time or zone changes.
 */
class TimeTickReceiver extends BroadcastReceiver {
	private final DigitalClock clock;

	TimeTickReceiver(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A zone change needs a fresh Calendar, because the old one keeps its zone; this is done
		// only while the clock is live.
		if (clock.live && Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			clock.calendar = Calendar.getInstance(TimeZone.getDefault());
		}
		clock.handler.post(new Runnable() {
			@Override
			public void run() {
				clock.updateTime();
			}
		});
	}
}
