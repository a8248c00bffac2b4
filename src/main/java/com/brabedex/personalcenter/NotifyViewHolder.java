/*
 * Holder for the views of one notification row. PersonalNotifyAdapter.getView fills it once when
 * the row is inflated, stores it as the row's tag, and reads it back on every later bind.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.custom.RoundImageView;

public class NotifyViewHolder extends BaseHolderView {

	RoundImageView avatar;
	TextView authorName;
	TextView actionText;
	TextView timeText;

	TextView commentText;
	View contentGroup;
	TextView contentText;
	NetworkImageView contentImage;
	
	final PersonalNotifyAdapter adapter;
	
	protected NotifyViewHolder(PersonalNotifyAdapter adapter) {
		this.adapter = adapter;
	}

}
