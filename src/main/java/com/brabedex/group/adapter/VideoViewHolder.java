/*
 * Besides the texts it holds the cover, the play image, its layout and a progress bar, so a row
 * can show either a playable video or an upload in progress.
 */
package com.brabedex.group.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one video row (group_contents_item_video), kept as the row's tag.
 */
class VideoViewHolder {
	TextView titleText;
	TextView sourceText;
	TextView commentCountText;
	ImageView coverImage;
	ImageView playImage;
	ProgressBar uploadingProgress;
	RelativeLayout playLayout;
}
