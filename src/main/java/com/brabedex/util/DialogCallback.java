/*
 * Two-button result callback: sure() runs for the confirm button and cancel() for the cancel
 * button of ToastUtil.showConfirmDialog.
 */
package com.brabedex.util;

public interface DialogCallback {
	public void sure();
	public void cancel();
}
