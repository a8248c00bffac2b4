/*
 * Dismisses the shared ToastUtil popup when the a() callback fires.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.util.ToastUtil;

class ImageDetailCallback implements com.ant.liao.i {
	final ImageDetailViewActivity activity;

	ImageDetailCallback(ImageDetailViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		ToastUtil.dismissPopup();
	}

}
