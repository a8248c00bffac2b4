/*
 * Reports a Weibo share outcome on the looper of the thread that created the handler. Message 0
 * shows the error toast and closes the progress dialog. Message 1 shows success, closes the
 * dialog, notifies result 1 and finishes the activity. Other codes are ignored.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brabedex.xingfan.exo.R;

class SinaWeiboHandler extends Handler {
	final SinaWeiboActivity activity;

	SinaWeiboHandler(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.getApplicationContext(), R.string.sinaweibo_share_error, Toast.LENGTH_LONG).show();
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 1:
			Toast.makeText(activity.getApplicationContext(), R.string.sinaweibo_share_success, Toast.LENGTH_LONG).show();
			if (activity.shareType == 1) {
			}
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.notifyShareResult(1);
			activity.finish();
			break;
		default:
		}
	}
}
