/*
 * Stores the push switch state under the key pushstatus; commit writes synchronously, so the value
 * is saved before the callback returns.
 */
package com.brabedex.xingfan.exo.activity;

import android.widget.CompoundButton;

class PushToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MoreSetActivity activity;

    PushToggleListener(final MoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.pushPrefs.edit().putBoolean("pushstatus", isChecked).commit();
    }
}
