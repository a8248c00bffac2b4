/*
 * When callback a() fires, hides the activity's image view and dismisses the ToastUtil popup.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.util.ToastUtil;

class SingleImageListener implements com.ant.liao.i {

    final SingleImageActivity activity;

    SingleImageListener(SingleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.imageView.setVisibility(View.GONE);
        ToastUtil.dismissPopup();
    }
}
