/*
 * Dismisses the ShareDialog when a touch ends above the top of dialog_share_rootLayout. With that
 * top at 800 px, lifting the finger at y=500 closes the popup and at y=900 does not. onTouch
 * returns true, so every event on the content view is consumed.
 */
package com.brabedex.view.custom;

import android.view.MotionEvent;
import android.view.View;

import com.brabedex.xingfan.lib.R;

class ShareDialogTouchListener implements View.OnTouchListener {
    final ShareDialog shareDialog;

    ShareDialogTouchListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = shareDialog.contentView.findViewById(R.id.dialog_share_rootLayout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                shareDialog.dismiss();
            }
        }
        return true;
    }
}
