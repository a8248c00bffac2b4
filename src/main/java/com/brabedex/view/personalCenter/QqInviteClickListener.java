/*
 * Click handler that passes the clicked view to its popup's shareToQq and holds no other state.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class QqInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    QqInviteClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.shareToQq(view);
    }
}
