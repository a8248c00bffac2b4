/*
 * When the portrait bitmap arrives, stores it in PersonalDynamicActivity's static userHeaderBitmap
 * field and sets a blurred copy of it as the activity's top background image.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Bitmap;

import com.image.effect.blur.util.BlurUtil;
import com.brabedex.util.http.BitmapCallback;
import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.R;

class PersonalDynamicPortraitCallback implements BitmapCallback {
    final PersonalDynamicActivity activity;
    
    PersonalDynamicPortraitCallback(PersonalDynamicActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        PersonalDynamicActivity.userHeaderBitmap = bitmap;
        // A null result is replaced by the default portrait drawable, so the blur call always
        // receives a bitmap.
        if (PersonalDynamicActivity.userHeaderBitmap == null)
            PersonalDynamicActivity.userHeaderBitmap = DrawableUtils
                    .drawableToBitmap(activity.getResources().getDrawable(
                            R.drawable.default_user_portrait));
        activity.topBgImage.setImageBitmap(BlurUtil.blur(
                PersonalDynamicActivity.userHeaderBitmap, 50, false));
    }
}
