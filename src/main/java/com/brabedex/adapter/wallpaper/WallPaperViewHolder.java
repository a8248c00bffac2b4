/*
 * Single-field holder reused when a recycled cell is bound again.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;

/**
 * View of one wallpaper cell, kept in the cell's tag.
 */
public class WallPaperViewHolder {
    ImageView image;
}
