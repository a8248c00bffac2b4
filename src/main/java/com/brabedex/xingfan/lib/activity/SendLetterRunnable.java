package com.brabedex.xingfan.lib.activity;

import com.brabedex.beans.LetterBean;
import com.brabedex.services.user.FollowService;

class SendLetterRunnable implements Runnable {
    final ChatActivity activity;
    final Object letter;


    SendLetterRunnable(ChatActivity paramChatActivity, Object paramObject) {

        this.activity = paramChatActivity;
        this.letter = paramObject;
    }

    /**
     * letter must be a LetterBean or the cast throws. The letter is marked read, appended, and the
     * list scrolls to the new last row.
     */
    public void run() {
        LetterBean localLetterBean = (LetterBean) this.letter;
        FollowService.getInstance().markLetterRead(localLetterBean.getFriend().getUserId(), localLetterBean.getId());
        this.activity.adapter.addLetter(this.letter);
        this.activity.chatListView.smoothScrollToPosition(this.activity.adapter.getCount() - 1);
    }
}
