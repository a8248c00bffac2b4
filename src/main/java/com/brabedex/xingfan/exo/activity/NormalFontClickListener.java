/*
 * Selects font size type 1 on the popup, highlighting the normal button and setting the web view's
 * text size to NORMAL.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class NormalFontClickListener implements View.OnClickListener {

	final ReaderSettingsPopup	popup;

	NormalFontClickListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.fontSizeType = 1;
		this.popup.updateFontSizeButtons(this.popup.fontSizeType);
	}
}
