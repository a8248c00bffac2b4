/*
 * Routes taps on the more popup's rows to the owning UGCTopicActivity, reading and writing its
 * fields directly. The popup is dismissed before any row's action, so each action runs with it
 * already closed.
 */
package com.brabedex.xingfan.exo.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.PraiseService;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

/**
 * The rows of the topic's more popup: share, the author's page, the page dialog and the order
 * (newest first or oldest first, reloaded from the first page). The popup closes first.
 */
class TopicClickListener implements View.OnClickListener {
	final UGCTopicActivity activity;

	TopicClickListener(UGCTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePopupWindow.dismiss();
		int id = v.getId();
		if (id == R.id.ugc_topic_mainLayout_pop) {
			activity.topShare(activity.findViewById(R.id.topic_navi_layout));
		} else if (id == R.id.ugc_topic_mainLayout_pop_layout_user) {
			// The author row does nothing until the topic has loaded, because the user id is read
			// from it.
			if (activity.topic != null) {
				Intent intent = new Intent(activity, PersonalOtherDynamicActivity.class);
				intent.putExtra("uid", activity.topic.getUser().getUserId());
				activity.startActivity(intent);
			}
		} else if (id == R.id.popup_reader_more_pager) {
			activity.commentDialog.show();
		} else if (id == R.id.ugc_topic_mainLayout_pop_order) {
			// Sort mode becomes 1 when isAscOrder is set, else 2. currentPage goes back to 0, and
			// page 0 is reloaded with no anchor id and with the activity as listener.
			activity.sortMode = activity.isAscOrder ? 1 : 2;
			activity.currentPage = 0;
			activity.showLoadingDialog();
			PraiseService.getInstance().loadTopic(activity.topicId, null, activity.sortMode, 0,
					activity);
		}
	}
}
