/*
 * Seek-bar listener that acts only while night mode is 1. It scales toFraction(progress) by 255,
 * stores the result as the activity's brightness, applies it to the window and mirrors the same
 * progress onto brightnessBar.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtil;

class NovelBrightnessBarListener implements SeekBar.OnSeekBarChangeListener {
    final NovelSectionDetailsActivity activity;

    NovelBrightnessBarListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.nightMode == 1) {
            // Example: if toFraction gives 0.5, then 0.5 × 255 = 127.5, and the int cast truncates
            // it to 127.
            activity.brightness = (int) (activity.toFraction(progress) * 255.0F);

            BrightnessUtil.setBrightness(activity.getActivity(), activity.brightness);
            if (activity.brightnessBar != null) {
                activity.brightnessBar.setProgress(progress);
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
