/*
 * Opens the chat screen for a private-letter row. On click it records the clicked view and its
 * position in PrivateLetterAdapter, so updateContent can later patch that row. It then starts
 * ChatActivity with the user id, friend id, friend name and unread count of the bean at that
 * position.
 */
package com.brabedex.adapter2;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.LetterBean;
import com.brabedex.xingfan.lib.activity.ChatActivity;

    class LetterClickListener implements View.OnClickListener {
        final PrivateLetterAdapter adapter;
        final int position;

        LetterClickListener(PrivateLetterAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Both fields must be set before updateContent runs, because it reads them.
            adapter.itemView = v;
            adapter.selectedIndex2 = position;
            LetterBean bean = (LetterBean) adapter.getItems().get(position);
            Intent intent = new Intent(v.getContext(), ChatActivity.class);
            intent.putExtra("userId", bean.getUser().getUserId());
            intent.putExtra("fromId", bean.getFriend().getUserId());
            intent.putExtra("name", bean.getFriend().getName());
            intent.putExtra("number", bean.getUnread_num());
            intent.putExtra("flag", 110);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }
    }
