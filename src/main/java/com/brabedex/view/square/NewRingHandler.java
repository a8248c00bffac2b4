package com.brabedex.view.square;

import android.os.Handler;
import android.os.Message;

/**
 * Message 555 comes once the server list is in ringData: the adapter reads each ringtone's
 * download status from the store and redraws.
 */
class NewRingHandler extends Handler {
    final NewRingPage page;

    NewRingHandler(NewRingPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 555) {
            page.adapter.refreshDownloadStates();
        }
    }
}
