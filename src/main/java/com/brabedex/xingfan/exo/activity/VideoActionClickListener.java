/*
 * Handles the favorite and report entries of VideoViewObjectActivity's menu. The popup closes
 * first, and without login either entry opens the login flow. Favorite adds or cancels depending
 * on hasFavorite and stores the opposite value in videoInfo's has_fav. Report sends the video id
 * to ShareService.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.xingfan.exo.R;

class VideoActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    	if(activity.morePopupWindow != null && activity.morePopupWindow.isShowing()){
    		activity.morePopupWindow.dismiss();
    	}
		if(v.getId() == R.id.top_menu_favorite){
    		if(AccountManager.getInstance().isLogin()){
    	    	// Unlike the photo screens, no toast is shown here, and hasFavorite itself is left
    	    	// as it was.
    	    	if(activity.hasFavorite){
    			    FollowService.getInstance().cancelFavorite(activity.videoInfo.getId(), activity,1);
    	    	}else{
    			    
    		       FollowService.getInstance().addFavorite(activity.videoInfo.getId(),activity,1);
    	    	}
    	    	if (activity.videoInfo != null)
    				activity.videoInfo.setHas_fav(!activity.hasFavorite);
    		}else{
    			AccountManager.getInstance().toLogin();
    		}
    	}else if (v.getId() == R.id.top_menu_report) {
    		
    		if(AccountManager.getInstance().isLogin()){
        		ShareService.getInstance().reportArticle(activity.videoInfo.getId(), activity);
    		}else{
    			AccountManager.getInstance().toLogin();
    		}
    		
		}
    }
    final VideoViewObjectActivity activity;

	VideoActionClickListener(VideoViewObjectActivity activity){
		this.activity=activity;
	}
}
