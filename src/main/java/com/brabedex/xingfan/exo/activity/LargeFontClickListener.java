/*
 * Selects font size type 2 on the popup, which highlights the large button and sets the web view's
 * text size to LARGER.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class LargeFontClickListener implements View.OnClickListener {

	final ReaderSettingsPopup	popup;

	LargeFontClickListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.fontSizeType = 2;
		this.popup.updateFontSizeButtons(this.popup.fontSizeType);

	}
}
