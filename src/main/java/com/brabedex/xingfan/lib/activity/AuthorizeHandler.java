/*
 * Handler bound to an Authorize activity that reacts to one message code. Message code 100 falls
 * through to showDialog(4), and the default branch returns before that call for any other code.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Handler;
import android.os.Message;

class AuthorizeHandler extends Handler {

    final Authorize activity;

    AuthorizeHandler(Authorize activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;
            case 100:
        }
        this.activity.showDialog(4);
    }
}
