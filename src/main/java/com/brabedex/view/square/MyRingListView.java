/*
 * ListView subclass with the two standard constructors; it changes nothing about how rows are
 * measured, drawn or reused.
 */
package com.brabedex.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of both ringtone tabs. Rows are found again by their tags through findViewWithTag.
 */
public class MyRingListView extends ListView {

    public MyRingListView(Context context) {
        super(context);
    }

    public MyRingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
