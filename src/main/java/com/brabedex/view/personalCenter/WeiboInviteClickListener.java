/*
 * Click handler for the Weibo invite button. It opens the Weibo contacts screen when a stored
 * authToken exists and its a() check returns true; otherwise it starts authorization from the
 * given activity.
 */
package com.brabedex.view.personalCenter;

import android.app.Activity;
import android.view.View;

import com.brabedex.services.user.ActivityResultHolder;

class WeiboInviteClickListener implements View.OnClickListener {
    final InvitePopupWindow popup;
    final Activity activity;

    WeiboInviteClickListener(InvitePopupWindow popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityResultHolder.getInstance();
        // The token is read from a static field, and a null token leads straight to authorization.
        if (ActivityResultHolder.authToken != null) {
            ActivityResultHolder.getInstance();
            if(ActivityResultHolder.authToken.a()) {
                popup.openWeiboContacts(view);
                return;
            }
        }
        //若未授权，先授权
        ActivityResultHolder.getInstance().authorize(activity, true);
    }
}
