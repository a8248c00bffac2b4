/*
 * Runs on the UI thread to tell the user an image upload failed and to close the progress popup.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import com.brabedex.util.ToastUtil;

class UploadFailureToast implements Runnable {
	final GroupUploadCallback task;
	
	UploadFailureToast(GroupUploadCallback task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		ToastUtil.showToast(task.activity, "图片上传失败，请重试...");
		ToastUtil.dismissPopup();
	}
}
