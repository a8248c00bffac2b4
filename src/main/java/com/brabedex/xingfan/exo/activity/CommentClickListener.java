/*
 * Click listener that forwards each click on its view to the reader activity's showComment,
 * passing the clicked view along.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

class CommentClickListener implements android.view.View.OnClickListener {
    final ReaderActivity activity;

    CommentClickListener(ReaderActivity readeractivity) {
        activity = readeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.showComment(view);
    }
}
