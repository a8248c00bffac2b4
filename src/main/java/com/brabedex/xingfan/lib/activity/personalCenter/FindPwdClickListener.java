/*
 * Handles the submit click on the password-recovery screen. It trims the account input into
 * activity.pendingAccount and rejects text that is neither an email nor a phone number. It also
 * stops when no network is available. Otherwise it shows the loading popup with its rotating
 * image, hides the soft keyboard and starts a ResetPasswordTask, which reads pendingAccount in the
 * background.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabedex.util.CommonUtils;
import com.brabedex.util.NetworkUtil;
import com.brabedex.util.StringUtil2;
import com.brabedex.xingfan.lib.R;

class FindPwdClickListener implements View.OnClickListener {

    final PersonalFindPwdActivity activity;

    FindPwdClickListener(PersonalFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingAccount has to be set before the task starts, because doInBackground reads it
        // from the activity rather than taking a parameter.
        activity.pendingAccount = activity.accountInput.getEditableText().toString().trim();
        if (!StringUtil2.isEmail(activity.pendingAccount) // not
        // Email
        && !CommonUtils.isPhoneNumber(activity.pendingAccount)) {// not
            // cellphone
            // number
            activity.showMessageResource(R.string.info_email_format_error);
        } else {
            // Returns early without showing the popup or starting the task.
            if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                activity.showMessageResource(R.string.info_network_unavailable);
                return;
            }
            // show loading animation
            if (activity.loadingPopup != null) {
                // The popup and the animation are each optional. If the popup is null the loading
                // UI is skipped, but the request still runs.
                activity.loadingPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                if (activity.rotateAnim != null) {
                    activity.loadingImage.startAnimation(activity.rotateAnim);
                }
                activity.loadingText.setText(R.string.info_waiting);
            }

            // try to hide soft IME
            InputMethodManager inputMethod = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus, and the keyboard is then left as it
            // is.
            if (inputMethod != null && activity.getCurrentFocus() != null) {
                inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }

            // New a task
            ResetPasswordTask requestTask = new ResetPasswordTask(activity);
            // Startup task
            requestTask.execute();
        }
    }
}
