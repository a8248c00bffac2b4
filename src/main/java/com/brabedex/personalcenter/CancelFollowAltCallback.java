/*
 * Handles the server reply to an unfollow request from CancelFollowAltClickListener. On status 0
 * it shows AppConfig.attentFail, drops the uid from FollowService, sets following to "0" and
 * rebinds the row so that it offers a follow listener again; any other status shows a failure
 * toast.
 */
package com.brabedex.personalcenter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

class CancelFollowAltCallback implements ResponseListener {

	final CancelFollowAltClickListener parent;

	CancelFollowAltCallback(CancelFollowAltClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(int statusCode,HttpResponse2 response) {
        if (response.getStatus() == 0) {
            ToastUtil.showToast(parent.adapter.activity,
                    AppConfig.attentFail);

            FollowService.getInstance().removeFollowing(parent.card.getUid());
            parent.card.setFollowing("0");
            parent.adapter.bindView(parent.itemView, parent.position);
        }else{
            ToastUtil.showToast(parent.adapter.activity,
                    "取消关注失败");

        }
	}

}
