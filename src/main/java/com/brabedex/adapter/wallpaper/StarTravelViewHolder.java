/*
 * Plain field holder; both fields are package-private and set by adapter code in this package.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.TextView;

import com.brabedex.view.custom.NoScrollGridView;

/**
 * Views of one month row: the month label and the grid of its routes.
 */
public class StarTravelViewHolder {
    NoScrollGridView grid;
    TextView date;
}
