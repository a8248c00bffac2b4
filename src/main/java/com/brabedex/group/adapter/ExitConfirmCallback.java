/*
 * Confirming the exit dialog asks GroupService to leave the row's group, with an
 * ExitResultCallback that reaches the row through this object; cancelling does nothing.
 */
package com.brabedex.group.adapter;

import com.brabedex.services.GroupService;
import com.brabedex.util.DialogCallback;

class ExitConfirmCallback implements DialogCallback {

	final JoinExitListener owner;

	ExitConfirmCallback(JoinExitListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void sure() {
		GroupService.getInstance().exitGroup(
				owner.bean.getCommunity_id(),
				new ExitResultCallback(this));
	}

	@Override
	public void cancel() {
	}
}
