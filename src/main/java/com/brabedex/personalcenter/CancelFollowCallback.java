/*
 * Handles the server reply to an unfollow request made in mode 0. Success sets the card's
 * following flag to "0" and rebinds the row without touching FollowService; failure shows a toast
 * on the adapter's activity.
 */
package com.brabedex.personalcenter;

import android.view.View;

import com.brabedex.callback.ResponseListener;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

class CancelFollowCallback implements ResponseListener {

	final CancelFollowClickListener parent;
	/**
	 * Holds the tapped follow view, not the row; its context shows the success toast.
	 */
	final View itemView;

	CancelFollowCallback(CancelFollowClickListener parent, View itemView) {
		this.parent = parent;
		this.itemView = itemView;
	}

	@Override
	public void onResponse(int statusCode,HttpResponse2 response) {
        if (response.getStatus() == 0) {
            ToastUtil.showToast(itemView.getContext(),
                    AppConfig.attentFail);

            parent.card.setFollowing("0");
            parent.adapter.bindView(parent.itemView, parent.position);

        }else {
            ToastUtil.showToast(parent.adapter.activity,
                    "取消关注失败");
        }
	}

}
