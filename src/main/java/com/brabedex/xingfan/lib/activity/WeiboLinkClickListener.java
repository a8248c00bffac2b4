/*
 * Starts a VIEW intent for the xingfan_weibo_url string, with the same link and the same fallback
 * toast as WeiboClickListener, so either listener behaves identically. A missing handler is caught
 * and reported with a long toast, so the activity does not crash.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

class WeiboLinkClickListener implements OnClickListener {
    final AboutUsActivity activity;

    WeiboLinkClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.activity.getString(R.string.xingfan_weibo_url)));
            this.activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            // Only when startActivity finds no handler for the link.
            Toast.makeText(this.activity.getApplicationContext(), "未发现浏览器", Toast.LENGTH_LONG).show();
        }
    }
}
