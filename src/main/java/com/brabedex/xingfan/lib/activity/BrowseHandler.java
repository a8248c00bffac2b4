/*
 * Applies UI commands to a BrowseActivity's views. Message 1 sets the title from msg.obj, message
 * 3 hides the toolbar, and message 2 dispatches on msg.obj's string form. For message 2, "1" and
 * "2" open a ShareDialog at the bottom centre over the toolbar view, and "3" shows the toolbar
 * again. Any other code, or message 1 or 2 with a null obj, changes nothing.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.ShareDialog;

class BrowseHandler extends Handler {

    final BrowseActivity activity;

    BrowseHandler(BrowseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                if (msg.obj != null) {
                    this.activity.titleView.setText(msg.obj.toString());
                }
                break;
            case 2:
                if (msg.obj == null)
                    break;
                if ("1".equals(msg.obj.toString())) {
                    ShareDialog shareDialog = new ShareDialog(this.activity);
                    // Share type 22 is built with no description, link or title, unlike the "2"
                    // branch.
                    ShareBeansInfo shareInfo = new ShareBeansInfo(22);
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.showAtLocation(this.activity.toolbarView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return;
                }
                if ("2".equals(msg.obj.toString())) {
                    LogUtil.logInfo(this.activity.shareDescription + "===shareDes===shareUrl===" +
                            this.activity.shareUrl);

                    ShareDialog shareDialog = new ShareDialog(this.activity);

                    // Share type 19 carries the activity's current shareDescription and shareUrl.
                    // The description and title are then set on the bean before it is handed to
                    // the dialog.
                    ShareBeansInfo shareInfo = new ShareBeansInfo(this.activity.shareDescription, this.activity.shareUrl, 19);

                    shareInfo.setDescription(this.activity.shareDescription);

                    shareInfo.setShareTitle(this.activity.shareTitle);
                    shareDialog.setShareInfo(shareInfo);
                    shareDialog.showAtLocation(this.activity.toolbarView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return;
                }
                // Strings other than "1", "2" and "3" break out of the switch and are ignored.
                if (!"3".equals(msg.obj.toString()))
                    break;
                this.activity.toolbarView.setVisibility(View.VISIBLE);
                return;

            case 3:
                this.activity.toolbarView.setVisibility(View.GONE);
        }
    }
}
