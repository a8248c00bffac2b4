/*
 * Shared click handler for UpdateDialog's buttons. The tv_update_suer button sends empty message 1
 * to the dialog's handler and leaves the dialog open, while the cancel and no-update buttons both
 * just close it.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.xingfan.lib.R;

class UpdateDialogClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;

    UpdateDialogClickListener(UpdateDialog dialog) {
        updateDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_update_suer) {

            updateDialog.handler.sendEmptyMessage(1);
        }
        else if (view.getId()==R.id.tv_update_cancel){
            updateDialog.dismissDialog();
        }else if (view.getId()==R.id.tv_no_update_suer) {
            updateDialog.dismissDialog();
        }
    }
}
