/*
 * Reacts to update messages. What 1 opens the market page, what 3 builds and may show the update
 * dialog, and what 4 opens the installer for the file ApkDownloadTask wrote. Other codes do
 * nothing.
 */
package com.brabedex.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.brabedex.view.custom.UpdateDialog;
import com.brabedex.xingfan.lib.R;

/** Handles the market redirect, update dialog and APK install messages */
class UpdateHandler extends Handler {
	final VersionUpdater updater;

	UpdateHandler(VersionUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;

		switch (msgId) {
		case 1:
			if (updater.updateDialog != null) {
				updater.updateDialog.dismiss();
			}
			
			Uri uri = Uri.parse("market://details?id=com.brabedex.xingfan.exo");  
			Intent it = new Intent(Intent.ACTION_VIEW, uri);  
			updater.context.startActivity(it);
			
			// Marks the update as in progress once the market page is opened.
			updater.downloading = true;

			break;
		case 3:
			if (updater.hasUpdate) {
				
				updater.updateDialog = new UpdateDialog(updater.context,
						R.style.updateDialog, -1,
						updater.handler);
				// An available update forces the dialog, so the show check below always passes in
				// this branch.
				if(false == updater.forceUpdate) {
					updater.forceUpdate = true;
				}
			} else {
				updater.updateDialog = new UpdateDialog(updater.context,
						R.style.updateDialog, 0,
						updater.handler);
			}

			// In the no-update branch, the mode-0 dialog appears only if forceUpdate was already
			// true.
			if (updater.updateDialog != null && updater.forceUpdate) {
				updater.updateDialog.show();
			}
			break;
		case 4:
			Intent i = new Intent();
			// Required because startActivity is called on a Context that may not be an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			i.setAction(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(updater.apkFile),
					"application/vnd.android.package-archive");
			updater.context.startActivity(i);
			break;
		}
	}
}
