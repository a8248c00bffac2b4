/*
 * Plain field holder: adapter code in this package fills both views and reads them back.
 */
package com.brabedex.adapter;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

/**
 * The views of one flower presenter row, kept in the row's tag.
 */
class FlowerViewHolder {
    RoundImageView iconView;
    TextView countView;
}
