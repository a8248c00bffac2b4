/*
 * Opens the topic detail screen when a topic item in GroupSingleActivity's list is tapped. The
 * tapped row's HomeTopBean is looked up by position in the shared topics list. Only object type 5
 * with topic type 16 or 17 starts UGCTopicActivity, passing the bean id as topic_id; every other
 * item is ignored.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.exo.activity.ugc.UGCTopicActivity;

import java.util.List;

/**
 * 跳转到话题详情页面
 */
class GroupTopicItemClickListener implements AdapterView.OnItemClickListener {
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is used directly as the list index, so the list must match the adapter rows
		// one to one.
		HomeTopBean bean = (HomeTopBean)topics.get(position);
		int objectType = CommonUtils.parseIntSafe(bean.getObject_type());
		if (objectType == 5) {// 话题 跳转详情
			int videoType = CommonUtils.parseIntSafe(bean.getTopic_type());
			if (videoType == 16
					|| videoType == 17) {

				Intent intent = new Intent(activity,
						UGCTopicActivity.class);
				intent.putExtra("topic_id", bean.getId());
				activity.startActivity(intent);
			}
		}
	}
	final GroupSingleActivity activity;
	final List topics;

	GroupTopicItemClickListener(GroupSingleActivity activity, List topics){
		this.activity=activity;
		this.topics=topics;
	}
}
