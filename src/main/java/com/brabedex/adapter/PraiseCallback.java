/*
 * Applies the result of a like request to the row that sent it. Code 0 counts as success. On
 * success the grow animation starts, the bean's like count rises by one and is shown, the liked
 * flag is set, and the icon switches to its pressed image. Any other code shows the tip that
 * AppConfig gives for that code.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.R;

class PraiseCallback implements ResponseListener {
    final CommentPraiseClickListener parent;
    final CommentDataBean comment;

    PraiseCallback(CommentPraiseClickListener parent, CommentDataBean comment) {
        this.parent = parent;
        this.comment = comment;
    }

    public void onResponse(int btnid, HttpResponse2 httpResponse) {
        if (httpResponse.getCode() == 0) {
            parent.dataHolder.praiseIconView.startAnimation(parent.adapter.likeAnimation);
            // Example: a stored count of "4" is written back as "5", and the label then shows 5.
            this.comment.setLike_times("" + (CommonUtils.parseIntSafe(this.comment.getLike_times()) + 1));
            this.comment.setFlag(true);
            parent.dataHolder.praiseCountView.setText("" + CommonUtils.parseIntSafe(this.comment.getLike_times()));
            if (CommonUtils.parseIntSafe(this.comment.getLike_times()) == 0) {
                parent.dataHolder.praiseCountView.setText("");
            }
            parent.dataHolder.praiseIconView.setImageResource(R.drawable.topic_praise_press);
        } else {
            ToastUtil.showToast(parent.adapter.context, AppConfig.getAlreadyLikedTip(httpResponse.getCode()));
        }
    }
}
