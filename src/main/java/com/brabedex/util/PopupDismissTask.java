/*
 * Runnable that hides ToastUtil's shared popup if it is showing.
 */
package com.brabedex.util;

import com.beldevo.RingtoneAdapter;

class PopupDismissTask implements Runnable {
	final RingtoneAdapter owner;

	PopupDismissTask(RingtoneAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtil.dismissPopup();
	}
}
