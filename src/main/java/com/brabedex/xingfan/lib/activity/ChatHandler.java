package com.brabedex.xingfan.lib.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Adds no message handling of its own; every message goes to the base Handler.
 */
class ChatHandler extends Handler {
    final ChatActivity activity;


    ChatHandler(ChatActivity paramChatActivity) {

        this.activity = paramChatActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
    }
}
