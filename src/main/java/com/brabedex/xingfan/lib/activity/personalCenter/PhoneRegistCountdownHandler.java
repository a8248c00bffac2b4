/*
 * Receives countdown ticks from PhoneRegistCountdownThread, with the seconds left in msg.what, and
 * puts that count on the verify-code button. At zero, it re-enables the button, restores the gray
 * border and black text and resets the label, replacing the count set just before.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.brabedex.xingfan.lib.R;

class PhoneRegistCountdownHandler extends Handler {
    final PersonalCenterPhoneRegistActivity activity;

    
    PhoneRegistCountdownHandler(PersonalCenterPhoneRegistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.getVerifyCodeButton.setText("重新获取" + msg.what + "秒");
        if (msg.what <= 0) {
            activity.getVerifyCodeButton.setEnabled(true);
            activity.getVerifyCodeButton
                    .setBackgroundResource(R.drawable.biankuang_bind_gray);
            activity.getVerifyCodeButton
                    .setTextColor(Color.parseColor("#000000"));
            activity.getVerifyCodeButton.setText("获取验证码");
        }
    }
}
