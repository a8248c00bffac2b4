/*
 * On any observed settings change, reloads the DigitalClock's time format and then redraws it;
 * onChange runs on the clock's handler.
 */
package com.beldevo;

import android.database.ContentObserver;

/**
 * Follows the system settings so a DigitalClock switches between 12- and 24-hour display.
 */
class SettingsObserver extends ContentObserver {
	private final DigitalClock clock;

	SettingsObserver(DigitalClock clock) {
		super(clock.handler);
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		clock.updateTimeFormat();
		clock.updateTime();
	}
}
