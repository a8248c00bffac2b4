package com.brabedex.group.adapter;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.AppConfig;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import java.util.List;

/**
 * Handles the reply to withdrawing a praise. It updates the tapped topic and the praise
 * views of the row held by the owning listener.
 */
class PraiseCancelCallback implements com.brabedex.callback.ResponseListener {
    final PraiseClickListener owner;
    
    // the topic and praisers of the tap that sent the request: a tap on another row
    // changes the adapter's own before this reply comes
    final HomeTopBean topic;
    final List praisers;

    PraiseCancelCallback(PraiseClickListener owner) {
        this.owner = owner;
        this.topic = owner.adapter.clickedTopic;
        this.praisers = owner.adapter.pendingPraisers;
    }
    @Override
    public void onResponse(int i, HttpResponse2 responseHelper) {
        // Only status 0 counts as success. Any other status leaves the topic and row untouched and
        // shows the failure toast.
        if(responseHelper.getStatus()==0){
            topic.setHas_praise(false);
            // praise_times is kept as a string, so it is parsed, lowered by one and written back.
            // A non-numeric value throws NumberFormatException.
            int powCount = Integer.valueOf(topic.getPraise_times()).intValue();
            powCount = powCount -1;
            topic.setPraise_times(powCount+"");
            owner.holder.praiseBar.setVisibility(View.VISIBLE);
            owner.holder.praiseStateText.setText("赞过");
            owner.holder.praiseCountText.setText(powCount+"");
            // With no praises left, the bar is hidden and the count text is cleared.
            if(powCount == 0){
                owner.holder.praiseBar.setVisibility(View.GONE);
                owner.holder.praiseCountText.setText("");
            }else if(powCount == 1){
                owner.holder.praiseNamesText.setText(((PersonalCardInfo) praisers.get(0)).getNickname());
            } else if(powCount > 1){
                owner.holder.praiseNamesText.setText(((PersonalCardInfo) praisers.get(0)).getNickname()+"、"+((PersonalCardInfo) praisers.get(1)).getNickname());
            }
            // Above two praises the state text becomes a summary. For example, a count of 5 shows
            // "等5人赞过".
            if(powCount > 2){
                owner.holder.praiseStateText.setText("等"+powCount+"人赞过");
            }
            owner.holder.praiseButtonIcon.setImageResource(R.drawable.topic_praise_normal);
        }else{
            ToastUtil.showToast(owner.adapter.context, AppConfig.loadingFail);
        }
    }
}
