/*
 * Listens to the popup's auto brightness bar and, only while the popup's brightnessMode is 1,
 * applies the bar position as the window brightness.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtil;

class AutoBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ReaderSettingsPopup	popup;

	AutoBrightnessSeekListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (this.popup.brightnessMode == 1) {
			// Position 40 gives (40 + 10) * 0.01 = 0.5, so brightness becomes (int) 127.5 = 127 on
			// the 0–255 scale.
			this.popup.brightness = (int) (255.0f * this.popup.toBrightnessFraction(progress));
			BrightnessUtil.setBrightness(this.popup.activity, this.popup.brightness);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
