/*
 * Holds a novel section row's title view; adapter3 points to the same adapter as the inherited
 * field.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

public class SectionHolder extends AdapterHolder {
    TextView titleView;

    public SectionHolder(NovelSectionAdapter adapter) {
        super(adapter);
        adapter3 = adapter;
    }


    final NovelSectionAdapter adapter3;

}
