/*
 * Opens the address in the about_us_office_website_content string with a VIEW intent. When no app
 * can handle it, ActivityNotFoundException is caught and a long toast says no browser was found.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

class OpenWebsiteListener implements OnClickListener {
    final AboutUsActivity activity;

    OpenWebsiteListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.activity.getString(R.string.about_us_office_website_content)));
            this.activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            // The literal 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity.getApplicationContext(), "未发现浏览器", 1).show();
        }
    }
}
