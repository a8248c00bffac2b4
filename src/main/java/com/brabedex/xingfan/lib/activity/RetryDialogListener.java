/*
 * Dialog listener for Authorize. When d.a returns true for the activity, the web view reloads the
 * activity's authUrl; otherwise it sends message 100 to the activity's handler.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Message;

import com.tencent.d.a.a.a.a.d;

class RetryDialogListener implements OnClickListener {

    final Authorize activity;

    RetryDialogListener(Authorize activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (d.a(this.activity)) {
            this.activity.webView.loadUrl(this.activity.authUrl);
            return;
        } else {
            Message msg = Message.obtain();
            // 100 is the code AuthorizeHandler answers with showDialog(4).
            msg.what = 100;
            this.activity.handler.sendMessage(msg);
        }
    }
}
