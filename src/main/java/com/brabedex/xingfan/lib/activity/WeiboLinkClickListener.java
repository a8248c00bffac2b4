package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

/**
 * Opens R.string.xingfan_weibo_url with ACTION_VIEW, identical to WeiboClickListener.
 */
class WeiboLinkClickListener implements OnClickListener {
    final AboutUsActivity activity;

    WeiboLinkClickListener(AboutUsActivity paramAboutUsActivity) {
        this.activity = paramAboutUsActivity;
    }

    public void onClick(View paramView) {
        try {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(this.activity.getString(R.string.xingfan_weibo_url)));
            this.activity.startActivity(localIntent);
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Only when startActivity finds no handler for the link.
            Toast.makeText(this.activity.getApplicationContext(), "未发现浏览器", Toast.LENGTH_LONG).show();
        }
    }
}
