/*
 * A plain ListView until init is called, after which it behaves like a chat transcript.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The letters of a chat, oldest at the top; once init has run, the newest letter stays in sight
 * as letters are added.
 */
public class ChatListView extends ListView {

	public ChatListView(Context context) {
		super(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init() {
		setDivider(null);
		// Stacking from the bottom keeps a short chat against the lower edge, and the
		// always-scroll transcript mode jumps to the end on every data change.
		setStackFromBottom(true);
		setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
}
