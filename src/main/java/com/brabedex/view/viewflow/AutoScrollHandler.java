/*
 * Drives the flow's auto-scroll. Each message moves one position forward and posts the next
 * message after autoScrollInterval, so once started the loop keeps itself going.
 */
package com.brabedex.view.viewflow;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final HomeViewFlow flow;

    AutoScrollHandler(HomeViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void handleMessage(Message msg) {
        // Wraps around by the child count: with 3 children and current position 2, the next is (2
        // + 1) % 3 = 0.
        this.flow.scrollToPosition((this.flow.currentPosition + 1) % this.flow.getChildCount());
        sendMessageDelayed(this.flow.autoScrollHandler.obtainMessage(0), this.flow.autoScrollInterval);
    }
}
