/*
 * Handles a tap on a subject row's praise control: a user who isn't logged in is asked to log in;
 * otherwise the tapped item goes into the adapter's click state, the icon shows the in-progress
 * image and PraiseService is asked to add or cancel the praise.
 */
package com.brabedex.group.adapter;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.PraiseService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;

import java.util.ArrayList;

class PraiseClickListener implements View.OnClickListener {
    final GroupContentsAdapter adapter;
    final int position;
    final TopicItemHolder holder;

    PraiseClickListener(GroupContentsAdapter adapter, int position, TopicItemHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AccountManager.getInstance().isLoggedIn())
            AccountManager.getInstance().requestLogin();
        else {
            // The position is the one held when the row was last bound.
            adapter.clickedTopic = (HomeTopBean) adapter.getItem(position);
            adapter.clickedPraisers = adapter.clickedTopic.getPraisers();
            adapter.pendingPraisers = new ArrayList<PersonalCardInfo>();
            holder.praiseButtonIcon.setImageResource(R.drawable.topic_praise_ing);
            // keep every praiser except the current user
            for (int i = 0; i < adapter.clickedPraisers.length; i++) {
                // Compares uids ignoring case; each praiser's uid must be non-null.
                if (!adapter.clickedPraisers[i].getUid().equalsIgnoreCase(
                        AccountManager.getInstance().getUid()))
                    adapter.pendingPraisers.add(adapter.clickedPraisers[i]);
            }

            // has_praise chooses cancel over praise; either callback gets this listener, whose
            // fields hold the adapter, position and holder.
            if (adapter.clickedTopic.getHas_praise()) {
                PraiseService.getInstance().cancelPraise(adapter.clickedTopic.getId(),
                        new PraiseCancelCallback(this));
            } else {
                PraiseService.getInstance().praise(adapter.clickedTopic.getId(),
                        new PraiseCallback(this));
            }
        }
    }

}
