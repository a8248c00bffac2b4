/*
 * Long-press handler for dynamic feed rows that shows a delete confirmation dialog and hands it a
 * callback bound to this row's position.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.util.ToastUtil;

class DynamicLongClickListener implements View.OnLongClickListener {

	final int position;
	final PersonalDynamicAdapter adapter;

	DynamicLongClickListener(PersonalDynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		ToastUtil.showConfirmDialog(adapter.activity, "确定删除", new DynamicDeleteCallback(this));
		// Returning true consumes the long press, so the row's ordinary click does not also fire.
		return true;
	}

}
