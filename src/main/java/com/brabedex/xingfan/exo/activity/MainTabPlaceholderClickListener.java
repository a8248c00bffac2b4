/*
 * A no-op click listener used as a placeholder; its MainTabActivity reference is stored but never
 * used.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/**
 * 占位使用 不用做处理
 */
class MainTabPlaceholderClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
	}
	final MainTabActivity activity;

	MainTabPlaceholderClickListener(MainTabActivity activity){
		this.activity=activity;
	}
}
