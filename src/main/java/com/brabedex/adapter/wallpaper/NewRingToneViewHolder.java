/*
 * Plain field holder that adapter code in this package fills when a row is inflated and reads back
 * when the row is reused.
 */
package com.brabedex.adapter.wallpaper;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.square.DiaoBao_ProgressBar;

/**
 * Views of one downloadable ringtone row, kept in the row's tag.
 */
public class NewRingToneViewHolder {
    TextView title;
    TextView progressText;
    ImageView share;
    ImageView loadPause;
    DiaoBao_ProgressBar progress;
}
