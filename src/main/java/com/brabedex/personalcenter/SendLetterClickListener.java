/*
 * Tap handler for a user card that starts the chat screen, passing the card's uid as "fromId" and
 * its nickname as "name".
 */
package com.brabedex.personalcenter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.xingfan.lib.activity.ChatActivity;

class SendLetterClickListener implements View.OnClickListener {
	
	final PersonalSendLetterAdapter adapter;
	final PersonalCardInfo info;

	SendLetterClickListener(PersonalSendLetterAdapter adapter, PersonalCardInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), ChatActivity.class);
		// Adding FLAG_ACTIVITY_NEW_TASK lets startActivity work from the view's context even when
		// that context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fromId", info.getUid());
		intent.putExtra("name", info.getNickname());
		v.getContext().startActivity(intent);
	}
}
