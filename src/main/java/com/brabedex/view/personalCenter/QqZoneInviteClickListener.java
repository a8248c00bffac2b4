/*
 * Click handler that passes the clicked view to its popup's shareToQqZone and holds no other
 * state.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class QqZoneInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    QqZoneInviteClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.shareToQqZone(view);
    }
}
