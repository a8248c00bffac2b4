/*
 * Handles the server reply to a follow request sent by AddFollowClickListener, which is used when
 * the adapter's mode is 0. On status 0 it adds the card to FollowService, shows
 * AppConfig.attentSuccess, sets following to "1" and rebinds the row; otherwise it shows a failure
 * toast.
 */
package com.brabedex.personalcenter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;

class AddFollowCallback implements ResponseListener {

	final AddFollowClickListener parent;

	AddFollowCallback(AddFollowClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(int statusCode,HttpResponse2 response) {

        if (response.getStatus() == 0) {
            FollowService.getInstance().addFollowing(parent.card);

            ToastUtil.showToast(parent.adapter.activity, AppConfig.attentSuccess);

            parent.card.setFollowing("1");
            parent.adapter.bindView(parent.itemView, parent.position);

        }else{
            ToastUtil.showToast(parent.adapter.activity, "添加关注失败");
        }
	}

}
