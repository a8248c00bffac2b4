/*
 * Click handler that passes the clicked view to its popup's shareToWeixinCircle and holds no other
 * state.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class WeixinCircleInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    WeixinCircleInviteClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.shareToWeixinCircle(view);
    }
}
