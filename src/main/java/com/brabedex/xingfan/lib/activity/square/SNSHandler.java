/*
 * On every message, whatever it holds, rebuilds the adapter from the activity's current snsList,
 * sets it on the expandable list and expands every group.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Handler;
import android.os.Message;

import com.brabedex.adapter.wallpaper.SNSExpandableAdapter;

class SNSHandler extends Handler {

	final SNSActivity activity;
	SNSHandler(SNSActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg){
		activity.adapter = new SNSExpandableAdapter(activity.getApplicationContext(), activity.snsList);
		activity.expandableList.setAdapter(activity.adapter);
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.expandableList.expandGroup(i);
		}
	}
}
