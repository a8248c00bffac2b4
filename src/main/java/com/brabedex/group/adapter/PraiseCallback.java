/*
 * Handles the reply to a praise request. On success it builds the adapter's show and hide scale
 * animations, marks the captured topic praised, raises its count, and updates the row's praise
 * bar, count, names and state texts before animating the praise button. Any other status shows a
 * loading-failure toast.
 */
package com.brabedex.group.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.AppConfig;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

import java.util.List;

class PraiseCallback implements com.brabedex.callback.ResponseListener {
    final PraiseClickListener owner;
    
    // the topic and praisers of the tap that sent the request: a tap on another row
    // changes the adapter's own before this reply comes
    final HomeTopBean topic;
    final List praisers;

    PraiseCallback(PraiseClickListener owner) {
        this.owner = owner;
        this.topic = owner.adapter.clickedTopic;
        this.praisers = owner.adapter.pendingPraisers;
    }
    @Override
    public void onResponse(int i, HttpResponse2 responseHelper) {
        if(responseHelper.getStatus()==0){
            // The animations are rebuilt on each success and stored on the adapter; both scale
            // about the view's centre between 1x and 2x over 300 ms, and fill-after keeps each end
            // size.
            owner.adapter.showAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,  
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  
                    0.5f); 
            owner.adapter.showAnimation.setDuration(300);//设置动画持续时间 
            owner.adapter.showAnimation.setFillAfter(true);
            owner.adapter.hideAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,  
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  
                    0.5f);
            owner.adapter.hideAnimation.setDuration(300);//设置动画持续时间 
            owner.adapter.hideAnimation.setFillAfter(true);
            // Its listener starts the hide animation when this one ends.
            owner.adapter.showAnimation.setAnimationListener(new PraiseAnimationListener(this));
            String account = AccountManager.getInstance().getCurrentUser().getNickname();
            topic.setHas_praise(true);
            // praise_times must be a decimal integer string, or Integer.valueOf throws; the raised
            // count is written back as text.
            int powCount = Integer.valueOf(topic.getPraise_times()).intValue();
            powCount = powCount +1;
            topic.setPraise_times(powCount+"");
            owner.holder.praiseBar.setVisibility(View.VISIBLE);
            owner.holder.praiseStateText.setText("赞过");
            owner.holder.praiseCountText.setText(powCount+"");
            // With "2" stored, the count becomes 3: the count text reads 3, the names show the
            // current user's nickname joined by 、 to the first praiser's, and the state reads
            // 等3人赞过.
            if(powCount == 1){
                owner.holder.praiseNamesText.setText(account);
            } else if(powCount > 1){
                // When praisers is empty, the names text keeps the value it already had.
                if(praisers.size()!=0){
                    owner.holder.praiseNamesText.setText(account+"、"+((PersonalCardInfo) praisers.get(0)).getNickname());
                }
            }
            if(powCount > 2){
                owner.holder.praiseStateText.setText("等"+powCount+"人赞过");
            }
            owner.holder.praiseButtonIcon.setImageResource(R.drawable.topic_praise_press);
            owner.holder.praiseButtonIcon.startAnimation(owner.adapter.showAnimation);
        }else{
            ToastUtil.showToast(owner.adapter.context, AppConfig.loadingFail);
        }
    }
}
