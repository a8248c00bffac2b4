/*
 * Long-press handler for notification rows that shows a delete confirmation dialog and hands it a
 * callback bound to this row's position.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.util.ToastUtil;

class NotifyLongClickListener implements View.OnLongClickListener {
	
	final PersonalNotifyAdapter adapter;
	final int position;
	
	NotifyLongClickListener(PersonalNotifyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		ToastUtil.showConfirmDialog(adapter.activity, "确认删除", new NotifyDeleteCallback(this));
		// Returning true consumes the long press, so the row's ordinary click does not also fire.
		return true;
	}

}
