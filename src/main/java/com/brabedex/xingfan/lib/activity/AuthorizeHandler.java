package com.brabedex.xingfan.lib.activity;

import android.os.Handler;
import android.os.Message;

class AuthorizeHandler extends Handler {

    final Authorize activity;

    AuthorizeHandler(Authorize paramAuthorize) {
        this.activity = paramAuthorize;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Only message code 100 has an effect, showing dialog id 4; every other code is ignored.
        switch (paramMessage.what) {
            default:
                return;
            case 100:
        }
        this.activity.showDialog(4);
    }
}
