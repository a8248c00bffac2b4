/*
 * Stores a loaded avatar bitmap in the shared AccountManager, where PersonalMainActivity later
 * reads it back.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import android.graphics.Bitmap;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.http.BitmapCallback;

class AvatarCallback implements BitmapCallback{
	final PersonalMainActivity activity;

	AvatarCallback(PersonalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap is skipped, which leaves any earlier stored avatar in place.
		if(bitmap!=null){
			AccountManager.getInstance().setAvatar(bitmap);
		}
	}

}
