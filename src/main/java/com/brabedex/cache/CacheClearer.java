/*
 * All state is static and every method is synchronized, so calls from any thread see one stopped
 * flag and one worker thread.
 */
package com.brabedex.cache;

import com.brabedex.util.FileUtil;

/**
 * Empties the file cache in the background: start() does it at most once a day while the app
 * runs, clear() at once; after stop() only clear() empties it.
 */
public class CacheClearer {
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long INTERVAL = 24L * 60 * 60 * 1000;
	private static boolean stopped;
	private static Thread running;

	public static synchronized void start() {
		if (!stopped && System.currentTimeMillis() - FileUtil.lastCleanTime > INTERVAL) {
			clear();
		}
	}

	public static synchronized void stop() {
		stopped = true;
	}

	public static synchronized void clear() {
		// A call made while a clear is still running is dropped, not queued.
		if (running != null && running.isAlive()) {
			return;
		}
		running = new Thread(new Runnable() {
			@Override
			public void run() {
				FileUtil.clearCache();
			}
		});
		running.start();
	}
}
