/*
 * One listener can serve every row, because the click reads nothing from the row and always shares
 * the same app-level info.
 */
package com.brabedex.adapter.wallpaper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.view.custom.ShareDialog;

/**
 * Share icon of a ringtone row: opens the share panel for the app (flag 22), as the settings
 * screen does. The adapter's context is the ringtone activity.
 */
class RingShareClickListener implements View.OnClickListener {
    final NewRingToneAdapter adapter;

    RingShareClickListener(NewRingToneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Casts the context to Activity; any other kind of context throws ClassCastException here.
        ShareDialog shareDialog = new ShareDialog((Activity) adapter.context);
        shareDialog.setShareInfo(new ShareBeansInfo(22));
        shareDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
