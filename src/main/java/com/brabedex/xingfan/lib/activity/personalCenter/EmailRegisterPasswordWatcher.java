/*
 * Shows the clear-password button while the watched text has any characters and hides it once the
 * text is empty. Only afterTextChanged does any work.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EmailRegisterPasswordWatcher implements TextWatcher {
    final PersonalCenterEmailRegisterActivity activity;

    
    EmailRegisterPasswordWatcher(PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is only set when its state actually changes. GONE means the hidden button
        // takes no layout space.
        if (s.toString().length() == 0) {
            if (activity.clearPasswordButton.getVisibility() == View.VISIBLE)
                activity.clearPasswordButton.setVisibility(View.GONE);
        } else {
            if (activity.clearPasswordButton.getVisibility() != View.VISIBLE)
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
        }
    }
}
