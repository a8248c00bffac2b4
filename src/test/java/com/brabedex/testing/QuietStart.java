/*
 * Hooks Robolectric's environment setup through its service-loaded plugin interface. Before each
 * test's application state is built, it polls every thread's stack for up to 10 s until none runs
 * the app's or the image loader's code. It then clears the HTTP client's cookie store and its
 * synced flag. If the wait times out, setup goes on anyway.
 */
package com.brabedex.testing;

import com.brabedex.util.HttpUtils;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.protocol.HttpContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Before Robolectric sets a test's Android up, waits until no other thread runs the app's code (an
 * answer or an image that an earlier test asked for): what such a thread posts while the new main
 * looper is set up runs there, against the earlier test's views; then drops the cookies that the
 * earlier test's session left. Registered in META-INF/services.
 */
public final class QuietStart implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		long end = System.currentTimeMillis() + 10000;
		// Polls every 10 ms; the loop ends when no thread is busy or at the deadline, with no
		// error in the second case.
		while (busyThread() != null && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// the app starts as a new process does, without the cookies an earlier test's session left
		HttpContext context = ReflectionHelpers.getStaticField(HttpUtils.class, "httpContext");
		context.removeAttribute(ClientContext.COOKIE_STORE);
		ReflectionHelpers.setStaticField(HttpUtils.class, "cookieSynced", false);
	}

	/**
	 * A thread other than this one that runs the app's code or loads an image, or null; one that
	 * sleeps in a loop of the app's (a countdown, a poll) is passed over
	 */
	private static Thread busyThread() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] stack = thread.getValue();
			// The top frame tells whether the thread is parked in Thread.sleep right now; such a
			// thread counts as idle even with the app's code below it.
			boolean sleeping = stack.length > 0 && stack[0].getClassName().equals("java.lang.Thread")
					&& stack[0].getMethodName().startsWith("sleep");
			if (thread.getKey() != Thread.currentThread() && !sleeping) {
				// Any frame from the app's packages or the image loader's, anywhere in the stack,
				// marks the thread as busy.
				for (StackTraceElement frame : stack) {
					String name = frame.getClassName();
					if (name.startsWith("com.brabedex.") || name.startsWith("com.beldevo.")
							|| name.startsWith("com.nostra13.")) {
						return thread.getKey();
					}
				}
			}
		}
		return null;
	}
}
