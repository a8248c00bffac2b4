/*
 * Sends a follow request for the card's uid through FollowService, passing the adapter's activity,
 * when the follow view is tapped in mode 0. AddFollowCallback reads back the adapter, card, row
 * view and position held here to refresh that row.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.user.FollowService;

class AddFollowClickListener implements View.OnClickListener {

	final PersonalCardAdapter adapter;
	final PersonalCardInfo card;

	final View itemView;
	final int position;

	AddFollowClickListener(PersonalCardAdapter adapter,
                           PersonalCardInfo card, View itemView, int position) {
		this.adapter = adapter;
		this.card = card;

		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {

		FollowService.getInstance().addAttention(
                card.getUid(),
				new AddFollowCallback(this),adapter.activity);
	}

}
