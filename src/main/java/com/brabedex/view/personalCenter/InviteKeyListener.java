/*
 * Key listener holding an InvitePopupWindow and reacting to the key events of the view it is
 * attached to.
 */
package com.brabedex.view.personalCenter;

import android.view.KeyEvent;
import android.view.View;

/** Back closes the invite popup. */
class InviteKeyListener implements View.OnKeyListener {
    final InvitePopupWindow popup;

    InviteKeyListener(InvitePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of back acts on the popup. The press of back and every other key return
        // false, so normal key handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
