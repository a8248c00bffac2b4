/*
 * On a row click, opens the group screen for that position. The activity class is named from
 * AppConfig.mainActivity plus "GroupSingleActivity", and the item is passed as the "group" extra.
 */
package com.brabedex.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.util.AppConfig;

class GroupOpenListener implements View.OnClickListener {

	final GroupAdapter adapter;
	final Context context;
	final int position;

	GroupOpenListener(GroupAdapter adapter, Context context, int position) {
		super();
		this.adapter = adapter;
		this.context = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		try {
			intent = new Intent(this.context, Class.forName(AppConfig.mainActivity + "GroupSingleActivity"));
			intent.putExtra("group",
					(GroupInfoBean) adapter.getItems().get(position));
			// The NEW_TASK flag lets the start work when the context is not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
