/*
 * Sends an unfollow request for the card's uid in mode 0 when an already followed card's follow
 * view is tapped. Unlike the other follow listeners, it also hands the tapped view to
 * CancelFollowCallback, which uses that view's context for the success toast.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.user.FollowService;

class CancelFollowClickListener implements View.OnClickListener {

	final PersonalCardAdapter adapter;
	final PersonalCardInfo card;
	final View itemView;
	final int position;

	CancelFollowClickListener(PersonalCardAdapter adapter,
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
				new CancelFollowCallback(this, arg0),adapter.activity);
	}

}
