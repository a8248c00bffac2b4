/*
 * Keeps the running Application in a static field that other code reads.
 */
package com.brabedex.util;

import android.app.Application;

/** The running Application, set by WeMediaApplication.onCreate. */
public class AppContextHolder {
	public static Application application;
}
