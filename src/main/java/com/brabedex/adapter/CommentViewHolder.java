/*
 * Holds one comment row's child views together with the CommentAdapter that built the row. The
 * fields are package-private, so adapter code in this package fills and reads them directly.
 */
package com.brabedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.ReplyList;
import com.brabedex.view.custom.RoundImageView;

/**
 * The views of one comment or reply row, kept in the row's tag.
 */
class CommentViewHolder {
    /**
     * Set once in the constructor, so code in this package can reach the owning adapter from a
     * row.
     */
    final CommentAdapter adapter;
    RoundImageView avatarView;
    TextView nameView;
    TextView contentView;
    ReplyList replyList;
    TextView praiseCountView;
    ImageView praiseIconView;
    ImageView replyCountView;
    View replyLineView;
    View handlesView;
    TextView publishTimeView;
    View contentGroupView;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
