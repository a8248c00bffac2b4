/*
 * Turns each countdown message into button text, with msg.what carrying the seconds left. Once the
 * count reaches zero or below, the send-code button is re-enabled, restyled black on gray and
 * given its retry label.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.brabedex.xingfan.lib.R;

class CountdownHandler extends Handler {

    final PersonalModifyPhoneActivity activity;

    CountdownHandler(PersonalModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sendCodeButton.setText("重新获取" + msg.what + "秒");
        // At 0 the seconds text set just above is overwritten, so the final label is the retry
        // text, not a zero count.
        if (msg.what <= 0) {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.biankuang_bind_gray);//设置按钮背景
            activity.sendCodeButton.setTextColor(Color.parseColor("#000000"));
            activity.sendCodeButton.setText("重新获取验证码");
        }
    }

}
