/*
 * Applies the page's requests to AnswerStarActivity's views on the thread that built the handler.
 * That is the main thread, because the activity creates it as a field. It reads the message code
 * and, for share requests, the string in obj together with the activity's shareDes and shareUrl.
 */
package com.brabedex.xingfan.exo.activity.square;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.ShareDialog;

class AnswerStarHandler extends Handler {
    final AnswerStarActivity activity;

    AnswerStarHandler(AnswerStarActivity rivalPkActivity) {
        this.activity = rivalPkActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 修改textview内容显示
                if (msg.obj != null)
                    activity.titleView.setText(msg.obj.toString());
                break;
            case 2:
                if (msg.obj != null) {
                    // The image argument of share picks the action: "1" shows a share dialog with
                    // no text or link, "2" shows one built from the page's description and link,
                    // and "3" only shows the share button. Any other value, or a null one, does
                    // nothing.
                    if ("1".equals(msg.obj.toString())) {
                        ShareDialog dialog = new ShareDialog(activity);
                        ShareBeansInfo shareInfo = new ShareBeansInfo(22);
                        dialog.setShareInfo(shareInfo);
                        dialog.showAtLocation(activity.shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else if ("2".equals(msg.obj.toString())) {
                        LogUtil.logInfo(activity.shareDes+"===shareDes===shareUrl==="+activity.shareUrl);
                        ShareDialog dialog = new ShareDialog(activity);
                        ShareBeansInfo shareInfo = new ShareBeansInfo(activity.shareDes, activity.shareUrl, 19);
                        dialog.setShareInfo(shareInfo);
                        dialog.showAtLocation(activity.shareButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else if ("3".equals(msg.obj.toString())) {
                        activity.shareButton.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // Sent by notShareView; it reverses what a "3" share request shows.
            case 3:
                activity.shareButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
