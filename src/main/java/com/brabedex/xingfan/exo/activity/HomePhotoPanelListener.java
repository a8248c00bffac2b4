/*
 * Reacts to the layout resizing as the keyboard opens or closes. isEditing follows the open state,
 * and the send button is updated from it only while the emoji panel is not shown.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.view.custom.OnRelativeLayoutResizeListener;

class HomePhotoPanelListener implements OnRelativeLayoutResizeListener {

	@Override
	public void onResize(boolean isOpen, int heightDistance) {
		activity.isEditing = isOpen;
		
		//每次弹出或隐藏键盘的时候修改Send Button图标
		//首先判断开启的是否是表情页
		if(!activity.emojiPanelShown)
		{
			//如果开启的是键盘，则根据是否开启来设置Send Button图标
			activity.updateSendButton(isOpen);
		}
	}
	final HomePhotoActivity activity;

	HomePhotoPanelListener(HomePhotoActivity activity){
		this.activity=activity;
	}
}
