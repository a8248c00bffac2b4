/*
 * Caches the title, subtitle, date, status and extra text views plus an icon for one route row.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

public class RoutesHolderA {
    TextView     titleText;
    TextView     subtitleText;
    TextView     dateText;
    TextView     statusText;
    TextView     extraText;
    ImageView    iconImage;
}
