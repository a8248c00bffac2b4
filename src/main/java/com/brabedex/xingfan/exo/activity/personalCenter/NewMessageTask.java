/*
 * Adds one to the shared unread letter or notification counter in FollowService for a single push
 * message; PersonalMainActivity posts one task per message to the UI thread.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.services.user.FollowService;
import com.brabedex.util.CommonUtils;

import org.json.JSONObject;

class NewMessageTask implements Runnable{
	final PersonalMainActivity activity;
	final Object message;

	NewMessageTask(PersonalMainActivity activity, Object obj) {
		this.activity = activity;
		this.message=obj;
	}

	@Override
	public void run() {
		int objectType=CommonUtils.getIntFromString("object_type",(JSONObject)message);
		// 14: private letter, 15: notification
		if(objectType==14){
			// Counters are stored as strings, so each is parsed, incremented and written back; for
			// example "3" becomes "4". Any other object_type changes nothing.
			int letterCount=CommonUtils.parseIntSafe(FollowService.getInstance().getCounters().getLetter());
			FollowService.getInstance().getCounters().setLetter(""+(letterCount+1));
		}else if(objectType==15){
			int notifyCount=CommonUtils.parseIntSafe(FollowService.getInstance().getCounters().getNotify());
			FollowService.getInstance().getCounters().setNotify(""+(notifyCount+1));
		}
	}

}
