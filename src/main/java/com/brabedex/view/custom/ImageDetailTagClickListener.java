/*
 * Opens a profile screen when a label's avatar is tapped, using the uid stored in the view's tag.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

class ImageDetailTagClickListener implements View.OnClickListener{
	
	final ImageDetailFragment fragment;
	
	ImageDetailTagClickListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		Object obj = v.getTag();
		// Does nothing for a missing tag, a uid of "0", or while AppConfig.isFirstRun is true.
		if(obj != null && !obj.toString().equals("0")&&!AppConfig.isFirstRun){
			Intent intent;
			String uid = obj.toString();
			// The current account's uid opens the user's own dynamic page with no extras; any
			// other uid opens the other-user page with that uid.
			if(!uid.equals(AccountManager.getInstance().getUid())){
				intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
				intent.putExtra("uid", uid);
			}else{
				intent = new Intent(v.getContext(),PersonalDynamicActivity.class);
			}
			fragment.startActivity(intent);
		}
		
	}

}
