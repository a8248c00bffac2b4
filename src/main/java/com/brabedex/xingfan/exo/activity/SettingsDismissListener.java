/*
 * Marks the ReaderSettingsPopup as dismissed by setting its dismissed flag when its settings popup
 * closes.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.PopupWindow;

class SettingsDismissListener implements PopupWindow.OnDismissListener {
	final ReaderSettingsPopup	popup;

	SettingsDismissListener(ReaderSettingsPopup readerSettingsPopup) {
		this.popup = readerSettingsPopup;
	}

	@Override
	public void onDismiss() {
		popup.dismissed = true;
	}
}
