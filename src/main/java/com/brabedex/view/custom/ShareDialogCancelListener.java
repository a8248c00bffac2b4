/*
 * Click handler for the share popup's cancel button; it only dismisses the ShareDialog given to
 * its constructor.
 */
package com.brabedex.view.custom;

import android.view.View;

class ShareDialogCancelListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareDialogCancelListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        shareDialog.dismiss();
    }
}
