/*
 * Besides the row's views, it keeps the adapter that made it, fixed at construction. The view
 * fields are filled in afterwards.
 */
package com.brabedex.personalcenter;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

/**
 * Row views for a FlowerRankAdapter item, looked up once and kept as the row's tag.
 */
class RankItemHolder {
    final FlowerRankAdapter adapter;
    RoundImageView avatar;
    TextView nameView;
    TextView labelView;
    TextView countView;
    TextView rankView;

    RankItemHolder(FlowerRankAdapter adapter) {
        this.adapter = adapter;
    }
}
