/*
 * Keeps a single static wake lock. acquire does nothing while a lock is held. release lets it go
 * and clears the field, so the next acquire makes a new lock.
 */
package com.beldevo;

import android.content.Context;
import android.os.PowerManager;

/**
 * The wake lock held from the moment an alarm fires until its alert is snoozed or dismissed.
 */
class ScreenWaker {

	private static PowerManager.WakeLock wakeLock;

	static void acquire(Context context) {
		if (wakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "clock:alarm");
		wakeLock.acquire();
	}

	static void release() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}
