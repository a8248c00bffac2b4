/*
 * Caches the title, subtitle, date, status and count text views plus an icon for one route row.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

public class RoutesHolderB {
    TextView     titleText;
    TextView     subtitleText;
    TextView     dateText;
    TextView     statusText;
    TextView     countText;
    ImageView    iconImage;
}
