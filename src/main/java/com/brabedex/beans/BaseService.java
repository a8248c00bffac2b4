/*
 * Gives request services two static helpers: the current user id and URL encoding of query values.
 */
package com.brabedex.beans;

import com.brabedex.services.account.AccountManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The common base of the app's request services. */
public abstract class BaseService {

	/** The logged-in user's id as the services send it, "0" for a guest. */
	protected static String uid() {
		return AccountManager.getInstance().isLoggedIn() ? AccountManager.getInstance()
				.getUserId() : "0";
	}

	protected static String encode(String value) {
		try {
			// A null value is encoded as an empty string instead of throwing NullPointerException.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
