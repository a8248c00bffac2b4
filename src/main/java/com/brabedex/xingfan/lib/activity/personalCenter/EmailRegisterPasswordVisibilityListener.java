/*
 * Each click toggles the password field between masked and plain text and swaps the icon to match:
 * the check icon while the text is shown, the uncheck icon while it is masked.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.text.InputType;
import android.view.View;

import com.brabedex.xingfan.lib.R;

class EmailRegisterPasswordVisibilityListener implements View.OnClickListener {
    final PersonalCenterEmailRegisterActivity activity;

    
    EmailRegisterPasswordVisibilityListener(
            PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The test compares against the exact combined flags. Any other input type, including one
        // with extra flags, falls into the else branch and becomes masked.
        if (activity.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            activity.passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the caret after the last character, so toggling leaves the cursor at the end of
            // the text.
            activity.passwordInput.setSelection(activity.passwordInput
                    .getEditableText().toString().length());
            activity.passwordVisibleIcon
                    .setImageResource(R.drawable.background_icon_check);
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordInput.setSelection(activity.passwordInput
                    .getEditableText().toString().length());
            activity.passwordVisibleIcon
                    .setImageResource(R.drawable.background_icon_uncheck);
        }
    }
}
