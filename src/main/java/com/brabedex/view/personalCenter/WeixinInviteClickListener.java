/*
 * Click handler that passes the clicked view to its popup's shareToWeixin and holds no other
 * state.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class WeixinInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    WeixinInviteClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.shareToWeixin(view);
    }
}
