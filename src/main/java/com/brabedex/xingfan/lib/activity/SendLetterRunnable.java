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
     * letter must be a LetterBean or the cast throws. A letter of this chat's friend is marked
     * read, appended, and the list scrolls to the new last row; another friend's letter is left out.
     */
    public void run() {
        LetterBean localLetterBean = (LetterBean) this.letter;
        if (localLetterBean.getFriend() == null || !this.activity.fromId.equals(localLetterBean.getFriend().getUserId())) {
            return;
        }
        FollowService.getInstance().markLetterRead(localLetterBean.getFriend().getUserId(), localLetterBean.getId());
        this.activity.adapter.addItem(this.letter);
        this.activity.chatListView.smoothScrollToPosition(this.activity.adapter.getCount() - 1);
    }
}
