/*
 * Caches the icon, title and confirm button of one SNS child row.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

public class SNSChildViewHolder {
    ImageView icon;
    TextView title;
    TextView sureButton;

}
