/*
 * Negative-button listener for ToastUtil.showConfirmDialog: it calls the callback's cancel() and
 * then dismisses the dialog.
 */
package com.brabedex.util;

import android.content.DialogInterface;

final class CancelClickListener implements
		android.content.DialogInterface.OnClickListener {
	final DialogCallback callback;

	CancelClickListener(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		callback.cancel();
		dialog.dismiss();
	}
}
