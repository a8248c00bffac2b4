/*
 * Caches the still-image and GIF views of one UGCImagesAdapter cell.
 */
package com.brabedex.adapter.ugc;

import android.widget.ImageView;

import com.ant.liao.GifView2;

public class ImageViewHolder {
	ImageView image;
	GifView2 gifView;
}
