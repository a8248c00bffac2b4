/*
 * Clears the loading UI when the reset task posts its message. The popup is dismissed only while
 * the activity is not finishing, whereas the image animation is cleared in every case.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Handler;
import android.os.Message;

class FindPwdHandler extends Handler {

    final PersonalFindPwdActivity activity;

    FindPwdHandler(PersonalFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (null != activity && !activity.isFinishing()) {
            if (activity.loadingPopup != null) {
                activity.loadingPopup.dismiss();
            }
        }

        if (activity.loadingImage != null) {
            activity.loadingImage.clearAnimation();
        }

        super.handleMessage(msg);
    }
}
