/*
 * Caches a share cell's icon and title views along with the ShareGridAdapter that created it.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemHolder {
    ImageView iconImage;
    TextView titleText;
    final ShareGridAdapter adapter;
    
    ShareItemHolder(ShareGridAdapter adapter) {
        this.adapter = adapter;
    }
}
