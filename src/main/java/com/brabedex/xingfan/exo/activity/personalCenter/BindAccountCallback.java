/*
 * Dialog callback for the bind-account screen: confirming asks AccountManager to unbind the chosen
 * account type and passes the activity along, while cancelling does nothing.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.DialogCallback;

class BindAccountCallback implements DialogCallback{
	final PersonalBindAccountActivity activity;
	final int accountType;
	
	BindAccountCallback(PersonalBindAccountActivity activity, int accountType) {
		super();
		this.activity = activity;
		this.accountType = accountType;
	}

	@Override
	public void sure() {
		AccountManager.getInstance().unbindAccount(accountType, activity);
	}

	@Override
	public void cancel() {
	}

}
