/*
 * Flips the popup's brightnessMode between 0 and 1 on each click and restyles the toggle button to
 * match the new mode.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.xingfan.exo.R;

class BrightnessModeToggleListener implements View.OnClickListener {

	final ReaderSettingsPopup	popup;

	BrightnessModeToggleListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// Mode 0 switches to 1: the manual bar is shown and the auto bar hidden, so later drags on
		// the manual bar take effect. The else branch restores the mode 0 look.
		if (popup.brightnessMode == 0) {
			popup.brightnessModeButton.setBackgroundResource(R.drawable.popup_dark_btn_left);
			popup.brightnessModeButton.setTextColor(popup.activity.getResources().getColor(R.color.popup_text_highlight));
			popup.brightnessMode = 1;
			popup.manualBrightnessBar.setVisibility(View.VISIBLE);
			popup.autoBrightnessBar.setVisibility(View.GONE);

		} else {
			popup.brightnessModeButton.setBackgroundResource(R.drawable.popup_dark_btn_right_highlight);
			popup.brightnessModeButton.setTextColor(popup.activity.getResources().getColor(R.color.popup_text_normal));
			popup.brightnessMode = 0;
			popup.manualBrightnessBar.setVisibility(View.GONE);
			popup.autoBrightnessBar.setVisibility(View.VISIBLE);
		}
	}
}
