/*
 * Groups the view references of one rank row for PersonalSendLetterAdapter: the row view itself,
 * an icon, a count label, name, label and avatar.
 */
package com.brabedex.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class RankViewHolder {
    final PersonalSendLetterAdapter adapter;
    View itemView;
    TextView nameView;
    ImageView icon;
    TextView labelView;
    TextView countView;

    RoundImageView avatar;

    protected RankViewHolder(
            PersonalSendLetterAdapter adapter) {
        this.adapter = adapter;
    }
}
