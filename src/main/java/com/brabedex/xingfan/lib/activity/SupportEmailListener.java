/*
 * Starts a SENDTO mail intent to the help mailto address, with the sub_settings_feedback_title
 * string as the subject, the same subject FeedbackEmailListener uses. If the intent cannot be
 * started, a long toast shows the info_email_start_failed string instead of letting the exception
 * escape.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

class SupportEmailListener implements OnClickListener {
    final AboutUsActivity activity;

    SupportEmailListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:help@service.example"));
            intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.sub_settings_feedback_title));
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mailto handler on the device.
            Toast.makeText(this.activity.getApplicationContext(), R.string.info_email_start_failed, Toast.LENGTH_LONG).show();
        }
    }
}
