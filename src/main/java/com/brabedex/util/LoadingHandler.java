/*
 * Runs the end-of-clear steps that ClearCacheTask posts, on this handler's thread: message 1
 * clears the spinner's animation, and message 2 closes the loading popup unless the owner's
 * Activity is finishing. Other codes are ignored.
 */
package com.brabedex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
	final LoadingPopup owner;

	LoadingHandler(LoadingPopup owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.spinner != null) {
				owner.spinner.clearAnimation();
			}
			break;
		case 2:
			if (owner.context != null && !((Activity) owner.context).isFinishing()) {
				if (owner.popup != null) {
					owner.popup.dismiss();
				}
			}
			break;
		}
	}
}
