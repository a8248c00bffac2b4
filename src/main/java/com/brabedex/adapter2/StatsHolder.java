/*
 * Row holder adding read, comment, praise and share count views to the fields of BaseHolder.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

public class StatsHolder extends BaseHolder {

    TextView readCountText;
    TextView commentCountText;
    TextView praiseCountText;
    TextView shareCountText;

    public StatsHolder(HomeTopAdapter adapter) {
        super(adapter);
    }
}
