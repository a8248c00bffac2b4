/*
 * Selects font size type 0 on the popup, highlighting the small button and setting the web view's
 * text size to SMALLEST.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class SmallFontClickListener implements View.OnClickListener {
	final ReaderSettingsPopup	popup;

	SmallFontClickListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.fontSizeType = 0;
		this.popup.updateFontSizeButtons(this.popup.fontSizeType);
	}
}
