/*
 * Sends an unfollow request for the card's uid when the follow view of an already followed card is
 * tapped in any mode other than 0. CancelFollowAltCallback reads the stored adapter, card, row
 * view and position to refresh the row.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.user.FollowService;

class CancelFollowAltClickListener implements View.OnClickListener {

	final PersonalCardAdapter adapter;
	final PersonalCardInfo card;

	final View itemView;
	final int position;

	CancelFollowAltClickListener(PersonalCardAdapter adapter,
                                 PersonalCardInfo card, View itemView, int position) {
		this.adapter = adapter;
		this.card = card;

		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {

		FollowService.getInstance().cancelAttention(
				card.getUid(),
				new CancelFollowAltCallback(this),adapter.activity);
	}

}
