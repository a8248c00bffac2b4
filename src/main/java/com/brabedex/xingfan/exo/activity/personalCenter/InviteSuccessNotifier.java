/*
 * Posted to the UI thread by WeiboInviteListener, it closes the activity's invite dialog and shows
 * an invite-sent toast.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import com.brabedex.util.ToastUtil;

class InviteSuccessNotifier implements Runnable {

	final WeiboInviteListener listener;

	InviteSuccessNotifier(WeiboInviteListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.inviteDialog.dismiss();
		ToastUtil.showToast(listener.activity, "发送邀请成功");
	}

}
