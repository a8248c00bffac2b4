package com.brabedex.group.adapter;

/**
 * The tag of a circle row (home_item_citcle). The row binds no data, so it holds no views.
 */
class CircleViewHolder {
}
