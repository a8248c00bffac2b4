/*
 * Handler bound to a settings activity; it keeps that reference but passes every message straight
 * to the base Handler.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Handler;
import android.os.Message;

class MoreSetMessageHandler extends Handler {

    final MoreSetActivity activity;

    MoreSetMessageHandler(MoreSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
