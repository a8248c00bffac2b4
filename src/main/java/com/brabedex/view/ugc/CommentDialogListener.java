package com.brabedex.view.ugc;

import android.view.View;

/** Hears the page dialog's OK and cancel buttons (ids comment_tv_ok, comment_tv_cancel). */
public interface CommentDialogListener {
	void onPagerClick(View v);
}
