/*
 * Holds the view references of one user-card row; PersonalCardAdapter.getView creates it once per
 * inflated row and stores it as the row's tag so that bindView can reuse the references.
 */
package com.brabedex.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.brabedex.view.custom.RoundImageView;

public class CardItemHolder {

    final PersonalCardAdapter adapter;
    TextView nameView;
    TextView labelView;

    RoundImageView avatar;

    View followView;

    ImageView followIcon;

    TextView followText;

    protected CardItemHolder(
            PersonalCardAdapter adapter) {
        this.adapter = adapter;
    }

}
