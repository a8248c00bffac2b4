/*
 * Click handler that passes the clicked view to its popup's openPhoneContacts and holds no other
 * state.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class PhoneInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;

    PhoneInviteClickListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.openPhoneContacts(view);
    }
}
