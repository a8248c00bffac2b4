/*
 * A click listener that does nothing on click; it holds a MainTabActivity without reading it.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

/**
 * 占位使用 不用做处理
 */
class MainTabIdleClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
	}
	final MainTabActivity activity;

	MainTabIdleClickListener(MainTabActivity activity){
		this.activity=activity;
	}
}
