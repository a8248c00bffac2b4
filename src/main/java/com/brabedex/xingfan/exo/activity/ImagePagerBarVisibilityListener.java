/*
 * Swaps ImagePagerActivity's bars on each layout resize. When the flag is true, the top bar is
 * hidden and the bottom bar shown; when it is false, the reverse happens.
 */
package com.brabedex.xingfan.exo.activity;

import android.view.View;

import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

//页面的展现形式
class ImagePagerBarVisibilityListener implements OnRelativeLayoutResizeListener {

	@Override
	//退入表情面板显示的选择
	public void onResize(boolean isEmojiPanelShown, int heightDistance) {
		if (isEmojiPanelShown) {
			// INVISIBLE keeps each bar's space in the layout, so the swap does not shift the other
			// views.
			activity.topBar.setVisibility(View.INVISIBLE);
			activity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			activity.topBar.setVisibility(View.VISIBLE);
			activity.bottomBar.setVisibility(View.INVISIBLE);
		}
	}
	final ImagePagerActivity activity;

	ImagePagerBarVisibilityListener(ImagePagerActivity activity){
		this.activity=activity;
	}
}
