/*
 * Logging entry points with empty bodies: every call does nothing, though callers still build
 * their message strings before calling.
 */
package com.brabedex.util;

public final class LogUtil {

	private static String tagPrefix = "youtobe-";

	public static void logInfo(String string) {

	}

	public static void log(String string) {

	}

	public static void logWithTag(String tag, String string) {

	}

	public static void logMessage(String tag, String string) {

	}
}
