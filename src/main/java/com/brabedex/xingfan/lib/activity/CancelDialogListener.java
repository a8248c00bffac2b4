/*
 * Dialog button listener that finishes the Authorize activity for any button, since the which
 * argument is not checked.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelDialogListener
        implements OnClickListener {
    final Authorize activity;


    CancelDialogListener(Authorize activity) {
        this.activity = activity;

    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
