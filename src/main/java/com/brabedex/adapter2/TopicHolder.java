/*
 * Row holder for a full topic row: content views, author header, tags and the praise, comment and
 * share areas. PraiseClickListener and both praise callbacks write praiseLayout, praiseIcon,
 * praiseText, namesText and praiseCountText directly, so a praise change shows without rebuilding
 * the row.
 */
package com.brabedex.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class TopicHolder extends BaseHolder {

    TextView titleText;
    TextView sourceText;
    TextView timeText;
    ImageView coverImage;
    TextView placeText;
    RelativeLayout praiseCountLayout;
    TextView commentCountText;

    LinearLayout praiseUsersLayout;
    RelativeLayout praiseLayout;
    RelativeLayout commentLayout;

    RoundImageView userAvatar;

    TextView userNameText;
    TextView dateText;
    TextView locationText;

    ImageView praiseIcon;
    TextView praiseText;
    TextView namesText;
    TextView praiseCountText;

    LinearLayout tagLayout;

    ImageView moreIcon;
    TextView nameText;
    RelativeLayout headerLayout;

    ImageView avatarImage;
    ImageView commentIcon;
    ImageView shareIcon;


    public TopicHolder(HomeTopAdapter adapter) {
        super(adapter);
    }
}
