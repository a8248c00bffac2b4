/*
 * On a reply code of 0 to a join request, adds the bean to GroupService's groups, marks it as a
 * member, raises its member count by one and switches the row to the exit button. Any other code
 * only shows a failure toast.
 */
package com.brabedex.group.adapter;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.GroupService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;

class JoinResultCallback implements ResponseListener {

    final JoinExitListener owner;

    JoinResultCallback(JoinExitListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse) {

        if (httpResponse.getCode() == 0) {
            ToastUtil.showToast(owner.adapter.activity, "加入星团成功");
            GroupService.getInstance().addGroup(owner.bean);
            owner.bean.setStatus("1");
            // The count is held as a string, so "12" is parsed, becomes 13 and is stored as "13".
            owner.bean.setMember_counts(""
                    + (CommonUtils.parseIntSafe(owner.bean.getMember_counts()) + 1));// 刷新成员数目
            owner.holder.joinBtn.setImageResource(R.drawable.exit_btn);
            owner.holder.member.setText("成员" + owner.bean.getMember_counts()
                    + "人");
        } else {
            ToastUtil.showToast(owner.adapter.activity, "加入星团失败");
        }
    }
}
