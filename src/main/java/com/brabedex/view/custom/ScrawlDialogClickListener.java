/*
 * Handles both buttons of a ScrawlDeleteDialog, telling them apart by view id.
 */
package com.brabedex.view.custom;

import android.view.View;

import com.brabedex.services.ArticleService2;
import com.brabedex.xingfan.lib.R;

/**
 * 点击监听
 */
class ScrawlDialogClickListener implements View.OnClickListener {
	
	final ScrawlDeleteDialog dialog;
	
	ScrawlDialogClickListener(ScrawlDeleteDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.tv_scrwal_suer) {
			// Confirm closes the dialog, shows a waiting dialog, and asks the service to erase the
			// anchor's graffiti id with the dialog as listener. Cancel only closes the dialog.
			dialog.dismissDialog();
			dialog.loadingDialog = new WaitingDialog(dialog.context,
					R.style.updateDialog, "正在发送..");
			dialog.loadingDialog.show();
			
			ArticleService2.getInstance().eraseGraffiti(
					dialog, dialog.anchorView.getId());
		} else if (vId == R.id.tv_scrwal_cancel) {
			dialog.dismissDialog();
		}
	}
}
