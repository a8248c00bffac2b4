/*
 * Click handler holding its InvitePopupWindow; a click on the view it is set on dismisses that
 * popup.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class InviteCancelClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    InviteCancelClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
