package com.brabedex.view.square;

import android.os.Handler;
import android.os.Message;

/**
 * Message 333 comes when RingRefreshTask found a changed number of local ringtones: the list is
 * redrawn.
 */
class RingListHandler extends Handler {
    final MyRingViewPage page;

    RingListHandler(MyRingViewPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 333) {
            page.adapter.notifyDataSetChanged();
        }
    }
}
