package com.brabedex.services.account;

import com.brabedex.callback.ResponseListener;

/**
 * The signed-in account of this app. Created before AppContextHolder.application is set, so it
 * reads nothing at construction.
 */
public class AccountManager {
	private static AccountManager instance;
	private ResponseListener responseListener;

	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public void setResponseListener(ResponseListener listener) {
		this.responseListener = listener;
	}
}
