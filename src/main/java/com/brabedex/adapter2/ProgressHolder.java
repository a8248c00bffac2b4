/*
 * Row holder adding title, icon, container, progress bar, label, badge and time views to the
 * fields shared through BaseHolder.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressHolder extends BaseHolder {
    TextView titleText;
    ImageView iconImage;
    RelativeLayout container;

    ProgressBar progressBar;

    TextView labelText;
    ImageView badgeImage;
    TextView timeText;

    public ProgressHolder(HomeTopAdapter adapter) {
        super(adapter);
    }
}
