/*
 * Validates email and password input, leaving the email check to CommonUtils.
 */
package com.brabedex.util;

/** Checks of the texts typed in the account forms */
public class StringUtil2 {
	/** Password length allowed at registration ("密码长度为4~20位") */
	private static final int PASSWORD_MIN = 4;
	private static final int PASSWORD_MAX = 20;

	public static boolean isEmail(String text) {
		return CommonUtils.isEmail(text);
	}

	public static boolean isValidEmail(String text) {
		return isEmail(text);
	}

	public static boolean isValidPassword(String password) {
		// Bounds are inclusive: a 4- or 20-character password passes, 3 or 21 fails, and null
		// fails.
		return password != null && password.length() >= PASSWORD_MIN
				&& password.length() <= PASSWORD_MAX;
	}
}
