/*
 * Confirmation dialog for deleting a graffiti label. Confirming shows a waiting dialog and sends
 * an erase request for the anchor view's id, with this dialog as the response listener. A status 0
 * reply calls back with the anchor and its id; any other status shows the error as a toast.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

public class ScrawlDeleteDialog extends Dialog implements ResponseListener {
	public Context context;
	private View.OnClickListener clickListener = new ScrawlDialogClickListener(
			this);
	private OnViewPositionClickListener callback;
	WaitingDialog loadingDialog;

	public TextView sureView, cancelView;
	/**
	 * The tapped label view, whose id is the graffiti id that is sent for erasing and passed to
	 * the callback.
	 */
	View anchorView;

	public ScrawlDeleteDialog(Context context,
			OnViewPositionClickListener cb, View view, int theme) {
		super(context, theme);
		this.context = context;
		callback = cb;
		anchorView = view;
	}

	/**
	 * Calls Dialog.dismiss directly, for the button listener's use.
	 */
	final void dismissDialog() {
		super.dismiss();
	}

	@Override
	public void onResponse(int tag, HttpResponse2 httpResponse) {
		// The waiting dialog is closed whatever the status.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (httpResponse.getStatus() == 0) {
			if (callback != null && anchorView != null)
				callback.onSectionSelected(anchorView, anchorView.getId());
		} else {
			ToastUtil.showToast(context,
					CommonUtils.getErrorMessage(httpResponse));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.del_scrwal_dialog); // 设置对话框的布局文件

		sureView = (TextView) findViewById(R.id.tv_scrwal_suer);
		cancelView = (TextView) findViewById(R.id.tv_scrwal_cancel);

		sureView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);

	}
}
