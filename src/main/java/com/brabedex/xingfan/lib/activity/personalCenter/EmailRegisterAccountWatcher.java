/*
 * Shows the clear-email button while the watched text has any characters and hides it once the
 * text is empty. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EmailRegisterAccountWatcher implements TextWatcher {
    final PersonalCenterEmailRegisterActivity activity;

    
    EmailRegisterAccountWatcher(PersonalCenterEmailRegisterActivity activity) {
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
        // The button is only set when its state actually changes. GONE is used rather than
        // INVISIBLE, so the hidden button takes no layout space.
        if (s.toString().length() == 0) {
            if (activity.clearEmailButton.getVisibility() == View.VISIBLE)
                activity.clearEmailButton.setVisibility(View.GONE);
        } else {
            if (activity.clearEmailButton.getVisibility() != View.VISIBLE)
                activity.clearEmailButton.setVisibility(View.VISIBLE);
        }
    }
}
