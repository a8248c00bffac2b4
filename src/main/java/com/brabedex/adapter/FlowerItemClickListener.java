/*
 * Opens a profile page for the tapped flower-rank row. The card at the stored position decides the
 * target. Another user's uid goes to PersonalOtherDynamicActivity, with the row icon's drawing
 * cache placed in sharedPortrait. The logged-in user's own card goes to PersonalDynamicActivity
 * together with its head image. The icon is reached through the row's FlowerViewHolder tag.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class FlowerItemClickListener implements View.OnClickListener {
    final FlowerRankAdapter adapter;
    final int position;
    final View rowView;

    FlowerItemClickListener(FlowerRankAdapter adapter, int position, View rowView) {
        this.adapter = adapter;
        this.position = position;
        this.rowView = rowView;
    }

    public void onClick(View view) {
        PersonalCardInfo cardInfo = (PersonalCardInfo) this.adapter.items.get(this.position);
        // Taken on every tap, although only the other-user branch uses it.
        Bitmap bmp = ((FlowerViewHolder) this.rowView.getTag()).iconView.getDrawingCache();
        Intent intent = null;
        if (!cardInfo.getUid().equals(AccountManager.getInstance().getUserId())) {
            intent = new Intent(this.adapter.context, PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", cardInfo.getUid());
            PersonalOtherDynamicActivity.sharedPortrait = bmp;
        } else {
            intent = new Intent(this.adapter.context, PersonalDynamicActivity.class);
            intent.putExtra("icon", cardInfo.getHead_image());
        }
        // needed because the adapter context may not be an activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
