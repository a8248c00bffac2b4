/*
 * Seek-bar listener that applies brightness only while night mode is 1: toFraction(progress) is
 * scaled by 255, truncated to an int, saved on the activity for the night-mode toggle to reuse,
 * and applied through BrightnessUtil.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtil;

class NovelBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final NovelSectionDetailsActivity activity;

    NovelBrightnessSeekListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.nightMode == 1) {
            activity.brightness = (int) (activity.toFraction(progress) * 255.0F);

            BrightnessUtil.setBrightness(activity.getActivity(), activity.brightness);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
