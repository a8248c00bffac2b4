package com.brabedex.xingfan.lib.activity;

import com.brabedex.beans.LetterBean;
import com.brabedex.services.user.FollowService;

class SendLetterRunnable implements Runnable {
    final ChatActivity activity;
    final Object letter;


    SendLetterRunnable(ChatActivity activity, Object letter) {

        this.activity = activity;
        this.letter = letter;
    }

    /**
     * letter must be a LetterBean or the cast throws. A letter of this chat's friend is marked
     * read, appended, and the list scrolls to the new last row; another friend's letter is left out.
     */
    public void run() {
        LetterBean letterBean = (LetterBean) this.letter;
        if (letterBean.getFriend() == null || !this.activity.fromId.equals(letterBean.getFriend().getUserId())) {
            return;
        }
        FollowService.getInstance().markLetterRead(letterBean.getFriend().getUserId(), letterBean.getId());
        this.activity.adapter.addItem(this.letter);
        this.activity.chatListView.smoothScrollToPosition(this.activity.adapter.getCount() - 1);
    }
}
