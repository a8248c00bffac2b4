/*
 * Caches a banner row's image and title views so a recycled row need not look them up again.
 */
package com.brabedex.view.viewflow;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupBannerViewHolder {
    ImageView image;
    TextView title;
}
