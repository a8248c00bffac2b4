/*
 * Applies manual brightness bar drags to the window while the popup's brightnessMode is 1, using
 * the same conversion as the auto bar.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtil;

class ManualBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ReaderSettingsPopup	popup;

	ManualBrightnessSeekListener(ReaderSettingsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (this.popup.brightnessMode == 1) {
			this.popup.brightness = (int) (255.0f * this.popup.toBrightnessFraction(progress));
			BrightnessUtil.setBrightness(this.popup.activity, this.popup.brightness);
			// Mirrors the position onto the auto bar. Its listener then fires too and, with mode
			// still 1, reapplies the same brightness.
			if (this.popup.autoBrightnessBar != null) {
				this.popup.autoBrightnessBar.setProgress(progress);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
