/*
 * Keeps at most one static toast; show cancels the earlier one first, and stop cancels and forgets
 * it.
 */
package com.beldevo;

import android.widget.Toast;

/**
 * Holds the clock's last toast so that a newer one, or leaving the alarm list, cancels it.
 */
class ClockReceiver {

	private static Toast toast;

	static void show(Toast newToast) {
		stop();
		toast = newToast;
		toast.show();
	}

	static void stop() {
		if (toast != null) {
			toast.cancel();
		}
		toast = null;
	}
}
