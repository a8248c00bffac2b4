/*
 * Forwards each MediaPlayer completion to clearPlaying on the SelectRingtoneActivity it was built
 * with. It holds that activity for as long as the listener lives.
 */
package com.beldevo;

import android.media.MediaPlayer;

/**
 * Clears the picker's playing row when a preview reaches its end, so the next tap on it plays it
 * again from the start.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	private final SelectRingtoneActivity activity;

	PlaybackCompletionListener(SelectRingtoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.clearPlaying();
	}
}
