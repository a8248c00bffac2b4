/*
 * Starts the account login flow when the group popup's tap-to-log-in row is tapped.
 */
package com.brabedex.adapter.ugc;

import android.view.View;

import com.brabedex.services.account.AccountManager;

class LoginClickListener implements View.OnClickListener {

    final GroupPopupAdapter adapter;

    LoginClickListener(GroupPopupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        AccountManager.getInstance().login();
    }
}
