/*
 * Handler tied to a ChatActivity that passes every message to Handler's default handling and does
 * nothing else.
 */
package com.brabedex.xingfan.lib.activity;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    final ChatActivity activity;


    ChatHandler(ChatActivity activity) {

        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
