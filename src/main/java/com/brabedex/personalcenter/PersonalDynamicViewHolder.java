/*
 * Groups the row's views into three parts: a header with avatar, names, action and time; a comment
 * block under commentGroup; and a block for the referenced content under contentGroup.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;
import com.brabedex.view.custom.RoundImageView;

/**
 * View references for one dynamics row. They are found once at inflation and reused each time
 * the row is recycled.
 */
public class PersonalDynamicViewHolder extends BaseHolderView {

	RoundImageView avatar;
	TextView authorName;
	TextView actionText;
	TextView refGroupText;
	TextView timeText;

	View commentGroup;
	TextView commentText;
	TextView praiseText;
	TextView replyText;

	View contentGroup;
	TextView contentText;
	TextView contentComment;
	ImageView contentImage;

	/**
	 * Set once by the constructor, so the row's views can always reach the adapter that made them.
	 */
	final PersonalDynamicAdapter adapter;

	protected PersonalDynamicViewHolder(PersonalDynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
