/*
 * Toggles the novel reader between night mode 0 and 1. Each branch restyles nightButton, flips
 * nightMode, and swaps which of brightnessPanel and brightnessBar is visible. It then adjusts
 * screen brightness, so the two brightness seek listeners only take effect while the mode is 1.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.view.View;

import com.brabedex.util.BrightnessUtil;

class NovelNightModeClickListener implements View.OnClickListener {
    final NovelSectionDetailsActivity activity;

    NovelNightModeClickListener(final NovelSectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nightMode == 0) {
            activity.nightButton
                    .setBackgroundResource(R.drawable.more_boottoms_nav_night_btn_active);
            activity.nightButton.setTextColor(activity.getResources().getColor(
                    R.color.read_background));
            activity.nightMode = 1;
            activity.brightnessPanel.setVisibility(android.view.View.VISIBLE);
            activity.brightnessBar.setVisibility(android.view.View.GONE);

            // Entering night mode: system auto-brightness is switched off if it was on; otherwise
            // the last manual night brightness is applied.
            if (activity.autoBrightness) {
                BrightnessUtil.setAutoBrightnessOff(activity.getActivity());
            } else {
                BrightnessUtil.setBrightness(activity.getActivity(), activity.brightness);
            }
        } else {
            activity.nightButton
                    .setBackgroundResource(R.drawable.more_boottoms_nav_night_btn_normal);
            activity.nightButton.setTextColor(activity.getResources().getColor(
                    R.color.read_foreground));
            activity.nightMode = 0;
            activity.brightnessPanel.setVisibility(android.view.View.GONE);
            activity.brightnessBar.setVisibility(android.view.View.VISIBLE);

            // Leaving night mode: auto-brightness is turned back on, or else savedBrightness is
            // restored in place of the night value.
            if (activity.autoBrightness) {
                BrightnessUtil.setAutoBrightnessOn(activity.getActivity());
            } else {
                BrightnessUtil.setBrightness(activity.getActivity(), activity.savedBrightness);
            }

        }
    }
}
