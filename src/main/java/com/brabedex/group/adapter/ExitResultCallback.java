/*
 * Handles the server's reply to leaving a group. On code 0 it drops the group from GroupService's
 * list, marks the bean as not a member, syncs the home group list if one exists, and updates the
 * row's member count and button. Any other code only shows a failure toast.
 */
package com.brabedex.group.adapter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.HomeGroupController;

class ExitResultCallback implements ResponseListener {

    final ExitConfirmCallback owner;

    ExitResultCallback(ExitConfirmCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse) {

        if (httpResponse.getCode() == 0) {
            ToastUtil.showToast(owner.owner.adapter.activity, "退出星团成功");
            GroupService.getInstance().removeGroup(
                    owner.owner.bean.getCommunity_id());
            owner.owner.bean.setStatus("0");
            // 更新我的星团
            if (HomeGroupController.adapter != null) {
                HomeGroupController.adapter.updateStatus(owner.owner.bean);
            }
            owner.owner.adapter.notifyDataSetChanged();
            // The count is stored as a string, so parseIntSafe turns it into a number first: "12"
            // becomes "11".
            owner.owner.bean.setMember_counts(""
                    + (CommonUtils.parseIntSafe(owner.owner.bean
                    .getMember_counts()) - 1));
            owner.owner.holder.member.setText("成员"
                    + owner.owner.bean.getMember_counts() + "人");// 刷新人数
            // The row shows the join button again, matching status "0".
            owner.owner.holder.joinBtn.setImageResource(R.drawable.join_btn);

        } else {
            ToastUtil.showToast(owner.owner.adapter.activity, "退出星团失败");
        }

    }
}
