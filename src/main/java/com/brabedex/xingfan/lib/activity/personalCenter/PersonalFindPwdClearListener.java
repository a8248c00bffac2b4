/*
 * Click handler that empties PersonalFindPwdActivity's account input by setting its text to an
 * empty string.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.view.View;

class PersonalFindPwdClearListener implements View.OnClickListener {
    final PersonalFindPwdActivity activity;

    
    PersonalFindPwdClearListener(PersonalFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text counts as an edit, so the field's text watchers run.
        activity.accountInput.setText("");
    }
}
