/*
 * Package-private holder reused across recycled grid cells. It records the owning
 * PublishGridAdapter and the cell's image.
 */
package com.brabedex.adapter.ugc;

import android.widget.ImageView;

/**
 * The view of one cell of the compose screen's image grid (item_published_grida).
 */
class GridItemHolder {
	final PublishGridAdapter adapter;
	ImageView image;

	GridItemHolder(PublishGridAdapter adapter) {
		this.adapter = adapter;
	}
}
