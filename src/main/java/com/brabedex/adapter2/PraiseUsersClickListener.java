/*
 * Opens the praisers list screen for one row, passing the topic's id as "topic_id" and its praise
 * count as "praise_time".
 */
package com.brabedex.adapter2;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.lib.activity.PraiseUsersActivity;

class PraiseUsersClickListener implements View.OnClickListener {
	final HomeTopAdapter adapter;
	final int position;

	PraiseUsersClickListener(HomeTopAdapter a, int pos) {
		this.adapter = a;
		this.position = pos;
	}

	// 打开点赞用户列表
	@Override
	public void onClick(View v) {
		Intent praiseUserIntent = new Intent(adapter.context,
				PraiseUsersActivity.class);
		// The topic is read by position when tapped, so it reflects the adapter's data at that
		// moment.
		praiseUserIntent.putExtra("topic_id",
				((HomeTopBean) adapter.getItem(position)).getId());
		praiseUserIntent.putExtra("praise_time",
				((HomeTopBean) adapter.getItem(position)).getPraise_times());
		adapter.context.startActivity(praiseUserIntent);
	}
}
