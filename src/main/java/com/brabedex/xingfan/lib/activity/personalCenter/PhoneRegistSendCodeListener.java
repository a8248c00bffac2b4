/*
 * Checks the phone field with CommonUtils.isPhoneNumber on each click. A valid number triggers the
 * activity's verify-code request and disables the button with white text on gray. An invalid one
 * shows a short centered toast and leaves the button alone.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.R;

class PhoneRegistSendCodeListener implements View.OnClickListener {
    final PersonalCenterPhoneRegistActivity activity;

    
    PhoneRegistSendCodeListener(PersonalCenterPhoneRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isPhoneNumber(activity.phoneInput.getText().toString())) {
            activity.requestVerifyCode();
            // Disabling blocks repeat requests. The countdown handler re-enables the button when
            // its count reaches zero.
            activity.getVerifyCodeButton.setEnabled(false);
            activity.getVerifyCodeButton.setTextColor(Color
                    .parseColor("#ffffff"));
            activity.getVerifyCodeButton
                    .setBackgroundResource(R.drawable.next_button_gray);
        } else {
            Toast toast = Toast.makeText(activity, "请输入正确的手机号码",
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
