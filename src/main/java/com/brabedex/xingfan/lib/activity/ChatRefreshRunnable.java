/*
 * Polls for chat letters. Each run asks FollowService for letters using the activity's fromId and
 * updateTime, then reposts itself on the activity's handler after 10000 ms, so polling continues
 * until it is removed from that handler.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.services.user.FollowService;

class ChatRefreshRunnable implements Runnable {
    final ChatActivity activity;


    ChatRefreshRunnable(ChatActivity activity) {

        this.activity = activity;
    }

    public void run() {

        FollowService.getInstance().requestLetters(this.activity, this.activity.fromId, this.activity.updateTime);
        this.activity.handler.postDelayed(this, 10000L);
    }
}
