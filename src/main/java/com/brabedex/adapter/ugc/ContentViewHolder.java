/*
 * Holds the views of one post row built by UGCContentAdapter.getView and stored as the row's tag,
 * so bindView can refill them when the row is reused.
 */
package com.brabedex.adapter.ugc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;
import com.brabedex.view.custom.RoundImageView;

/**
 *
 *  UGC帖子评论
 *
 */

public class ContentViewHolder extends BaseHolderView {

    final UGCContentAdapter adapter;
    RoundImageView          portrait;
    TextView                authorName;
    TextView                publishTime;
    TextView                contentText;
    TextView                commentCount;
    TextView                floorText;
    TextView                ownerLabel;
    View                    contentGroup;
    View                    imageGroup1;
    View                    imageGroup2;
    /**
     * bindView treats slots 0 and 3 as row starts and shows the second image group only when there
     * are more than three images.
     */
    ImageView[]             images = new ImageView[6];

    protected ContentViewHolder(UGCContentAdapter adapter) {
        this.adapter = adapter;
    }
}
