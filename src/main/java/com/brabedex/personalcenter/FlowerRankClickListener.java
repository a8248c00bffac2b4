/*
 * Opens a user's dynamic page when a flower rank row is tapped. For another user's card it opens
 * PersonalOtherDynamicActivity with the card and puts the row's current avatar, as a bitmap, in a
 * static field. For the logged-in user's own card it opens PersonalDynamicActivity with only the
 * head image.
 */
package com.brabedex.personalcenter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.user.AccountService;
import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class FlowerRankClickListener implements View.OnClickListener {

	final FlowerRankAdapter adapter;
	final PersonalCardInfo card;
	final View itemView;

	FlowerRankClickListener(FlowerRankAdapter adapter,
                            PersonalCardInfo card, View itemView) {

		this.adapter = adapter;
		this.card = card;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		if (!card.getUid().equals(
				AccountService.getInstance().getUid())) {
			intent = new Intent(arg0.getContext(),
					PersonalOtherDynamicActivity.class);
			intent.putExtra("data", card);
			PersonalOtherDynamicActivity.sharedPortrait = DrawableUtils.toBitmap(((RankItemHolder)itemView.getTag()).avatar.getDrawable());
		} else {
			intent = new Intent(arg0.getContext(),
					PersonalDynamicActivity.class);
			intent.putExtra("icon", card.getHead_image());
		}


		// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		arg0.getContext().startActivity(intent);
	}

}
