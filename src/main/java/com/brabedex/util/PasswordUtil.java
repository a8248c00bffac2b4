/*
 * Hashes a password into the hex string sent to the server.
 */
package com.brabedex.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Passwords as they leave the app: the MD5 digest of the text, in lower-case hex */
public class PasswordUtil {

	public static String encrypt(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte is masked to 0..255 and padded to two hex digits, so the result is
				// always 32 characters.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both failures are wrapped in IllegalStateException, as MD5 and UTF-8 are required on
			// every Java platform.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
