/*
 * A Handler on the looper of the thread that builds it, holding the CommentAdapter it serves.
 */
package com.brabedex.adapter;

import android.os.Handler;

/**
 * The comment list's handler on the main thread.
 */
class CommentHandler extends Handler {
    final CommentAdapter adapter;

    CommentHandler(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
