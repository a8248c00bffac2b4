/*
 * Message handler that only passes each message on to the base Handler.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Handler;
import android.os.Message;

final class MainTabHandler extends Handler {
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
    }
}
