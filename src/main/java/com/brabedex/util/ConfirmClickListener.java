/*
 * Positive-button listener for ToastUtil.showConfirmDialog: it calls the callback's sure() and
 * then dismisses the dialog.
 */
package com.brabedex.util;

import android.content.DialogInterface;

final class ConfirmClickListener implements
		android.content.DialogInterface.OnClickListener {

	final DialogCallback callback;

	ConfirmClickListener(DialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		callback.sure();
		dialog.dismiss();
	}
}
