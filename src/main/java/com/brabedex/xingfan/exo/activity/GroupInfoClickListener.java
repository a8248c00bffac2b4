/*
 * Opens GroupSingleActivity for the group held by this listener when its view is clicked.
 */
package com.brabedex.xingfan.exo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;

class GroupInfoClickListener implements View.OnClickListener {
	final Activity			activity;
	final GroupInfoBean		bean;

	GroupInfoClickListener(Activity activity, GroupInfoBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent1 = new Intent(activity, GroupSingleActivity.class);
		// The bean goes into the intent under the "group" extra key.
		intent1.putExtra("group", bean);
		activity.startActivity(intent1);
	}
}
