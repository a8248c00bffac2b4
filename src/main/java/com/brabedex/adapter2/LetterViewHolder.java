/*
 * Caches a letter row's content, title, unread count, time and avatar views for reuse.
 */
package com.brabedex.adapter2;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class LetterViewHolder{
	 TextView contentView;
	 TextView titleView;
	 TextView numberView;
	 TextView timeView;
	 RoundImageView avatarView;
}
