/*
 * Click handler for FeedBackIdeaActivity's top bar: the back button finishes the activity and the
 * right-hand button submits the typed feedback. Submitting stores the text on the activity, shows
 * a waiting dialog, builds a feedback request for the current account id and runs it as a
 * RequestTask, with the activity receiving the result. Empty text only shows a toast.
 */
package com.brabedex.xingfan.lib.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.brabedex.feed.AccountHolder;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.RequestFactory;
import com.brabedex.util.http.RequestTask;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.R;

class FeedbackClickListener implements OnClickListener {
    final FeedBackIdeaActivity activity;

    FeedbackClickListener(FeedBackIdeaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.activity_top_back) {
            this.activity.finish();
        }
        if (view.getId() == R.id.activity_top_item_right) {
            activity.pendingText = activity.feedbackEdit.getText().toString();
            if (!TextUtils.isEmpty(activity.pendingText)) {
                activity.loadingDialog = new WaitingDialog(activity, R.style.updateDialog, "正在发送");
                activity.loadingDialog.show();

                activity.pendingCount = AccountHolder.getAccountId();

                // An account id of -1 is sent as 0; any other id is sent unchanged, e.g. 42 stays
                // 42.
                activity.feedbackText = RequestFactory.createFeedbackRequest(activity.pendingCount != -1 ? activity.pendingCount : 0, activity.pendingText, "", 1);
                activity.requestTask = new RequestTask(0, activity.feedbackText, 0, activity);
                activity.requestTask.execute(new String[]{null, null, null});
            } else {
                ToastUtil.showToast(activity, "亲，你还没输入内容哦");
            }
        }
    }
}
