/*
 * Handles the dialog's button clicks by view id. The confirm button copies the edit text into the
 * target view and dismisses, cancel only dismisses, and any other id, such as the no-update
 * button's, does nothing.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.xingfan.lib.R;

class UpdateDialogClickListener2 implements View.OnClickListener {
    final UpdateDialog2 dialog;

    UpdateDialogClickListener2(UpdateDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_update_suer) {
            // The concatenation turns the Editable into a String holding its current text.
            dialog.targetView.setText(dialog.contentEdit.getText() + "");
            this.dialog.dismissDialog();
        } else if (view.getId() == R.id.tv_update_cancel) {
            this.dialog.dismissDialog();
        }
    }
}
