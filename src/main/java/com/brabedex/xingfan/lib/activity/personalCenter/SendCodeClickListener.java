/*
 * Handles the send-code click. A phone input that passes CommonUtils.isPhoneNumber is sent to
 * AccountService.sendVerifyCode with the activity as callback, and the button is disabled and
 * grayed. An invalid number only shows a centered toast.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.user.AccountService;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.R;

class SendCodeClickListener implements View.OnClickListener {

    final PersonalModifyPhoneActivity activity;

    SendCodeClickListener(PersonalModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isPhoneNumber(activity.phoneInput.getText().toString())) {
            AccountService.getInstance().sendVerifyCode(activity.phoneInput.getText().toString(), activity);
            // The button stays disabled after this. CountdownHandler re-enables it once its count
            // reaches zero.
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setTextColor(Color.parseColor("#ffffff"));
            activity.sendCodeButton.setBackgroundResource(R.drawable.next_button_gray);//设置按钮背景
        } else {
            Toast toast = Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
