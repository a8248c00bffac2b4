/*
 * Receives a loaded bitmap for the group screen, blurs it through BlurUtil and shows the result in
 * the activity's group image view. A null bitmap is ignored, and an exception while blurring or
 * setting the image is only printed.
 */
package com.brabedex.xingfan.exo.activity;

import android.graphics.Bitmap;

import com.image.effect.blur.util.BlurUtil;
import com.brabedex.util.http.BitmapCallback;

class GroupBitmapCallback implements BitmapCallback {
    final GroupSingleActivity activity;

    GroupBitmapCallback(GroupSingleActivity groupsingleactivity) {
        activity = groupsingleactivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null)
            try {
                bitmap = BlurUtil.blur(bitmap, 50, false);
                activity.groupImage.setImageBitmap(bitmap);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }
}
