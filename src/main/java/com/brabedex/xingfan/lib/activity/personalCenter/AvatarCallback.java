package com.brabedex.xingfan.lib.activity.personalCenter;

import android.graphics.Bitmap;

import com.brabedex.beans.personalCenter.PersonalDynamicBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.BitmapCallback;
import com.brabedex.view.custom.DrawableUtils;
import com.brabedex.xingfan.lib.R;

import java.util.List;

import org.json.JSONArray;

/**
 * Runs when the avatar bitmap has loaded. It stores the bitmap, clears the loading flag, refreshes
 * the header and appends the dynamics from the same response.
 */
class AvatarCallback implements BitmapCallback {

    final PersonalOtherDynamicActivity activity;

    final JSONArray dynamicArray;

    AvatarCallback(PersonalOtherDynamicActivity activity, JSONArray dynamicArray) {
        this.activity = activity;
        this.dynamicArray = dynamicArray;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A portrait that fails to load (null) leaves the default one, as onCreate does, and the
        // header and items are shown all the same.
        if (bitmap == null) {
            bitmap = DrawableUtils.drawableToBitmap(
                    activity.getResources().getDrawable(R.drawable.default_user_portrait));
        }
        // sharedPortrait is static, so every instance of the activity shares it.
        PersonalOtherDynamicActivity.sharedPortrait = bitmap;
        activity.portraitNeedsLoad = false;

        activity.setupHeader();

        List<PersonalDynamicBean> beans = CommonUtils.jsonArrayToBeans(
                PersonalDynamicBean.class, dynamicArray);
        activity.adapter.appendItems(beans);
    }
}
