/*
 * Both methods get the same bean type, so one handler can show a video whether it was loaded or
 * tapped.
 */
package com.brabedex.callback;

import com.brabedex.beans.HomeTopBean;

/** Told of a video list's videos: its first one once loaded, and the one the user taps. */
public interface PageChangeListener {
	void onItemLoaded(HomeTopBean video);

	void onItemClick(HomeTopBean video);
}
