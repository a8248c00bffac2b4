/*
 * Click handler that empties the activity's password input by setting its text to an empty string.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.view.View;

class EmailRegisterClearPasswordListener implements View.OnClickListener {
    final PersonalCenterEmailRegisterActivity activity;

    
    EmailRegisterClearPasswordListener(
            PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text counts as an edit, so the field's text watchers run just as they
        // would for typing.
        activity.passwordInput.setText("");
    }
}
