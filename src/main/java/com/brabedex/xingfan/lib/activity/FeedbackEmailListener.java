/*
 * Starts a SENDTO mail intent to the feedback mailto address, with the sub_settings_feedback_title
 * string as the subject. If no app handles mailto, the ActivityNotFoundException is caught and a
 * toast reports the failure instead.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

class FeedbackEmailListener implements OnClickListener {
    final AboutUsActivity activity;

    FeedbackEmailListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.sub_settings_feedback_title));
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The literal 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity.getApplicationContext(), R.string.info_email_start_failed, 1).show();
        }
    }
}
