/*
 * Settings screen whose only action is logout: it signs out through AccountManager, raises the
 * account-changed flag and leaves the screen.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.services.account.AccountManager;
import com.brabedex.xingfan.lib.R;

/**
 * Description: user configuration and setting
 */
public class PersonalConfigActivity extends BaseActivity {

    private void initViews() {

    }

    public void back(View view) {
        onBackPressed();
    }

    public void logout(View view) {
        AccountManager.getInstance().logout();
        // The changed flag is raised after logout and before the screen closes.
        AccountManager.getInstance().setAccountChanged(true);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_activity_configs);
        initViews();
    }


}
