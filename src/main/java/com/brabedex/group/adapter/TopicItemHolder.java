/*
 * Caches the views of one topic row: the title; the author avatar, name, info and time; the cover
 * and chat icon; the subtitle, chat-count, time, source and comment texts; the praise group with
 * its bar, three icons, names, state and count texts and button; and the left and right layouts.
 */
package com.brabedex.group.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class TopicItemHolder {
    TextView     titleText;
    LinearLayout authorLayout;
    RelativeLayout contentLayout;
    RoundImageView   authorAvatar;
    TextView     authorNameText;
    TextView     authorInfoText;
    TextView     authorTimeText;
    ImageView    coverImage;
    ImageView    chatIcon;
    TextView     subtitleText;
    TextView     chatCountText;
    TextView     timeText;
    TextView     sourceText;
    TextView     commentText;
    
    // 点赞部分控件
    LinearLayout praiseLayout;
    RelativeLayout praiseBar;
    ImageView    praiseIconLeft;
    ImageView    praiseIconMiddle;
    ImageView    praiseIconRight;
    TextView     praiseNamesText;
    TextView     praiseStateText;
    TextView     praiseCountText;
    ImageView  praiseButtonIcon;
    
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
}
