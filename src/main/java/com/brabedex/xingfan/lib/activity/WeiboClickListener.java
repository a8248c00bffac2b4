package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

/**
 * Opens R.string.xingfan_weibo_url with ACTION_VIEW, the same behaviour as WeiboLinkClickListener.
 */
class WeiboClickListener implements OnClickListener {
    final AboutUsActivity activity;

    WeiboClickListener(AboutUsActivity paramAboutUsActivity) {
        this.activity = paramAboutUsActivity;
    }

    public void onClick(View paramView) {
        try {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri.parse(this.activity.getString(R.string.xingfan_weibo_url)));
            this.activity.startActivity(localIntent);
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Shown only when no app can handle the URL.
            Toast.makeText(this.activity.getApplicationContext(), "未发现浏览器", Toast.LENGTH_LONG).show();
        }
    }
}
