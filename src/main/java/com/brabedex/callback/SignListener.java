/*
 * Any result other than 100 means the sign-in was not accepted.
 */
package com.brabedex.callback;

/** Hears the end of a daily sign-in: 100 when the server accepted it. */
public interface SignListener {
	void onSignResult(int result);
}
