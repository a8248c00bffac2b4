/*
 * Polls a condition for up to 15 s, running the main looper's due tasks between checks and
 * sleeping 10 ms so worker threads can post. On timeout or interruption it fails with an
 * AssertionError. Once the condition holds, it idles once more so that whatever was posted as the
 * condition came true also runs.
 */
package com.brabedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds: answers from the server arrive on other threads. */
public final class MainThread {
	private MainThread() {
	}

	public static void runUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main thread");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
