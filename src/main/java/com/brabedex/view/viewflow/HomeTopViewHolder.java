/*
 * Caches a home banner row's image and title views, which HomeTopBannerAdapter stores as the row's
 * tag.
 */
package com.brabedex.view.viewflow;

import android.widget.ImageView;
import android.widget.TextView;

public class HomeTopViewHolder {
    ImageView image;
    TextView title;
}
