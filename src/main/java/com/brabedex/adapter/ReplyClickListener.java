/*
 * Starts a reply when a row of a nested reply list is tapped, once login is checked. The target
 * user and reply id come from the item at the stored position. A ReplyDataBean gives its author
 * and reply_id; any other item is cast to CommentDataBean and gives its author with an empty id.
 * The parent comment is taken from adapter.comment, so this needs the nested adapter that bindView
 * set up. The target goes to the host's CommentReplyListener if it has one, and otherwise to
 * ReplyService with a ReplyCallback.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentReplyListener;
import com.brabedex.services.ReplyService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ReplyClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            ToastUtil.showToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.name_login_tips));
        } else {
            UserBean user = null;
            String reply_id = "";
            if (this.adapter.getItems().get(this.position) instanceof ReplyDataBean) {
                user = ((ReplyDataBean) this.adapter.getItems().get(this.position)).getUser();
                reply_id = ((ReplyDataBean) this.adapter.getItems().get(this.position)).getReply_id();
            }else {
                user = ((CommentDataBean) this.adapter.getItems().get(this.position)).getUser();
            }
            if(adapter.context instanceof CommentReplyListener){
                ((CommentReplyListener) adapter.context).startReply(adapter.comment , user ,reply_id);
            }else {
                ReplyService.reply(this.adapter.context,
                        user,
                        new ReplyCallback(adapter, adapter.comment, user ,reply_id,adapter.replyList)
                );
            }

        }
    }
}
