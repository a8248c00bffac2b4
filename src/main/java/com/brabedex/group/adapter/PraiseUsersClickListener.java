/*
 * Opens PraiseUsersActivity for the topic at a row position, passing its id as topic_id and its
 * praise count as praise_time.
 */
package com.brabedex.group.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.lib.activity.PraiseUsersActivity;

class PraiseUsersClickListener implements View.OnClickListener {
    final GroupContentsAdapter adapter;
    final int position;
    
    PraiseUsersClickListener(GroupContentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PraiseUsersActivity.class);
        // The position is captured at bind, but the item is read from the adapter at click time.
        intent.putExtra("topic_id", ((HomeTopBean) adapter.getItem(position)).getId());
        intent.putExtra("praise_time", ((HomeTopBean) adapter.getItem(position)).getPraise_times());
        adapter.context.startActivity(intent);
    }
};
